package com.valritix.spg.dbaccess.model;

import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Bank account of a supplier organisation; saved with its organisation.
 */
@Entity
public class Accounts implements GuidEntity {

    @Id
    private String guid;

    private String account;

    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @JoinColumn(name = "BANKS_ID")
    private Banks banks;

    public Accounts() {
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

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Banks getBanks() {
        return banks;
    }

    public void setBanks(Banks banks) {
        this.banks = banks;
    }
}
