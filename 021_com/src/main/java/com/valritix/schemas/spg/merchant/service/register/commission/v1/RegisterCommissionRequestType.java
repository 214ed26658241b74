/*
 * Request that attaches an amount to a payment identified by its UUID string, with a header and an
 * optional signature. The element order is fixed by propOrder, and JAXB binds the fields directly.
 */
package com.valritix.schemas.spg.merchant.service.register.commission.v1;

import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import org.w3._2000._09.xmldsig.SignatureType;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RegisterCommissionRequestType complex type: an acquirer registers the
 * commission (in roubles) it charges for a payment.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegisterCommissionRequestType", propOrder = {
    "requestHeader",
    "paymentUUID",
    "amount",
    "signature"
})
public class RegisterCommissionRequestType {

    @XmlElement(required = true)
    protected HeaderRequestType requestHeader;
    // Required string with no format check in this class.
    @XmlElement(required = true)
    protected String paymentUUID;
    // BigDecimal keeps the decimal exactly as sent: new BigDecimal("12.50") stays 12.50 with scale
    // 2. Compare amounts with compareTo, since equals treats 12.5 and 12.50 as different.
    @XmlElement(required = true)
    protected BigDecimal amount;
    // Optional ds:Signature; a null value omits it.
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

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal value) {
        this.amount = value;
    }

    public SignatureType getSignature() {
        return signature;
    }

    public void setSignature(SignatureType value) {
        this.signature = value;
    }

}
