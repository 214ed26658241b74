package com.valritix.schemas.spg.service.confirm.payment.v1;

import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.w3._2000._09.xmldsig.SignatureType;

/**
 * <p>Java class for ConfirmPaymentRequestType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * <complexType name="ConfirmPaymentRequestType">
 * <sequence>
 * <element name="requestHeader" type="HeaderRequestType"/>
 * <element name="paymentInfo" type="ConfirmPaymentInformationType"/>
 * <element ref="{http://www.w3.org/2000/09/xmldsig#}Signature" minOccurs="0"/>
 * </sequence>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConfirmPaymentRequestType", propOrder = {
    "requestHeader",
    "paymentInfo",
    "signature"
})
public class ConfirmPaymentRequestType {

    // Header and payment info are both required by the schema, but neither is checked at set or
    // marshal time without schema validation.
    @XmlElement(required = true)
    protected HeaderRequestType requestHeader;

    @XmlElement(required = true)
    protected ConfirmPaymentInformationType paymentInfo;

    // Bound as the xmldsig Signature element in the W3C namespace, not this package's namespace,
    // and kept last in propOrder after the header and payment info. Optional: a null signature
    // writes nothing.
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
     * Gets the value of the paymentInfo property.
     *
     * @return
     *     possible object is
     *     {@link ConfirmPaymentInformationType }
     *
     */
    public ConfirmPaymentInformationType getPaymentInfo() {
        return paymentInfo;
    }

    /**
     * Sets the value of the paymentInfo property.
     *
     * @param value
     *     allowed object is
     *     {@link ConfirmPaymentInformationType }
     *
     */
    public void setPaymentInfo(ConfirmPaymentInformationType value) {
        this.paymentInfo = value;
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
        // The signature is stored as given; nothing here verifies it against the rest of the
        // request.
        this.signature = value;
    }

}
