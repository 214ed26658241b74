/*
 * Entity for the commission an acquirer currently charges: a fixed amount, a percent, minimum and
 * maximum bounds, and insert and update timestamps. It links to a request header, a partner, a
 * commission type and one history entry. It does not implement GuidEntity, so the caller supplies
 * the key. The class holds values only and computes no charge from them.
 */
package com.valritix.spg.dbaccess.model;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Current commission of an acquirer; the id is the partner key.
 */
@Entity
public class Commissions {

    /**
     * No generator is declared, so commissionsKey must be set before saving.
     */
    @Id
    private String commissionsKey;

    /**
     * All four money fields are BigDecimal, so decimal values are kept exactly. A null field stays
     * null, and this class does not replace it with zero.
     */
    private BigDecimal amount;

    private BigDecimal percent;

    private BigDecimal minAmount;

    private BigDecimal maxAmount;

    /**
     * A TIMESTAMP column keeps the time of day as well as the date. This class sets neither
     * timestamp, so both stay null unless a caller fills them.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date insertDate;

    @Temporal(TemporalType.TIMESTAMP)
    private Date updateDate;

    /**
     * No cascade is declared on this link or the ones below. The linked Headers, Partners and
     * CommissionTypes rows must already be persistent when this row is saved.
     */
    @ManyToOne
    @JoinColumn(name = "HEADERS_ID")
    private Headers headers;

    @ManyToOne
    @JoinColumn(name = "PARTNERS_ID")
    private Partners partners;

    /**
     * Loaded lazily, so the history row is read only when it is accessed. Reading it after the
     * session has closed fails in Hibernate.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "COMMISSIONS_HISTORY_ID")
    private CommissionsHistory commissionsHistory;

    /**
     * Fetched eagerly, which is the default for ManyToOne, so each load of a commission also loads
     * its type.
     */
    @ManyToOne
    @JoinColumn(name = "COMMISSION_TYPES_ID")
    private CommissionTypes commissionTypes;

    public Commissions() {
    }

    public String getCommissionsKey() {
        return commissionsKey;
    }

    public void setCommissionsKey(String commissionsKey) {
        this.commissionsKey = commissionsKey;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getPercent() {
        return percent;
    }

    public void setPercent(BigDecimal percent) {
        this.percent = percent;
    }

    public BigDecimal getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(BigDecimal minAmount) {
        this.minAmount = minAmount;
    }

    public BigDecimal getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(BigDecimal maxAmount) {
        this.maxAmount = maxAmount;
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

    public Headers getHeaders() {
        return headers;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }

    public Partners getPartners() {
        return partners;
    }

    public void setPartners(Partners partners) {
        this.partners = partners;
    }

    public CommissionsHistory getCommissionsHistory() {
        return commissionsHistory;
    }

    public void setCommissionsHistory(CommissionsHistory commissionsHistory) {
        this.commissionsHistory = commissionsHistory;
    }

    public CommissionTypes getCommissionTypes() {
        return commissionTypes;
    }

    public void setCommissionTypes(CommissionTypes commissionTypes) {
        this.commissionTypes = commissionTypes;
    }
}
