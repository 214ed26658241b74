package com.valritix.spg.dbaccess.model;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Delivery status of a confirmation to a portal or an aggregator (NEW, POST, PSOK, DECL, NREQ).
 */
@Entity
public class TxConfirmSendStatuses {

    @Id
    private String code;

    private String name;

    public TxConfirmSendStatuses() {
    }

    public TxConfirmSendStatuses(String code) {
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
