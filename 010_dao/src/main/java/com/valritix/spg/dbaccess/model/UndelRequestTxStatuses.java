/*
 * A JPA link row that pairs one request for undelivered confirmations with one payment status
 * through two foreign keys, so a request names several statuses by having several rows.
 */
package com.valritix.spg.dbaccess.model;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * A payment status whose confirmations an undelivered request asks for.
 */
@Entity
public class UndelRequestTxStatuses {

    @Id
    private String guid;

    @ManyToOne
    @JoinColumn(name = "TX_STATUSES_ID")
    private TxStatuses txStatuses;

    /**
     * This is the owning side of UndeliveredRequests.undelRequestTxStatuseses, which is mapped by
     * this field, so this reference must be set for the row to join its request.
     */
    @ManyToOne
    @JoinColumn(name = "UNDELIVERED_REQUESTS_ID")
    private UndeliveredRequests undeliveredRequests;

    public UndelRequestTxStatuses() {
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public TxStatuses getTxStatuses() {
        return txStatuses;
    }

    public void setTxStatuses(TxStatuses txStatuses) {
        this.txStatuses = txStatuses;
    }

    public UndeliveredRequests getUndeliveredRequests() {
        return undeliveredRequests;
    }

    public void setUndeliveredRequests(UndeliveredRequests undeliveredRequests) {
        this.undeliveredRequests = undeliveredRequests;
    }
}
