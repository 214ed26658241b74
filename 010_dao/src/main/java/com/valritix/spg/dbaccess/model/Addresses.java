package com.valritix.spg.dbaccess.model;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Address of a bank.
 */
@Entity
public class Addresses implements GuidEntity {

    @Id
    private String guid;

    @Column(length = 1000)
    private String address;

    public Addresses() {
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
     * Prepares the address for saving: it gets its guid.
     */
    public void assignParentEntity() {
        assignGuid();
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
