/*
 * Lookup row for a kind of request, keyed by its code.
 */
package com.valritix.spg.dbaccess.model;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Kind of a stored service request (CONFIRM_PAYMENT, RECEIVE_COMMISSION).
 */
@Entity
public class RequestTypes {

    @Id
    private String code;

    private String name;

    public RequestTypes() {
    }

    /**
     * Sets only the code and leaves name null; Requests uses it to point at a kind by code.
     */
    public RequestTypes(String code) {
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
