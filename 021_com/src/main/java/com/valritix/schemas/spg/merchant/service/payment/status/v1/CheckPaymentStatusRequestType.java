/*
 * Carries a status query: a header, the payment identifier as text and an optional XML signature,
 * bound field by field in the propOrder sequence.
 */
package com.valritix.schemas.spg.merchant.service.payment.status.v1;

import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import org.w3._2000._09.xmldsig.SignatureType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CheckPaymentStatusRequestType complex type: a portal asks the status of a
 * payment it registered.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckPaymentStatusRequestType", propOrder = {
    "requestHeader",
    "paymentUUID",
    "signature"
})
public class CheckPaymentStatusRequestType {

    @XmlElement(required = true)
    protected HeaderRequestType requestHeader;
    // Plain string with no format check here; it holds whatever identifier the sender gives.
    @XmlElement(required = true)
    protected String paymentUUID;
    // The capital S and the xmldsig namespace make this the standard ds:Signature element. It is
    // optional, so a null signature is simply not written.
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected SignatureType signature;

    public HeaderRequestType getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(HeaderRequestType value) {
        this.requestHeader = value;
    }

    public String getPaymentUUID() {
        return paymentUUID;
    }

    public void setPaymentUUID(String value) {
        this.paymentUUID = value;
    }

    public SignatureType getSignature() {
        return signature;
    }

    public void setSignature(SignatureType value) {
        this.signature = value;
    }

}
