/*
 * Links a partner and an spId to a set of payer contacts that cascade saves with it. assignGuid
 * gives only this row its UUID, so each contact needs its own assignGuid call.
 * setToNullEmptyCollections turns an empty contact set into null, so after it runs
 * getPayerContactses may return null.
 */
package com.valritix.spg.dbaccess.model;

import com.valritix.spg.common.model.NullEmptyCollections;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

/**
 * Who notifies the payer of a payment (a notification system partner) and the payer's contacts.
 */
@Entity
public class PayerInfos implements GuidEntity, NullEmptyCollections {

    @Id
    private String guid;

    private String spId;

    @ManyToOne
    @JoinColumn(name = "PARTNERS_ID")
    private Partners partners;

    /**
     * Cascade ALL saves and removes contacts along with this row, but each link is written from
     * the contact's own payerInfos field.
     */
    @OneToMany(mappedBy = "payerInfos", cascade = CascadeType.ALL)
    private Set<PayerContacts> payerContactses = new HashSet<PayerContacts>(0);

    public PayerInfos() {
    }

    /**
     * Gives the entity a random UUID as its id; an id it already has is kept.
     */
    @Override
    public void assignGuid() {
        if (guid == null) {
            guid = UUID.randomUUID().toString();
        }
    }

    @Override
    public void setToNullEmptyCollections() {
        // A null set stays null and a non-empty set is kept; only an empty set is replaced.
        if (payerContactses != null && payerContactses.isEmpty()) {
            payerContactses = null;
        }
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public Partners getPartners() {
        return partners;
    }

    public void setPartners(Partners partners) {
        this.partners = partners;
    }

    public Set<PayerContacts> getPayerContactses() {
        return payerContactses;
    }

    public void setPayerContactses(Set<PayerContacts> payerContactses) {
        this.payerContactses = payerContactses;
    }
}
