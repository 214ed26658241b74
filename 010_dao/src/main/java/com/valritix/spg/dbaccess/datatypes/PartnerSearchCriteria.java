/*
 * Holds the three filters a partner search reads (name, an active flag and a type) as a plain bean
 * with no logic.
 */
package com.valritix.spg.dbaccess.datatypes;

/**
 * Partner search filters; a null or blank filter is not applied.
 */
public class PartnerSearchCriteria {

    private String name;
    /**
     * Boxed rather than a primitive, so the flag can be left unset.
     */
    private Boolean active;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
