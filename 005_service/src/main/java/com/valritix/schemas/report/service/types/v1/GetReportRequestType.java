package com.valritix.schemas.report.service.types.v1;

import com.valritix.schemas.report.service.common.v1.HeaderType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.w3._2000._09.xmldsig.SignatureType;

/**
 * Тип, описывающий сообщение запроса формы отчета
 * 
 * <p>Java class for getReportRequestType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="getReportRequestType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="requestHeader" type="HeaderType"/>
 *         &lt;element name="reportUUID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="reportParameters" type="ReportParameterListType" minOccurs="0"/>
 *         &lt;element name="format" type="ReportFormat"/>
 *         &lt;element ref="{http://www.w3.org/2000/09/xmldsig#}Signature" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getReportRequestType", propOrder = { "requestHeader", "reportUUID", "reportParameters", "format", "signature" })
public class GetReportRequestType {

    // Order on the wire is requestHeader, reportUUID, reportParameters, format, Signature,
    // matching the schema sequence. The required fields accept null from their setters without any
    // check.
    @XmlElement(required = true)
    protected HeaderType requestHeader;
    // Stored as a plain string; nothing here checks its format.
    @XmlElement(required = true)
    protected String reportUUID;
    // Optional: leave it null when there are no parameters. An empty ReportParameterListType still
    // writes a reportParameters element with no parameter children, while the schema asks for at
    // least one.
    protected ReportParameterListType reportParameters;
    // Written as the enum constant name, such as PDF; null writes no element even though one is
    // required.
    @XmlElement(required = true)
    protected ReportFormat format;
    // Written as Signature in the xmldsig namespace, last in the sequence; null writes nothing.
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected SignatureType signature;

    /**
     * Gets the value of the requestHeader property.
     * 
     * @return
     *     possible object is
     *     {@link HeaderType }
     *     
     */
    public HeaderType getRequestHeader() {
        return requestHeader;
    }

    /**
     * Sets the value of the requestHeader property.
     * 
     * @param value
     *     allowed object is
     *     {@link HeaderType }
     *     
     */
    public void setRequestHeader(HeaderType value) {
        this.requestHeader = value;
    }

    /**
     * Gets the value of the reportUUID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReportUUID() {
        return reportUUID;
    }

    /**
     * Sets the value of the reportUUID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReportUUID(String value) {
        this.reportUUID = value;
    }

    /**
     * Gets the value of the reportParameters property.
     * 
     * @return
     *     possible object is
     *     {@link ReportParameterListType }
     *     
     */
    public ReportParameterListType getReportParameters() {
        return reportParameters;
    }

    /**
     * Sets the value of the reportParameters property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReportParameterListType }
     *     
     */
    public void setReportParameters(ReportParameterListType value) {
        this.reportParameters = value;
    }

    /**
     * Gets the value of the format property.
     * 
     * @return
     *     possible object is
     *     {@link ReportFormat }
     *     
     */
    public ReportFormat getFormat() {
        return format;
    }

    /**
     * Sets the value of the format property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReportFormat }
     *     
     */
    public void setFormat(ReportFormat value) {
        this.format = value;
    }

    /**
     * Gets the value of the signature property.
     * 
     * @return
     *     possible object is
     *     {@link SignatureType }
     *     
     */
    public SignatureType getSignature() {
        return signature;
    }

    /**
     * Sets the value of the signature property.
     * 
     * @param value
     *     allowed object is
     *     {@link SignatureType }
     *     
     */
    public void setSignature(SignatureType value) {
        this.signature = value;
    }

}
