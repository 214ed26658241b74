/*
 * Entity for the budget index of a payment: six text fields under a guid id that the application
 * assigns through GuidEntity. Every field, including the tax document date, is stored as a String,
 * so this class checks no format.
 */
package com.valritix.spg.dbaccess.model;

import java.util.UUID;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Budget index of a payment.
 */
@Entity
public class BudgetIndexes implements GuidEntity {

    /**
     * No generator is declared, so the id must be set before saving, either by assignGuid or by
     * setGuid.
     */
    @Id
    private String guid;

    private String status;

    private String paymentType;

    private String purpose;

    private String taxPeriod;

    private String taxDocNumber;

    /**
     * Kept as a String rather than a Date, so whatever text the caller sets is saved unchanged.
     */
    private String taxDocDate;

    public BudgetIndexes() {
    }

    /**
     * Gives the entity a random UUID as its id; an id it already has is kept.
     */
    @Override
    public void assignGuid() {
        // The null check makes repeated calls harmless: an entity that already has a guid, whether
        // loaded or set, keeps it.
        if (guid == null) {
            guid = UUID.randomUUID().toString();
        }
    }

    public String getGuid() {
        return guid;
    }

    /**
     * Can replace a guid that assignGuid produced, which changes the entity's identity.
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getTaxPeriod() {
        return taxPeriod;
    }

    public void setTaxPeriod(String taxPeriod) {
        this.taxPeriod = taxPeriod;
    }

    public String getTaxDocNumber() {
        return taxDocNumber;
    }

    public void setTaxDocNumber(String taxDocNumber) {
        this.taxDocNumber = taxDocNumber;
    }

    public String getTaxDocDate() {
        return taxDocDate;
    }

    public void setTaxDocDate(String taxDocDate) {
        this.taxDocDate = taxDocDate;
    }
}
