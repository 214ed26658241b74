/*
 * A JPA entity that records one bank-confirmed status for a transaction. It links to the header,
 * the transaction, the confirmed status, a payment confirmation and an income confirmation.
 * Delivery is tracked separately for two receivers: each has its own send-status foreign key to
 * TxConfirmSendStatuses and its own raw response text. assignGuid prepares the key and
 * populateCurrentDate prepares the timestamps; neither one overwrites a key or an insert time that
 * is already set.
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

import org.hibernate.annotations.Type;

/**
 * A payment status a bank confirmed, with its delivery to the portal (Sp) and the aggregator (Aggr).
 */
@Entity
public class TxConfirmations implements GuidEntity, UpdatableEntity {

    /**
     * The constructor leaves the key null. With no generator, the row cannot be persisted until
     * assignGuid or setGuid fills it.
     */
    @Id
    private String guid;

    @Temporal(TemporalType.TIMESTAMP)
    private Date insertDate;

    @Temporal(TemporalType.TIMESTAMP)
    private Date updateDate;

    /**
     * The time of the confirmed status itself, kept apart from insertDate and updateDate, which
     * record when this row was written.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date statusDate;

    @Column(length = 1000)
    private String statusReason;

    /**
     * Mapped with the Hibernate text type, so the response body is not bound by a column length
     * the way the 1000-character fields are.
     */
    @Type(type = "text")
    private String responseSp;

    @Type(type = "text")
    private String responseAggr;

    @ManyToOne
    @JoinColumn(name = "HEADERS_ID")
    private Headers headers;

    @ManyToOne
    @JoinColumn(name = "TRANSACTIONS_ID")
    private Transactions transactions;

    @ManyToOne
    @JoinColumn(name = "TX_STATUSES_ID")
    private TxStatuses txStatuses;

    /**
     * Two foreign keys into the same status table, SEND_STATUS_SP and SEND_STATUS_AGGR, let each
     * receiver's delivery move on its own, for example POST for one and PSOK for the other.
     */
    @ManyToOne
    @JoinColumn(name = "SEND_STATUS_SP")
    private TxConfirmSendStatuses txConfirmSendStatusesBySendStatusSp;

    @ManyToOne
    @JoinColumn(name = "SEND_STATUS_AGGR")
    private TxConfirmSendStatuses txConfirmSendStatusesBySendStatusAggr;

    @ManyToOne
    @JoinColumn(name = "PAYMENT_CONFIRMS_ID")
    private PaymentConfirms paymentConfirms;

    @ManyToOne
    @JoinColumn(name = "INCOME_CONFIRMS_ID")
    private IncomeConfirms incomeConfirms;

    public TxConfirmations() {
    }

    /**
     * Gives the entity a random UUID as its id; an id it already has is kept.
     */
    @Override
    public void assignGuid() {
        // Because a key that is already set is kept, calling this again on a saved row never
        // changes its identity.
        if (guid == null) {
            guid = UUID.randomUUID().toString();
        }
    }

    /**
     * Stamps the insert date on a new record, the update date on one that has it already.
     */
    @Override
    public void populateCurrentDate() {
        // insertDate serves as the new-row test. A first call at t1 and a second at t2 leave
        // insertDate at t1 and updateDate at t2.
        if (insertDate == null) {
            insertDate = new Date();
        } else {
            updateDate = new Date();
        }
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Date getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Date insertDate) {
        this.insertDate = insertDate;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    public Date getStatusDate() {
        return statusDate;
    }

    public void setStatusDate(Date statusDate) {
        this.statusDate = statusDate;
    }

    public String getStatusReason() {
        return statusReason;
    }

    public void setStatusReason(String statusReason) {
        this.statusReason = statusReason;
    }

    public String getResponseSp() {
        return responseSp;
    }

    public void setResponseSp(String responseSp) {
        this.responseSp = responseSp;
    }

    public String getResponseAggr() {
        return responseAggr;
    }

    public void setResponseAggr(String responseAggr) {
        this.responseAggr = responseAggr;
    }

    public Headers getHeaders() {
        return headers;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }

    public Transactions getTransactions() {
        return transactions;
    }

    public void setTransactions(Transactions transactions) {
        this.transactions = transactions;
    }

    public TxStatuses getTxStatuses() {
        return txStatuses;
    }

    public void setTxStatuses(TxStatuses txStatuses) {
        this.txStatuses = txStatuses;
    }

    public TxConfirmSendStatuses getTxConfirmSendStatusesBySendStatusSp() {
        return txConfirmSendStatusesBySendStatusSp;
    }

    public void setTxConfirmSendStatusesBySendStatusSp(TxConfirmSendStatuses txConfirmSendStatusesBySendStatusSp) {
        this.txConfirmSendStatusesBySendStatusSp = txConfirmSendStatusesBySendStatusSp;
    }

    public TxConfirmSendStatuses getTxConfirmSendStatusesBySendStatusAggr() {
        return txConfirmSendStatusesBySendStatusAggr;
    }

    public void setTxConfirmSendStatusesBySendStatusAggr(TxConfirmSendStatuses txConfirmSendStatusesBySendStatusAggr) {
        this.txConfirmSendStatusesBySendStatusAggr = txConfirmSendStatusesBySendStatusAggr;
    }

    public PaymentConfirms getPaymentConfirms() {
        return paymentConfirms;
    }

    public void setPaymentConfirms(PaymentConfirms paymentConfirms) {
        this.paymentConfirms = paymentConfirms;
    }

    public IncomeConfirms getIncomeConfirms() {
        return incomeConfirms;
    }

    public void setIncomeConfirms(IncomeConfirms incomeConfirms) {
        this.incomeConfirms = incomeConfirms;
    }
}
