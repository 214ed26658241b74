package com.valritix.schemas.report.service.types.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Тип параметра отчета: тип значения (DATE, NUMBER, STRING, BOOLEAN) и вид значения (SINGLE -
 * одно значение, INTERVAL - интервал, ARRAY - список)
 * 
 * <p>Java class for ReportListParameterTypeType complex type.
 * 
 * <pre>
 * &lt;complexType name="ReportListParameterTypeType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="valueType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="interval" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportListParameterTypeType", propOrder = { "valueType", "interval" })
public class ReportListParameterTypeType {

    @XmlElement(required = true)
    protected String valueType;
    @XmlElement(required = true)
    protected String interval;

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String value) {
        this.valueType = value;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String value) {
        this.interval = value;
    }

}
