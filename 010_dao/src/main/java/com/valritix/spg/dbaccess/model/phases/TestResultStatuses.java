/*
 * Lookup entity for the status of a single phase result, keyed by its code.
 * PartnerTestResults.makeComplete and makeError build instances with the one-argument constructor,
 * which sets only the code and leaves name null.
 */
package com.valritix.spg.dbaccess.model.phases;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Status of one test phase result (NOT_STARTED, COMPLETED, ERROR).
 */
@Entity
public class TestResultStatuses {

    @Id
    private String code;

    private String name;

    public TestResultStatuses() {
    }

    public TestResultStatuses(String code) {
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
