package com.valritix.schemas.spg.service.confirm.payment.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import ru.mirono.xsd.paymentinfo.IncomeInfoType;
import ru.mirono.xsd.paymentinfo.PaymentInfoType;

/**
 * <p>Java class for ConfirmationType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * <complexType name="ConfirmationType">
 * <sequence>
 * <element name="paymentConfirm" type="PaymentInfoType" minOccurs="0"/>
 * <element name="incomeConfirm" type="IncomeInfoType" minOccurs="0"/>
 * </sequence>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConfirmationType", propOrder = {
        "paymentConfirm",
        "incomeConfirm"
})
public class ConfirmationType {

    // Both parts are optional, so an instance can hold neither, one or both; nothing here requires
    // at least one.
    protected PaymentInfoType paymentConfirm;
    // These types come from another package, so their content follows that package's own schema
    // binding.
    protected IncomeInfoType incomeConfirm;

    /**
     * Gets the value of the paymentConfirm property.
     *
     * @return
     *     possible object is
     *     {@link PaymentInfoType }
     *
     */
    public PaymentInfoType getPaymentConfirm() {
        return paymentConfirm;
    }

    /**
     * Sets the value of the paymentConfirm property.
     *
     * @param value
     *     allowed object is
     *     {@link PaymentInfoType }
     *
     */
    public void setPaymentConfirm(PaymentInfoType value) {
        // Stored as given, with no link to incomeConfirm; setting one leaves the other unchanged.
        this.paymentConfirm = value;
    }

    /**
     * Gets the value of the incomeConfirm property.
     *
     * @return
     *     possible object is
     *     {@link IncomeInfoType }
     *
     */
    public IncomeInfoType getIncomeConfirm() {
        return incomeConfirm;
    }

    /**
     * Sets the value of the incomeConfirm property.
     *
     * @param value
     *     allowed object is
     *     {@link IncomeInfoType }
     *
     */
    public void setIncomeConfirm(IncomeInfoType value) {
        this.incomeConfirm = value;
    }

}
