/*
 * Describes a report offered by the report service as a JPA entity: name, a description of up to
 * 1000 characters, an active flag and the insert timestamp. Its parameters and its runs point here
 * through their own many-to-one links.
 */
package com.valritix.spg.dbaccess.model.report;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A report the report service offers; only active ones are listed.
 */
@Entity
public class RpReports {

    @Id
    private String guid;

    private String name;

    @Column(length = 1000)
    private String description;

    /**
     * A Boolean object, so it can be null as well as true or false; unboxing a null value to
     * boolean throws a NullPointerException.
     */
    private Boolean isActive;

    @Temporal(TemporalType.TIMESTAMP)
    private Date insertDate;

    public RpReports() {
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public Date getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Date insertDate) {
        this.insertDate = insertDate;
    }
}
