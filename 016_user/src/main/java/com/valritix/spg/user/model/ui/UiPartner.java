package com.valritix.spg.user.model.ui;

import java.io.Serializable;

/**
 * Партнер вошедшего пользователя (хранится в сессии вместе с пользователем).
 */
public class UiPartner implements Serializable {

    private static final long serialVersionUID = 1L;

    /** ключ партнера (PARTNERS.partnersKey) */
    private final String id;

    private final String shortName;

    public UiPartner(String id, String shortName) {
        this.id = id;
        this.shortName = shortName;
    }

    public String getId() {
        return id;
    }

    public String getShortName() {
        return shortName;
    }
}
