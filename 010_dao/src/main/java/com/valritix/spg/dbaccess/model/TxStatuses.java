package com.valritix.spg.dbaccess.model;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Payment status (REGS, POST, PROC, APRP, APRI, DECL); the code is the id.
 */
@Entity
public class TxStatuses {

    @Id
    private String code;

    private String name;

    public TxStatuses() {
    }

    public TxStatuses(String code) {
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
