package com.valritix.spg.dbaccess.model;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * A bank named in a payment or an account.
 */
@Entity
public class Banks implements GuidEntity {

    @Id
    private String guid;

    @Column(length = 1000)
    private String name;

    private String bik;

    private String correspondentBankAccount;

    private String swift;

    @ManyToOne
    @JoinColumn(name = "ADDRESSES_ID")
    private Addresses addresses;

    public Banks() {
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

    /**
     * Prepares the bank for saving: it and its address get their guids.
     */
    public void assignParentEntity() {
        assignGuid();
        if (addresses != null) {
            addresses.assignParentEntity();
        }
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBik() {
        return bik;
    }

    public void setBik(String bik) {
        this.bik = bik;
    }

    public String getCorrespondentBankAccount() {
        return correspondentBankAccount;
    }

    public void setCorrespondentBankAccount(String correspondentBankAccount) {
        this.correspondentBankAccount = correspondentBankAccount;
    }

    public String getSwift() {
        return swift;
    }

    public void setSwift(String swift) {
        this.swift = swift;
    }

    public Addresses getAddresses() {
        return addresses;
    }

    public void setAddresses(Addresses addresses) {
        this.addresses = addresses;
    }
}
