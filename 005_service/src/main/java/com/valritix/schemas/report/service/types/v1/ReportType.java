/*
 * Describes one report for XML exchange. The identifier and name are marked required, and the
 * description and parameter list are optional. All four are written in the fixed order given by
 * propOrder.
 */
package com.valritix.schemas.report.service.types.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportType", propOrder = {"reportUUID", "name", "description", "parameters"})
public class ReportType {

    // Required only at the schema level. The setter stores any value, null included, so callers
    // must set this field before marshalling if the output has to satisfy the schema.
    @XmlElement(required = true)
    protected String reportUUID;

    @XmlElement(required = true)
    protected String name;

    // Fields without XmlElement still map through field access, and take the field name as their
    // element name.
    protected String description;

    protected ReportListParameterListType parameters;

    public String getReportUUID() {
        return reportUUID;
    }

    public void setReportUUID(String value) {
        this.reportUUID = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public ReportListParameterListType getParameters() {
        return parameters;
    }

    public void setParameters(ReportListParameterListType value) {
        this.parameters = value;
    }

}
