package com.valritix.spg.dbaccess.model;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Partner type: ACQR (payment service provider), PORT (portal), AGGR (aggregator), NTFS (notification system).
 */
@Entity
public class PartnerTypes {

    @Id
    private String code;

    private String name;

    public PartnerTypes() {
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
