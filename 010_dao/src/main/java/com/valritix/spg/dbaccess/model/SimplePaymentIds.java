/*
 * A JPA entity that links one short payment id string to a partner and to a transaction through
 * the PARTNERS_ID and TRANSACTIONS_ID foreign keys. Its only members are accessors.
 */
package com.valritix.spg.dbaccess.model;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Short payment id an acquirer knows a payment by.
 */
@Entity
public class SimplePaymentIds {

    /**
     * The key has no generator and no assignGuid, so the caller must set it before the row is
     * persisted.
     */
    @Id
    private String guid;

    private String simplePaymentId;

    @ManyToOne
    @JoinColumn(name = "PARTNERS_ID")
    private Partners partners;

    /**
     * This is the owning side of Transactions.simplePaymentIdses, which is mapped by this field,
     * so only a change made here writes the foreign key.
     */
    @ManyToOne
    @JoinColumn(name = "TRANSACTIONS_ID")
    private Transactions transactions;

    public SimplePaymentIds() {
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getSimplePaymentId() {
        return simplePaymentId;
    }

    public void setSimplePaymentId(String simplePaymentId) {
        this.simplePaymentId = simplePaymentId;
    }

    public Partners getPartners() {
        return partners;
    }

    public void setPartners(Partners partners) {
        this.partners = partners;
    }

    public Transactions getTransactions() {
        return transactions;
    }

    public void setTransactions(Transactions transactions) {
        this.transactions = transactions;
    }
}
