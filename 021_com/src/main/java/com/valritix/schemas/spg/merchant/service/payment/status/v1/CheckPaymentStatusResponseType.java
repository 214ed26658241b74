/*
 * Holds the answer to a status query: a response header, an optional request header, the result,
 * optional payment information and an optional signature. JAXB reads and writes the fields
 * directly in the propOrder sequence. Reordering that list changes the XML element order that the
 * other party parses.
 */
package com.valritix.schemas.spg.merchant.service.payment.status.v1;

import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.HeaderResponseType;
import com.valritix.schemas.spg.service.common.v1.ResultResponseType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentInformationType;
import org.w3._2000._09.xmldsig.SignatureType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CheckPaymentStatusResponseType complex type: the result and, when the payment
 * is known, its status as a confirmation would carry it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckPaymentStatusResponseType", propOrder = {
    "responseHeader",
    "requestHeader",
    "responseResult",
    "paymentInfo",
    "signature"
})
public class CheckPaymentStatusResponseType {

    @XmlElement(required = true)
    protected HeaderResponseType responseHeader;
    // Optional, with no required flag; a null value leaves the element out.
    protected HeaderRequestType requestHeader;
    @XmlElement(required = true)
    protected ResultResponseType responseResult;
    // Null when there is no payment information to report. The element is then omitted, so readers
    // must test for null before using it.
    protected ConfirmPaymentInformationType paymentInfo;
    // The signature sits last in propOrder, after all the content elements.
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected SignatureType signature;

    public HeaderResponseType getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(HeaderResponseType value) {
        this.responseHeader = value;
    }

    public HeaderRequestType getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(HeaderRequestType value) {
        this.requestHeader = value;
    }

    public ResultResponseType getResponseResult() {
        return responseResult;
    }

    public void setResponseResult(ResultResponseType value) {
        this.responseResult = value;
    }

    public ConfirmPaymentInformationType getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(ConfirmPaymentInformationType value) {
        this.paymentInfo = value;
    }

    public SignatureType getSignature() {
        return signature;
    }

    public void setSignature(SignatureType value) {
        this.signature = value;
    }

}
