/*
 * Holds a status code and optional text as an element pair, code first; ReportResponseResultType
 * embeds it as its required result.
 */
package com.valritix.schemas.report.service.types.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResultType", propOrder = {"code", "text"})
public class ResultType {

    @XmlElement(required = true)
    protected String code;

    // Stays null when absent, because it is not marked required, unlike code.
    protected String text;

    public String getCode() {
        return code;
    }

    public void setCode(String value) {
        this.code = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        this.text = value;
    }

}
