/*
 * Describes one parameter of a report as a JPA entity: a name, a description of up to 1000
 * characters, and three many-to-one links. They lead to the owning report (RP_REPORTS_ID), the
 * value type (RP_RPR_TYPES_ID) and the interval kind (RP_RPR_INTERVAL_ID).
 */
package com.valritix.spg.dbaccess.model.report;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * A parameter of a report, unique by name within the report.
 */
@Entity
public class RpRepParameters {

    @Id
    private String guid;

    private String name;

    @Column(length = 1000)
    private String description;

    /**
     * Many parameters belong to one report, and RpReports holds no collection of them, so they are
     * found by querying on this link.
     */
    @ManyToOne
    @JoinColumn(name = "RP_REPORTS_ID")
    private RpReports rpReports;

    /**
     * The type and the interval are lookup rows keyed by their code strings.
     */
    @ManyToOne
    @JoinColumn(name = "RP_RPR_TYPES_ID")
    private RpRprTypes rpRprTypes;

    @ManyToOne
    @JoinColumn(name = "RP_RPR_INTERVAL_ID")
    private RpRprInterval rpRprInterval;

    public RpRepParameters() {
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

    public RpReports getRpReports() {
        return rpReports;
    }

    public void setRpReports(RpReports rpReports) {
        this.rpReports = rpReports;
    }

    public RpRprTypes getRpRprTypes() {
        return rpRprTypes;
    }

    public void setRpRprTypes(RpRprTypes rpRprTypes) {
        this.rpRprTypes = rpRprTypes;
    }

    public RpRprInterval getRpRprInterval() {
        return rpRprInterval;
    }

    public void setRpRprInterval(RpRprInterval rpRprInterval) {
        this.rpRprInterval = rpRprInterval;
    }
}
