/*
 * Stores one name and value pair for a user log entry as a JPA entity. Each row points to its
 * entry through the USER_LOGS_ID join column, so one entry can carry any number of pairs. The
 * accessors only read and write fields.
 */
package com.valritix.spg.dbaccess.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * A named value of a user log entry.
 */
@Entity
public class UserLogParams {

    @Id
    private String guid;

    private String name;

    /**
     * The column is declared 1000 characters long, so the generated schema holds values up to that
     * length.
     */
    @Column(length = 1000)
    private String value;

    @ManyToOne
    @JoinColumn(name = "USER_LOGS_ID")
    private UserLogs userLogs;

    public UserLogParams() {
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public UserLogs getUserLogs() {
        return userLogs;
    }

    public void setUserLogs(UserLogs userLogs) {
        this.userLogs = userLogs;
    }
}
