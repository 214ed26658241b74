/*
 * Entity for a past state of a commission. It holds the same amount, percent and bounds fields as
 * Commissions, plus insert and update timestamps. It keeps the commission id, header guid and type
 * as plain strings rather than entity links. A lazily loaded self-reference ties each row to
 * another history row.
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
 * Former values of a commission; each row points to the one before it.
 */
@Entity
public class CommissionsHistory {

    /**
     * Not a GuidEntity and no generator is declared, so whoever saves a row sets the guid.
     */
    @Id
    private String guid;

    private BigDecimal amount;

    private BigDecimal percent;

    private BigDecimal minAmount;

    private BigDecimal maxAmount;

    /**
     * A plain string rather than a mapped link, so this mapping does not tie it to any Commissions
     * row.
     */
    private String commissionId;

    /**
     * Also a plain string rather than a link to Headers.
     */
    private String headerGuid;

    /**
     * The type is stored as text, not as a link to CommissionTypes.
     */
    private String type;

    @Temporal(TemporalType.TIMESTAMP)
    private Date insertDate;

    @Temporal(TemporalType.TIMESTAMP)
    private Date updateDate;

    /**
     * Lazy, so following the chain loads one row per step and needs an open session. The chain
     * stops at a row whose link is null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "COMMISSIONS_HISTORY_ID")
    private CommissionsHistory commissionsHistory;

    public CommissionsHistory() {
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

    public String getCommissionId() {
        return commissionId;
    }

    public void setCommissionId(String commissionId) {
        this.commissionId = commissionId;
    }

    public String getHeaderGuid() {
        return headerGuid;
    }

    public void setHeaderGuid(String headerGuid) {
        this.headerGuid = headerGuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public CommissionsHistory getCommissionsHistory() {
        return commissionsHistory;
    }

    public void setCommissionsHistory(CommissionsHistory commissionsHistory) {
        this.commissionsHistory = commissionsHistory;
    }
}
