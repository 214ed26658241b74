/*
 * Records one rating with its value, optional text and insert time, tied to the rated partner and
 * to the transaction. The id comes from assignGuid, which keeps an existing id. Partners keeps its
 * own running count and sum of ratings through increaseRating and addRating; no code here updates
 * those counters from this row.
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

/**
 * A payer's rating of an acquirer for one payment.
 */
@Entity
public class Ratings implements GuidEntity {

    @Id
    private String guid;

    @Temporal(TemporalType.TIMESTAMP)
    private Date insertDate;

    /**
     * Free text of up to 1000 characters.
     */
    @Column(length = 1000)
    private String ratingText;

    /**
     * A Byte holds -128 to 127 and may be null; nothing here narrows that range.
     */
    private Byte rating;

    /**
     * Foreign key PARTNERS_ID to the rated partner.
     */
    @ManyToOne
    @JoinColumn(name = "PARTNERS_ID")
    private Partners partners;

    /**
     * Foreign key TRANSACTIONS_ID to the payment being rated.
     */
    @ManyToOne
    @JoinColumn(name = "TRANSACTIONS_ID")
    private Transactions transactions;

    public Ratings() {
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

    public String getRatingText() {
        return ratingText;
    }

    public void setRatingText(String ratingText) {
        this.ratingText = ratingText;
    }

    public Byte getRating() {
        return rating;
    }

    public void setRating(Byte rating) {
        this.rating = rating;
    }

    public Partners getPartners() {
        return partners;
    }

    public void setPartners(Partners partners) {
        this.partners = partners;
    }

    public Transactions getTransactions() {
        return transactions;
    }

    public void setTransactions(Transactions transactions) {
        this.transactions = transactions;
    }
}
