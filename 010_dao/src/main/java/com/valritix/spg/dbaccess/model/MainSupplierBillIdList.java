/*
 * Entity holding one main supplier bill id under its own guid, with no link fields and no logic.
 */
package com.valritix.spg.dbaccess.model;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * One main supplier bill id of a payment; saved with its transaction.
 */
@Entity
public class MainSupplierBillIdList {

    /**
     * Not a GuidEntity and no generator is declared, so the caller must set the guid before
     * saving.
     */
    @Id
    private String guid;

    private String mainSupplierBillId;

    public MainSupplierBillIdList() {
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getMainSupplierBillId() {
        return mainSupplierBillId;
    }

    public void setMainSupplierBillId(String mainSupplierBillId) {
        this.mainSupplierBillId = mainSupplierBillId;
    }
}
