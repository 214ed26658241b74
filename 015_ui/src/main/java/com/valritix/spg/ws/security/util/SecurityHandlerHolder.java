package com.valritix.spg.ws.security.util;

/**
 * Учетные данные, которые SOAP-обработчик клиента передает банку с текущим запросом.
 */
public class SecurityHandlerHolder {

    private final String login;

    private final String password;

    public SecurityHandlerHolder(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }
}
