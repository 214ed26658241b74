/*
 * Stores one contact value of a payer with an optional comment, typed by a PayerContactKinds row
 * and tied to one PayerInfos. The id is a random UUID from assignGuid, which must run before the
 * row is saved because no generator is declared.
 */
package com.valritix.spg.dbaccess.model;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * A contact of the payer to notify.
 */
@Entity
public class PayerContacts implements GuidEntity {

    @Id
    private String guid;

    /**
     * Free text; the linked kind row tells whether it holds a PHONE_NUMBER or a MAIL value.
     */
    private String contactValue;

    /**
     * Up to 1000 characters.
     */
    @Column(length = 1000)
    private String contactComment;

    @ManyToOne
    @JoinColumn(name = "PAYER_CONTACT_KINDS_ID")
    private PayerContactKinds payerContactKinds;

    /**
     * Owning side of PayerInfos.payerContactses: this foreign key is what links the contact, so it
     * must be set for the contact to belong to that payer info.
     */
    @ManyToOne
    @JoinColumn(name = "PAYER_INFOS_ID")
    private PayerInfos payerInfos;

    public PayerContacts() {
    }

    /**
     * Gives the entity a random UUID as its id; an id it already has is kept.
     */
    @Override
    public void assignGuid() {
        // A later call leaves the first id in place, so preparing the row again does not change
        // its key.
        if (guid == null) {
            guid = UUID.randomUUID().toString();
        }
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getContactValue() {
        return contactValue;
    }

    public void setContactValue(String contactValue) {
        this.contactValue = contactValue;
    }

    public String getContactComment() {
        return contactComment;
    }

    public void setContactComment(String contactComment) {
        this.contactComment = contactComment;
    }

    public PayerContactKinds getPayerContactKinds() {
        return payerContactKinds;
    }

    public void setPayerContactKinds(PayerContactKinds payerContactKinds) {
        this.payerContactKinds = payerContactKinds;
    }

    public PayerInfos getPayerInfos() {
        return payerInfos;
    }

    public void setPayerInfos(PayerInfos payerInfos) {
        this.payerInfos = payerInfos;
    }
}
