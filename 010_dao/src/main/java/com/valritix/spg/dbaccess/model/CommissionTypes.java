/*
 * Reference entity for a kind of commission, keyed by its code and carrying a display name.
 */
package com.valritix.spg.dbaccess.model;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Kind of commission an acquirer reports.
 */
@Entity
public class CommissionTypes {

    /**
     * No generator is declared, so the caller sets the code, and the code is the key other rows
     * point to.
     */
    @Id
    private String code;

    private String name;

    public CommissionTypes() {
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
