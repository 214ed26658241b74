/*
 * Lookup entity for the interval kind of a report parameter, keyed by a code string that
 * RpRepParameters references through RP_RPR_INTERVAL_ID.
 */
package com.valritix.spg.dbaccess.model.report;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Interval kind of a report parameter.
 */
@Entity
public class RpRprInterval {

    @Id
    private String code;

    private String name;

    public RpRprInterval() {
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
