/*
 * A JPA entity that records one commission amount as a BigDecimal, tied by foreign keys to a
 * partner and a transaction. It has only accessors.
 */
package com.valritix.spg.dbaccess.model;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Commission an acquirer quoted for one payment.
 */
@Entity
public class TxCommissions {

    /**
     * The key has no generator and the class has no assignGuid, so callers must set it before
     * saving.
     */
    @Id
    private String guid;

    /**
     * A BigDecimal rather than the Long kopeck amount of Transactions, so a fractional value is
     * stored exactly as given.
     */
    private BigDecimal amount;

    @ManyToOne
    @JoinColumn(name = "PARTNERS_ID")
    private Partners partners;

    @ManyToOne
    @JoinColumn(name = "TRANSACTIONS_ID")
    private Transactions transactions;

    public TxCommissions() {
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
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
