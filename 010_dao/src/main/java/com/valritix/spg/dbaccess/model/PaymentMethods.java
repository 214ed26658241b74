/*
 * Stores a named, weighted group with an active flag; partners point at it through
 * PAYMENT_METHODS_ID. Its guid has no generator and no assignGuid, so the caller sets it.
 */
package com.valritix.spg.dbaccess.model;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * A payment method group the payer chooses acquirers from.
 */
@Entity
public class PaymentMethods {

    @Id
    private String guid;

    private String name;

    /**
     * Primitive flag, so a new method starts inactive.
     */
    private boolean active;

    private Integer weight;

    public PaymentMethods() {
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

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }
}
