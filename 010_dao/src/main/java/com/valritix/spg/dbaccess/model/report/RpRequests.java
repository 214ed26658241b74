/*
 * Stores one report service exchange as a JPA entity: the full request and response bodies, the
 * insert timestamp and a many-to-one link to its request type. RpHeaders rows point here to add
 * sender and creation details, and this entity keeps no reference back to them.
 */
package com.valritix.spg.dbaccess.model.report;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Type;

/**
 * A stored report service request with its response.
 */
@Entity
public class RpRequests {

    @Id
    private String guid;

    @Temporal(TemporalType.TIMESTAMP)
    private Date insertDate;

    /**
     * The Hibernate text type puts both bodies in text columns without a varchar length limit, so
     * long messages fit.
     */
    @Type(type = "text")
    private String request;

    @Type(type = "text")
    private String response;

    @ManyToOne
    @JoinColumn(name = "RP_REQUEST_TYPES_ID")
    private RpRequestTypes rpRequestTypes;

    public RpRequests() {
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Date getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Date insertDate) {
        this.insertDate = insertDate;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public RpRequestTypes getRpRequestTypes() {
        return rpRequestTypes;
    }

    public void setRpRequestTypes(RpRequestTypes rpRequestTypes) {
        this.rpRequestTypes = rpRequestTypes;
    }
}
