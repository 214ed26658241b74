/*
 * Request asking for payments by status: a header, a required parameters block that wraps a list
 * of status codes, and an optional signature. The nested DeadPaymentsParameters class is the
 * anonymous inner type of that block. Callers fill it through its live status list rather than
 * through a setter.
 */
package com.valritix.schemas.spg.merchant.service.payment.status.v1;

import com.valritix.schemas.spg.service.common.v1.DeadPaymentStatusCode;
import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import org.w3._2000._09.xmldsig.SignatureType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GetDeadPaymentsRequestType complex type: asks SPG to deliver again the
 * confirmations of the given statuses that did not reach the sender.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetDeadPaymentsRequestType", propOrder = {
    "requestHeader",
    "deadPaymentsParameters",
    "signature"
})
public class GetDeadPaymentsRequestType {

    @XmlElement(required = true)
    protected HeaderRequestType requestHeader;
    // Required, but stays null until a caller sets an instance, for example one made with new
    // DeadPaymentsParameters().
    @XmlElement(required = true)
    protected GetDeadPaymentsRequestType.DeadPaymentsParameters deadPaymentsParameters;
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected SignatureType signature;

    public HeaderRequestType getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(HeaderRequestType value) {
        this.requestHeader = value;
    }

    public GetDeadPaymentsRequestType.DeadPaymentsParameters getDeadPaymentsParameters() {
        return deadPaymentsParameters;
    }

    public void setDeadPaymentsParameters(GetDeadPaymentsRequestType.DeadPaymentsParameters value) {
        this.deadPaymentsParameters = value;
    }

    public SignatureType getSignature() {
        return signature;
    }

    public void setSignature(SignatureType value) {
        this.signature = value;
    }

    /**
     * <p>Java class for anonymous complex type: the payment statuses asked for.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "statuses"
    })
    public static class DeadPaymentsParameters {

        // Left null until first read; with FIELD access, JAXB fills it directly when
        // unmarshalling.
        @XmlElement(required = true)
        protected List<DeadPaymentStatusCode> statuses;

        /**
         * Gets the value of the statuses property, a live list.
         */
        public List<DeadPaymentStatusCode> getStatuses() {
            // Lazy creation means getStatuses never returns null. Adding two codes to the returned
            // list writes two statuses elements in that order; leaving the list empty writes none,
            // despite the required flag.
            if (statuses == null) {
                statuses = new ArrayList<DeadPaymentStatusCode>();
            }
            return this.statuses;
        }

    }

}
