package com.valritix.schemas.spg.acquirer.service.payment.status.v1;

import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.w3._2000._09.xmldsig.SignatureType;

/**
 * <p>Java class for CheckPaymentStatusRequestType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckPaymentStatusRequestType", propOrder = {
    "requestHeader",
    "paymentUUID",
    "signature"
})
public class CheckPaymentStatusRequestType {

    // Field access binds these fields directly, so field names must match propOrder. With no
    // elementFormDefault, the header is unqualified. required=true only shapes the schema and is
    // not checked during unmarshalling without validation.
    @XmlElement(required = true)
    protected HeaderRequestType requestHeader;
    // A plain String with no format check here, so any text unmarshals. Callers parsing it as a
    // UUID must handle bad input and null.
    @XmlElement(required = true)
    protected String paymentUUID;
    // Optional XML-DSig element with a capitalised name. Null leaves the element out.
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected SignatureType signature;

    /**
     * Gets the value of the requestHeader property.
     * 
     * @return
     *     possible object is
     *     {@link HeaderRequestType }
     *     
     */
    public HeaderRequestType getRequestHeader() {
        return requestHeader;
    }

    /**
     * Sets the value of the requestHeader property.
     * 
     * @param value
     *     allowed object is
     *     {@link HeaderRequestType }
     *     
     */
    public void setRequestHeader(HeaderRequestType value) {
        this.requestHeader = value;
    }

    /**
     * Gets the value of the paymentUUID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPaymentUUID() {
        return paymentUUID;
    }

    /**
     * Sets the value of the paymentUUID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPaymentUUID(String value) {
        this.paymentUUID = value;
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
