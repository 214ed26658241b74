/*
 * Entity with the bank details of an acquirer: identifier codes, name and correspondent account,
 * under a guid id. It is a plain holder and, unlike Banks, neither implements GuidEntity nor links
 * to an address.
 */
package com.valritix.spg.dbaccess.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * The bank of an acquirer, sent in its payment confirmations.
 */
@Entity
public class PartnerBankSettings {

    /**
     * No generator is declared and there is no assignGuid, so the caller sets the guid.
     */
    @Id
    private String guid;

    private String bik;

    private String swift;

    /**
     * The name allows the same length, 1000, as the name in Banks.
     */
    @Column(length = 1000)
    private String name;

    private String corrAccount;

    public PartnerBankSettings() {
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getBik() {
        return bik;
    }

    public void setBik(String bik) {
        this.bik = bik;
    }

    public String getSwift() {
        return swift;
    }

    public void setSwift(String swift) {
        this.swift = swift;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCorrAccount() {
        return corrAccount;
    }

    public void setCorrAccount(String corrAccount) {
        this.corrAccount = corrAccount;
    }
}
