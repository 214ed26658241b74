/*
 * A JPA entity for one partner's request. It carries a processing status, insert and update times,
 * free-form error text and the payment statuses it asks for. Those statuses are child
 * UndelRequestTxStatuses rows that own the link, while this side cascades every operation to them.
 * The class has no assignGuid or populateCurrentDate, so callers must set the key and both dates
 * themselves.
 */
package com.valritix.spg.dbaccess.model;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Type;

/**
 * A partner's request to deliver again the confirmations it did not get.
 */
@Entity
public class UndeliveredRequests {

    @Id
    private String guid;

    @Temporal(TemporalType.TIMESTAMP)
    private Date insertDate;

    @Temporal(TemporalType.TIMESTAMP)
    private Date updateDate;

    /**
     * Uses the Hibernate text type, so error output of any length fits, unlike the length-limited
     * columns elsewhere.
     */
    @Type(type = "text")
    private String errorText;

    @ManyToOne
    @JoinColumn(name = "PARTNERS_ID")
    private Partners partners;

    @ManyToOne
    @JoinColumn(name = "UNDELIVERED_REQUEST_STATUSES_ID")
    private UndeliveredRequestStatuses undeliveredRequestStatuses;

    /**
     * Cascade ALL saves each child together with the request. The foreign key, however, is written
     * from UndelRequestTxStatuses.undeliveredRequests, so every child added here also needs that
     * field set to this request.
     */
    @OneToMany(mappedBy = "undeliveredRequests", cascade = CascadeType.ALL)
    private Set<UndelRequestTxStatuses> undelRequestTxStatuseses = new HashSet<UndelRequestTxStatuses>(0);

    public UndeliveredRequests() {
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

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public Partners getPartners() {
        return partners;
    }

    public void setPartners(Partners partners) {
        this.partners = partners;
    }

    public UndeliveredRequestStatuses getUndeliveredRequestStatuses() {
        return undeliveredRequestStatuses;
    }

    public void setUndeliveredRequestStatuses(UndeliveredRequestStatuses undeliveredRequestStatuses) {
        this.undeliveredRequestStatuses = undeliveredRequestStatuses;
    }

    public Set<UndelRequestTxStatuses> getUndelRequestTxStatuseses() {
        return undelRequestTxStatuseses;
    }

    public void setUndelRequestTxStatuseses(Set<UndelRequestTxStatuses> undelRequestTxStatuseses) {
        this.undelRequestTxStatuseses = undelRequestTxStatuseses;
    }
}
