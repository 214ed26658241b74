/*
 * Records one run of a report as a JPA entity: a caller-assigned guid, the insert timestamp and a
 * many-to-one link to RpReports through RP_REPORTS_ID. A report can therefore have any number of
 * runs, while the report itself holds no list of them.
 */
package com.valritix.spg.dbaccess.model.report;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * One run of a report.
 */
@Entity
public class RpProcessings {

    @Id
    private String guid;

    @Temporal(TemporalType.TIMESTAMP)
    private Date insertDate;

    @ManyToOne
    @JoinColumn(name = "RP_REPORTS_ID")
    private RpReports rpReports;

    public RpProcessings() {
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

    public RpReports getRpReports() {
        return rpReports;
    }

    public void setRpReports(RpReports rpReports) {
        this.rpReports = rpReports;
    }
}
