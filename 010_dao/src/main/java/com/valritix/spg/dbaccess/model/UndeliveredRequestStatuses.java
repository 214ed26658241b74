/*
 * A JPA lookup entity whose code is its key, with a display name.
 */
package com.valritix.spg.dbaccess.model;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Status of a request for undelivered confirmations (NEW, FINISHED, ERROR).
 */
@Entity
public class UndeliveredRequestStatuses {

    @Id
    private String code;

    private String name;

    public UndeliveredRequestStatuses() {
    }

    /**
     * Fills only the key, which is enough to reference an existing status row as a foreign key.
     * The name stays null.
     */
    public UndeliveredRequestStatuses(String code) {
        this.code = code;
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
