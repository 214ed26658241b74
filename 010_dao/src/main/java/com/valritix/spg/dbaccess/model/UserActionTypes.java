package com.valritix.spg.dbaccess.model;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Category of cabinet user actions; the user log search filters on its code.
 */
@Entity
public class UserActionTypes {

    @Id
    private String code;

    private String name;

    public UserActionTypes() {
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
