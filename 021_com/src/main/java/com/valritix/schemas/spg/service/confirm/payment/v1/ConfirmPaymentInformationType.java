package com.valritix.schemas.spg.service.confirm.payment.v1;

import com.valritix.schemas.spg.service.common.v1.PaymentStatusType;
import com.valritix.schemas.spg.service.common.v1.SystemType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ConfirmPaymentInformationType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * <complexType name="ConfirmPaymentInformationType">
 * <sequence>
 * <element name="paymentStatus" type="PaymentStatusType"/>
 * <element name="confirmation" type="ConfirmationType" minOccurs="0"/>
 * <element name="acquirer" type="SystemType" minOccurs="0"/>
 * <element name="paymentStatusFormURL" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * </sequence>
 * <attribute name="paymentUUID" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConfirmPaymentInformationType", propOrder = {
        "paymentStatus",
        "confirmation",
        "acquirer",
        "paymentStatusFormURL"
})
public class ConfirmPaymentInformationType {

    // This is the only required element. confirmation, acquirer and the form URL may be null, and
    // then they do not appear.
    @XmlElement(required = true)
    protected PaymentStatusType paymentStatus;
    // ConfirmationType has only optional parts, so a non-null but empty confirmation marshals as
    // an empty element.
    protected ConfirmationType confirmation;
    protected SystemType acquirer;
    // A plain string: no URL syntax check happens on set or on marshal.
    protected String paymentStatusFormURL;

    // Mapped as an attribute, so it sits outside propOrder. required is not checked on marshal,
    // and a null UUID drops the attribute.
    @XmlAttribute(name = "paymentUUID", required = true)
    protected String paymentUUID;

    /**
     * Gets the value of the paymentStatus property.
     *
     * @return
     *     possible object is
     *     {@link PaymentStatusType }
     *
     */
    public PaymentStatusType getPaymentStatus() {
        return paymentStatus;
    }

    /**
     * Sets the value of the paymentStatus property.
     *
     * @param value
     *     allowed object is
     *     {@link PaymentStatusType }
     *
     */
    public void setPaymentStatus(PaymentStatusType value) {
        // Holds the reference given; the nested status object is shared, not copied.
        this.paymentStatus = value;
    }

    /**
     * Gets the value of the confirmation property.
     *
     * @return
     *     possible object is
     *     {@link ConfirmationType }
     *
     */
    public ConfirmationType getConfirmation() {
        return confirmation;
    }

    /**
     * Sets the value of the confirmation property.
     *
     * @param value
     *     allowed object is
     *     {@link ConfirmationType }
     *
     */
    public void setConfirmation(ConfirmationType value) {
        this.confirmation = value;
    }

    /**
     * Gets the value of the acquirer property.
     *
     * @return
     *     possible object is
     *     {@link SystemType }
     *
     */
    public SystemType getAcquirer() {
        return acquirer;
    }

    /**
     * Sets the value of the acquirer property.
     *
     * @param value
     *     allowed object is
     *     {@link SystemType }
     *
     */
    public void setAcquirer(SystemType value) {
        this.acquirer = value;
    }

    /**
     * Gets the value of the paymentStatusFormURL property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPaymentStatusFormURL() {
        return paymentStatusFormURL;
    }

    /**
     * Sets the value of the paymentStatusFormURL property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPaymentStatusFormURL(String value) {
        this.paymentStatusFormURL = value;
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
        // Any string is accepted; format and uniqueness are not checked here.
        this.paymentUUID = value;
    }

}
