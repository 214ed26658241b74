package com.valritix.schemas.spg.acquirer.service.payment.status.v1;

import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.HeaderResponseType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.w3._2000._09.xmldsig.SignatureType;

/**
 * <p>Java class for CheckPaymentStatusResponseType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckPaymentStatusResponseType", propOrder = {
    "responseHeader",
    "requestHeader",
    "paymentStatusResult",
    "signature"
})
public class CheckPaymentStatusResponseType {

    // Element order follows propOrder: response header, request header, status result, signature.
    // required=true is enforced only when a schema is set on the unmarshaller, so this may be
    // null.
    @XmlElement(required = true)
    protected HeaderResponseType responseHeader;
    // Optional, so it is null whenever the element is absent, even in schema-valid responses.
    protected HeaderRequestType requestHeader;
    // The element is named paymentStatusResult, not the type's name. It is required in the schema
    // only.
    @XmlElement(required = true)
    protected CheckPaymentStatusResultType paymentStatusResult;
    // Optional XML-DSig element in its own namespace. A null field omits it from the output.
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
     * Gets the value of the paymentStatusResult property.
     * 
     * @return
     *     possible object is
     *     {@link CheckPaymentStatusResultType }
     *     
     */
    public CheckPaymentStatusResultType getPaymentStatusResult() {
        return paymentStatusResult;
    }

    /**
     * Sets the value of the paymentStatusResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link CheckPaymentStatusResultType }
     *     
     */
    public void setPaymentStatusResult(CheckPaymentStatusResultType value) {
        this.paymentStatusResult = value;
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
