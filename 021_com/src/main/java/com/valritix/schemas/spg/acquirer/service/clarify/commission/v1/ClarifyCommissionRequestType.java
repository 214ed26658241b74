package com.valritix.schemas.spg.acquirer.service.clarify.commission.v1;

import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.payment.details.v1.PaymentDetailsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.w3._2000._09.xmldsig.SignatureType;

/**
 * <p>Java class for ClarifyCommissionRequestType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClarifyCommissionRequestType", propOrder = {
    "requestHeader",
    "paymentDetails",
    "signature"
})
public class ClarifyCommissionRequestType {

    // Field access binds these fields directly, so field names must keep matching the propOrder
    // entries, and the accessors below play no part in the XML mapping. The package sets no
    // elementFormDefault, so requestHeader is written without a namespace. required=true only
    // shapes the schema; without schema validation a missing header unmarshals as null.
    @XmlElement(required = true)
    protected HeaderRequestType requestHeader;
    // Unlike its siblings, this element is qualified with the payment details namespace. If the
    // namespace is dropped, incoming elements no longer match and the field stays null.
    @XmlElement(namespace = "http://schemas.valritix.com/spg/service/payment/details/v1", required = true)
    protected PaymentDetailsType paymentDetails;
    // Optional XML-DSig element, named with a capital S. When null, the element is left out of the
    // output.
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
     * Gets the value of the paymentDetails property.
     * 
     * @return
     *     possible object is
     *     {@link PaymentDetailsType }
     *     
     */
    public PaymentDetailsType getPaymentDetails() {
        return paymentDetails;
    }

    /**
     * Sets the value of the paymentDetails property.
     * 
     * @param value
     *     allowed object is
     *     {@link PaymentDetailsType }
     *     
     */
    public void setPaymentDetails(PaymentDetailsType value) {
        this.paymentDetails = value;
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
