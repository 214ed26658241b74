/*
 * Lookup entity for the value type of a report parameter, keyed by a code string that
 * RpRepParameters references through RP_RPR_TYPES_ID.
 */
package com.valritix.spg.dbaccess.model.report;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Value type of a report parameter.
 */
@Entity
public class RpRprTypes {

    @Id
    private String code;

    private String name;

    public RpRprTypes() {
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
