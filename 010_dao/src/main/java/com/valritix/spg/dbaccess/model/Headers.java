/*
 * Entity for the header of a stored request: insert and creation timestamps, links to the sender,
 * recipient and initiator partners, and a one-to-one link to the request itself. Its guid id is
 * assigned by the caller rather than generated.
 */
package com.valritix.spg.dbaccess.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Header of a stored request: its parties; the guid is the request UUID.
 */
@Entity
public class Headers {

    @Id
    private String guid;

    /**
     * This class sets neither timestamp, so each stays null until a caller fills it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date insertDate;

    @Temporal(TemporalType.TIMESTAMP)
    private Date createDateTime;

    /**
     * All three partner links point to the Partners table through separate columns, so one partner
     * can fill several roles in the same header.
     */
    @ManyToOne
    @JoinColumn(name = "SENDER_ID")
    private Partners partnersBySenderId;

    /**
     * No cascade is declared on the partner links, so each partner must already be persistent when
     * the header is saved.
     */
    @ManyToOne
    @JoinColumn(name = "RECIPIENT_ID")
    private Partners partnersByRecipientId;

    @ManyToOne
    @JoinColumn(name = "INITIATOR_ID")
    private Partners partnersByInitiatorId;

    /**
     * A OneToOne with a join column on this side, so this table holds the foreign key to the
     * request.
     */
    @OneToOne
    @JoinColumn(name = "REQUESTS_ID")
    private Requests requests;

    public Headers() {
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

    public Date getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(Date createDateTime) {
        this.createDateTime = createDateTime;
    }

    public Partners getPartnersBySenderId() {
        return partnersBySenderId;
    }

    public void setPartnersBySenderId(Partners partnersBySenderId) {
        this.partnersBySenderId = partnersBySenderId;
    }

    public Partners getPartnersByRecipientId() {
        return partnersByRecipientId;
    }

    public void setPartnersByRecipientId(Partners partnersByRecipientId) {
        this.partnersByRecipientId = partnersByRecipientId;
    }

    public Partners getPartnersByInitiatorId() {
        return partnersByInitiatorId;
    }

    public void setPartnersByInitiatorId(Partners partnersByInitiatorId) {
        this.partnersByInitiatorId = partnersByInitiatorId;
    }

    public Requests getRequests() {
        return requests;
    }

    public void setRequests(Requests requests) {
        this.requests = requests;
    }
}
