/*
 * Lookup entity that names a kind of stored report service request, keyed by a code string that
 * RpRequests references through RP_REQUEST_TYPES_ID.
 */
package com.valritix.spg.dbaccess.model.report;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Kind of a stored report service request.
 */
@Entity
public class RpRequestTypes {

    @Id
    private String code;

    private String name;

    public RpRequestTypes() {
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
