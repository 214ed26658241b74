package com.valritix.schemas.report.service.types.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Тип, описывающий результат запроса плиткового отчета
 * 
 * <p>Java class for ReportListResponseResultType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ReportListResponseResultType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="result" type="ResultType"/>
 *         &lt;element name="reports" type="ReportListType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportListResponseResultType", propOrder = { "result", "reports" })
public class ReportListResponseResultType {

    // Required by the schema, but the setter accepts null and nothing checks it.
    @XmlElement(required = true)
    protected ResultType result;
    // Optional: null writes no reports element. A set ReportListType with an empty list writes an
    // empty reports element, although the schema asks for at least one report.
    protected ReportListType reports;

    /**
     * Gets the value of the result property.
     * 
     * @return
     *     possible object is
     *     {@link ResultType }
     *     
     */
    public ResultType getResult() {
        return result;
    }

    /**
     * Sets the value of the result property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResultType }
     *     
     */
    public void setResult(ResultType value) {
        this.result = value;
    }

    /**
     * Gets the value of the reports property.
     * 
     * @return
     *     possible object is
     *     {@link ReportListType }
     *     
     */
    public ReportListType getReports() {
        return reports;
    }

    /**
     * Sets the value of the reports property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReportListType }
     *     
     */
    public void setReports(ReportListType value) {
        this.reports = value;
    }

}
