package com.valritix.spg.dbaccess.model;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Kind of payer contact; the codes equal the ContactCode values (PHONE_NUMBER, MAIL).
 */
@Entity
public class PayerContactKinds {

    @Id
    private String code;

    private String name;

    public PayerContactKinds() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
