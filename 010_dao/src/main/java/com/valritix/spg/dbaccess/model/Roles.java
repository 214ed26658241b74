package com.valritix.spg.dbaccess.model;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Cabinet user role; the codes are the names of the user.security.Roles enum.
 */
@Entity
public class Roles {

    @Id
    private String code;

    private String name;

    public Roles() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
