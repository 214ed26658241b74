package com.valritix.spg.user.security;

import com.valritix.spg.user.model.ui.UiPartner;

import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;

/**
 * Вошедший пользователь кабинета: к данным Spring Security добавлены guid пользователя и его
 * партнер (null у пользователя без партнера, например у администратора).
 */
public class User extends org.springframework.security.core.userdetails.User {

    private final String guid;

    private final UiPartner partner;

    public User(String username, String password, boolean enabled,
            Collection<? extends GrantedAuthority> authorities, String guid, UiPartner partner) {
        super(username, password, enabled, true, true, true, authorities);
        this.guid = guid;
        this.partner = partner;
    }

    public String getGuid() {
        return guid;
    }

    public UiPartner getPartner() {
        return partner;
    }
}
