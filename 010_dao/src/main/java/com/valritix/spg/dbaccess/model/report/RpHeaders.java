/*
 * Keeps the header of a stored report service request as a JPA entity. It records two timestamps,
 * the sender id and a many-to-one link through RP_REQUESTS_ID. That link leads to the RpRequests
 * row holding the request and response text.
 */
package com.valritix.spg.dbaccess.model.report;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Header of a stored report service request.
 */
@Entity
public class RpHeaders {

    @Id
    private String guid;

    /**
     * Both timestamps keep the time of day as well as the date, because they use
     * TemporalType.TIMESTAMP.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date createDateTime;

    @Temporal(TemporalType.TIMESTAMP)
    private Date insertDate;

    private String senderId;

    /**
     * Many headers may point to one request row, and the request holds no list of its headers.
     */
    @ManyToOne
    @JoinColumn(name = "RP_REQUESTS_ID")
    private RpRequests rpRequests;

    public RpHeaders() {
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Date getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(Date createDateTime) {
        this.createDateTime = createDateTime;
    }

    public Date getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Date insertDate) {
        this.insertDate = insertDate;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public RpRequests getRpRequests() {
        return rpRequests;
    }

    public void setRpRequests(RpRequests rpRequests) {
        this.rpRequests = rpRequests;
    }
}
