package com.valritix.schemas.report.service.types.v1;

import com.valritix.schemas.report.service.common.v1.HeaderType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.w3._2000._09.xmldsig.SignatureType;

/**
 * Тип, описывающий сообщение с результатами запроса формы отчета
 * 
 * <p>Java class for getReportResponseType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="getReportResponseType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="responseHeader" type="HeaderType"/>
 *         &lt;element name="requestHeader" type="HeaderType" minOccurs="0"/>
 *         &lt;element name="responseResult" type="ReportResponseResultType"/>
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
@XmlType(name = "getReportResponseType", propOrder = { "responseHeader", "requestHeader", "responseResult", "signature" })
public class GetReportResponseType {

    // Order on the wire is responseHeader, requestHeader, responseResult, Signature, matching the
    // schema. required=true is not enforced: the setters accept null.
    @XmlElement(required = true)
    protected HeaderType responseHeader;
    // Optional: null writes no requestHeader element.
    protected HeaderType requestHeader;
    // Required, but nothing here checks that it is set.
    @XmlElement(required = true)
    protected ReportResponseResultType responseResult;
    // Written as Signature in the xmldsig namespace; null writes nothing.
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected SignatureType signature;

    /**
     * Gets the value of the responseHeader property.
     * 
     * @return
     *     possible object is
     *     {@link HeaderType }
     *     
     */
    public HeaderType getResponseHeader() {
        return responseHeader;
    }

    /**
     * Sets the value of the responseHeader property.
     * 
     * @param value
     *     allowed object is
     *     {@link HeaderType }
     *     
     */
    public void setResponseHeader(HeaderType value) {
        this.responseHeader = value;
    }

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
     * Gets the value of the responseResult property.
     * 
     * @return
     *     possible object is
     *     {@link ReportResponseResultType }
     *     
     */
    public ReportResponseResultType getResponseResult() {
        return responseResult;
    }

    /**
     * Sets the value of the responseResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReportResponseResultType }
     *     
     */
    public void setResponseResult(ReportResponseResultType value) {
        this.responseResult = value;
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
