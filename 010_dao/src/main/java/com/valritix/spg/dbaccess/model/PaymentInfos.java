/*
 * Holds one payment's narrative, amount, date, system identifier and kbk, with links to a bank, a
 * budget index and an income confirmation. It sits either under a PaymentConfirms, which prepares
 * it through assignParentEntity, or as a row linked to IncomeConfirms through the
 * INCOME_CONFIRMS_ID foreign key. Its own id is a random UUID that is kept once set.
 */
package com.valritix.spg.dbaccess.model;

import java.util.Date;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Payment data of a payment confirmation, or one row of an income confirmation.
 */
@Entity
public class PaymentInfos implements GuidEntity {

    @Id
    private String guid;

    /**
     * Narrative of up to 1000 characters.
     */
    @Column(length = 1000)
    private String narrative;

    /**
     * Stored as a whole-number Long, unlike the BigDecimal totals in Partners.
     */
    private Long amount;

    /**
     * TIMESTAMP keeps both the date and the time.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date paymentDate;

    private String systemIdentifier;

    private String kbk;

    @ManyToOne
    @JoinColumn(name = "BANKS_ID")
    private Banks banks;

    @ManyToOne
    @JoinColumn(name = "BUDGET_INDEXES_ID")
    private BudgetIndexes budgetIndexes;

    @ManyToOne
    @JoinColumn(name = "INCOME_CONFIRMS_ID")
    private IncomeConfirms incomeConfirms;

    public PaymentInfos() {
    }

    /**
     * Gives the entity a random UUID as its id; an id it already has is kept.
     */
    @Override
    public void assignGuid() {
        if (guid == null) {
            guid = UUID.randomUUID().toString();
        }
    }

    /**
     * Prepares the payment data for saving: it, its bank (with the address) and its budget index
     * get their guids.
     */
    void assignParentEntity() {
        // Each step keeps existing ids, so calling this more than once changes nothing.
        assignGuid();
        if (banks != null) {
            // The bank gets its full preparation, while the budget index gets only its own id; the
            // income confirmation is not visited.
            banks.assignParentEntity();
        }
        if (budgetIndexes != null) {
            budgetIndexes.assignGuid();
        }
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getNarrative() {
        return narrative;
    }

    public void setNarrative(String narrative) {
        this.narrative = narrative;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Date getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(Date paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getSystemIdentifier() {
        return systemIdentifier;
    }

    public void setSystemIdentifier(String systemIdentifier) {
        this.systemIdentifier = systemIdentifier;
    }

    public String getKbk() {
        return kbk;
    }

    public void setKbk(String kbk) {
        this.kbk = kbk;
    }

    public Banks getBanks() {
        return banks;
    }

    public void setBanks(Banks banks) {
        this.banks = banks;
    }

    public BudgetIndexes getBudgetIndexes() {
        return budgetIndexes;
    }

    public void setBudgetIndexes(BudgetIndexes budgetIndexes) {
        this.budgetIndexes = budgetIndexes;
    }

    public IncomeConfirms getIncomeConfirms() {
        return incomeConfirms;
    }

    public void setIncomeConfirms(IncomeConfirms incomeConfirms) {
        this.incomeConfirms = incomeConfirms;
    }
}
