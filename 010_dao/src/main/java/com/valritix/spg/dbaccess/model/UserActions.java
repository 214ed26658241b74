/*
 * A JPA lookup entity that names one user action by code and name and assigns it a category
 * through the USER_ACTION_TYPES_ID foreign key.
 */
package com.valritix.spg.dbaccess.model;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * A cabinet user action that a log entry records, with its category.
 */
@Entity
public class UserActions {

    @Id
    private String code;

    private String name;

    /**
     * Many actions may point to the same type row, and that type's code is what groups them.
     */
    @ManyToOne
    @JoinColumn(name = "USER_ACTION_TYPES_ID")
    private UserActionTypes userActionTypes;

    public UserActions() {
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

    public UserActionTypes getUserActionTypes() {
        return userActionTypes;
    }

    public void setUserActionTypes(UserActionTypes userActionTypes) {
        this.userActionTypes = userActionTypes;
    }
}
