package com.valritix.schemas.spg.service.confirm.payment.v1;

import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.HeaderResponseType;
import com.valritix.schemas.spg.service.common.v1.ResultResponseType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.w3._2000._09.xmldsig.SignatureType;

/**
 * <p>Java class for ConfirmPaymentResponseType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * <complexType name="ConfirmPaymentResponseType">
 * <sequence>
 * <element name="responseHeader" type="HeaderResponseType"/>
 * <element name="requestHeader" type="HeaderRequestType" minOccurs="0"/>
 * <element name="responseResult" type="ResultResponseType"/>
 * <element ref="{http://www.w3.org/2000/09/xmldsig#}Signature" minOccurs="0"/>
 * </sequence>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConfirmPaymentResponseType", propOrder = {
    "responseHeader",
    "requestHeader",
    "responseResult",
    "signature"
})
public class ConfirmPaymentResponseType {

    // responseHeader and responseResult are required. The optional requestHeader sits between
    // them, so the order is response header, optional request header, result, signature.
    @XmlElement(required = true)
    protected HeaderResponseType responseHeader;
    // Uses the request header type; a null value omits the element.
    protected HeaderRequestType requestHeader;
    // Holds a ResultResponseType, whose resultCode is also required and whose text is optional.
    @XmlElement(required = true)
    protected ResultResponseType responseResult;
    // The optional xmldsig Signature element, kept last by propOrder; nothing here verifies it.
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected SignatureType signature;

    /**
     * Gets the value of the responseHeader property.
     *
     * @return
     *     possible object is
     *     {@link HeaderResponseType }
     *
     */
    public HeaderResponseType getResponseHeader() {
        return responseHeader;
    }

    /**
     * Sets the value of the responseHeader property.
     *
     * @param value
     *     allowed object is
     *     {@link HeaderResponseType }
     *
     */
    public void setResponseHeader(HeaderResponseType value) {
        // Nothing checks that the header is set; a null responseHeader is simply not written.
        this.responseHeader = value;
    }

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
     * Gets the value of the responseResult property.
     *
     * @return
     *     possible object is
     *     {@link ResultResponseType }
     *
     */
    public ResultResponseType getResponseResult() {
        return responseResult;
    }

    /**
     * Sets the value of the responseResult property.
     *
     * @param value
     *     allowed object is
     *     {@link ResultResponseType }
     *
     */
    public void setResponseResult(ResultResponseType value) {
        // Stored by reference, so later edits to the result object show up when marshalled.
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
