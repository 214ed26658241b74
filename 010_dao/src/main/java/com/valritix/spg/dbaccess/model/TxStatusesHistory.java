/*
 * A JPA entity for one step of a payment's status history. It holds the status, the time that
 * status applied, a reason, the partner stored under SYSTEM_ID, and a lazy link to another history
 * row. The transaction is referenced only by its UUID as a plain string. Unlike Transactions and
 * TxConfirmations, it has no update date, so populateCurrentDate sets only insertDate.
 */
package com.valritix.spg.dbaccess.model;

import java.util.Date;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A former status of a payment; each row points to the one before it. SYSTEM_ID is the acquirer.
 */
@Entity
public class TxStatusesHistory implements GuidEntity, UpdatableEntity {

    @Id
    private String guid;

    /**
     * This holds a Transactions.paymentUuid value. No JPA relation maps it, so loading a history
     * row does not load the transaction.
     */
    private String transactionUUID;

    @Column(length = 1000)
    private String reason;

    @Temporal(TemporalType.TIMESTAMP)
    private Date statusDate;

    @Temporal(TemporalType.TIMESTAMP)
    private Date insertDate;

    @ManyToOne
    @JoinColumn(name = "TX_STATUSES_ID")
    private TxStatuses txStatuses;

    /**
     * A self-reference made lazy so that loading one row does not walk the whole chain of linked
     * rows.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "TX_STATUSES_HISTORY_ID")
    private TxStatusesHistory txStatusesHistory;

    @ManyToOne
    @JoinColumn(name = "SYSTEM_ID")
    private Partners partners;

    public TxStatusesHistory() {
    }

    /**
     * Gives the entity a random UUID as its id; an id it already has is kept.
     */
    @Override
    public void assignGuid() {
        // A key that is already set is kept, so a second call never changes the row's identity.
        if (guid == null) {
            guid = UUID.randomUUID().toString();
        }
    }

    /**
     * Stamps the insert date on a new record.
     */
    @Override
    public void populateCurrentDate() {
        // There is no else branch and no update date, so later calls change nothing and the first
        // insert time stands.
        if (insertDate == null) {
            insertDate = new Date();
        }
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getTransactionUUID() {
        return transactionUUID;
    }

    public void setTransactionUUID(String transactionUUID) {
        this.transactionUUID = transactionUUID;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Date getStatusDate() {
        return statusDate;
    }

    public void setStatusDate(Date statusDate) {
        this.statusDate = statusDate;
    }

    public Date getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Date insertDate) {
        this.insertDate = insertDate;
    }

    public TxStatuses getTxStatuses() {
        return txStatuses;
    }

    public void setTxStatuses(TxStatuses txStatuses) {
        this.txStatuses = txStatuses;
    }

    public TxStatusesHistory getTxStatusesHistory() {
        return txStatusesHistory;
    }

    public void setTxStatusesHistory(TxStatusesHistory txStatusesHistory) {
        this.txStatusesHistory = txStatusesHistory;
    }

    public Partners getPartners() {
        return partners;
    }

    public void setPartners(Partners partners) {
        this.partners = partners;
    }
}
