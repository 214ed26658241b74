package com.valritix.schemas.spg.service.confirm.payment.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import ru.mirono.xsd.paymentinfo.IncomeType;
import ru.mirono.xsd.paymentinfo.PaymentType;

/**
 * <p>Java class for ConfirmationType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * <complexType name="ConfirmationType">
 * <sequence>
 * <element ref="{http://mirono.ru/xsd/PaymentInfo}FinalPayment" minOccurs="0"/>
 * <element ref="{http://mirono.ru/xsd/PaymentInfo}Income" minOccurs="0"/>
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
    @XmlElement(name = "FinalPayment", namespace = "http://mirono.ru/xsd/PaymentInfo")
    protected PaymentType paymentConfirm;
    // These types come from another package, so their content follows that package's own schema
    // binding.
    @XmlElement(name = "Income", namespace = "http://mirono.ru/xsd/PaymentInfo")
    protected IncomeType incomeConfirm;

    /**
     * Gets the value of the paymentConfirm property.
     *
     * @return
     *     possible object is
     *     {@link PaymentType }
     *
     */
    public PaymentType getFinalPayment() {
        return paymentConfirm;
    }

    /**
     * Sets the value of the paymentConfirm property.
     *
     * @param value
     *     allowed object is
     *     {@link PaymentType }
     *
     */
    public void setFinalPayment(PaymentType value) {
        // Stored as given, with no link to incomeConfirm; setting one leaves the other unchanged.
        this.paymentConfirm = value;
    }

    /**
     * Gets the value of the incomeConfirm property.
     *
     * @return
     *     possible object is
     *     {@link IncomeType }
     *
     */
    public IncomeType getIncome() {
        return incomeConfirm;
    }

    /**
     * Sets the value of the incomeConfirm property.
     *
     * @param value
     *     allowed object is
     *     {@link IncomeType }
     *
     */
    public void setIncome(IncomeType value) {
        this.incomeConfirm = value;
    }

}
