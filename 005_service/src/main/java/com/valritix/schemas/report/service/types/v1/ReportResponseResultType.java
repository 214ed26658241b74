/*
 * Carries the outcome of a report call as XML: a result block that the schema requires, then an
 * optional URL, written in that order.
 */
package com.valritix.schemas.report.service.types.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportResponseResultType", propOrder = {"result", "url"})
public class ReportResponseResultType {

    @XmlElement(required = true)
    protected ResultType result;

    // Marshalled under the element name URL, not the field name, and the getter and setter use the
    // same uppercase spelling.
    @XmlElement(name = "URL")
    protected String url;

    public ResultType getResult() {
        return result;
    }

    public void setResult(ResultType value) {
        this.result = value;
    }

    public String getURL() {
        return url;
    }

    public void setURL(String value) {
        this.url = value;
    }

}
