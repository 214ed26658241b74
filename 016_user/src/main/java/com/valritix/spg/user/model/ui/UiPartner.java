package com.valritix.spg.user.model.ui;

import java.io.Serializable;

/**
 * Партнер вошедшего пользователя (хранится в сессии вместе с пользователем).
 */
public class UiPartner implements Serializable {

    private static final long serialVersionUID = 1L;

    /** ключ партнера (PARTNERS.partnersKey) */
    private String id;

    private String shortName;

    public UiPartner() {
    }

    public UiPartner(String id, String shortName) {
        this.id = id;
        this.shortName = shortName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
