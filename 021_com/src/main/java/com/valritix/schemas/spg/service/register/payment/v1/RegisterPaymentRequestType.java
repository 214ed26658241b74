/*
 * JAXB bean for a payment registration request, written in the order header, payment details,
 * optional return address, optional rating info, signature. The payment details type comes from
 * its own package and keeps that package's namespace when nested here.
 */
package com.valritix.schemas.spg.service.register.payment.v1;

import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.RatingInfoType;
import com.valritix.schemas.spg.service.payment.details.v1.PaymentDetailsType;
import org.w3._2000._09.xmldsig.SignatureType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RegisterPaymentRequestType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegisterPaymentRequestType", propOrder = {
    "requestHeader",
    "paymentDetails",
    "returnURL",
    "ratingInfo",
    "signature"
})
public class RegisterPaymentRequestType {

    // Required in the binding, but the setter does not reject null.
    @XmlElement(required = true)
    protected HeaderRequestType requestHeader;
    // The explicit namespace keeps the paymentDetails element in the payment details namespace
    // rather than this package's namespace, so the same element shape is used wherever that type
    // appears.
    @XmlElement(namespace = "http://schemas.valritix.com/spg/service/payment/details/v1", required = true)
    protected PaymentDetailsType paymentDetails;
    // Optional plain String. If it is null, the element is left out, and nothing here checks its
    // form.
    protected String returnURL;
    protected RatingInfoType ratingInfo;
    // The last child, written as Signature in the xmldsig namespace.
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected SignatureType signature;

    public HeaderRequestType getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(HeaderRequestType value) {
        this.requestHeader = value;
    }

    public PaymentDetailsType getPaymentDetails() {
        return paymentDetails;
    }

    public void setPaymentDetails(PaymentDetailsType value) {
        this.paymentDetails = value;
    }

    public String getReturnURL() {
        return returnURL;
    }

    public void setReturnURL(String value) {
        this.returnURL = value;
    }

    public RatingInfoType getRatingInfo() {
        return ratingInfo;
    }

    public void setRatingInfo(RatingInfoType value) {
        this.ratingInfo = value;
    }

    public SignatureType getSignature() {
        return signature;
    }

    public void setSignature(SignatureType value) {
        this.signature = value;
    }

}
