/*
 * Lookup entity for a partner's overall test status, keyed by its code string. The one-argument
 * constructor builds an instance that carries just the code and leaves name null.
 */
package com.valritix.spg.dbaccess.model.phases;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Overall test status of a partner (NOT_STARTED, COMPLETED).
 */
@Entity
public class PartnerTestStatuses {

    @Id
    private String code;

    private String name;

    public PartnerTestStatuses() {
    }

    public PartnerTestStatuses(String code) {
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
