package com.valritix.schemas.spg.acquirer.service.payment.status.v1;

import com.valritix.schemas.spg.service.common.v1.PaymentAcquirerStatusType;
import com.valritix.schemas.spg.service.common.v1.ResultResponseType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmationType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CheckPaymentStatusResultType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckPaymentStatusResultType", propOrder = {
    "result",
    "confirmation",
    "paymentStatus"
})
public class CheckPaymentStatusResultType {

    // Order is result, confirmation, status, per propOrder. Result is required in the schema, but
    // without validation it can still arrive null.
    @XmlElement(required = true)
    protected ResultResponseType result;
    // Optional, so null when absent. Nothing in this class ties its presence to the value of
    // result.
    protected ConfirmationType confirmation;
    // Also optional and independent of confirmation. Either, both or neither may be null.
    protected PaymentAcquirerStatusType paymentStatus;

    /**
     * Gets the value of the result property.
     * 
     * @return
     *     possible object is
     *     {@link ResultResponseType }
     *     
     */
    public ResultResponseType getResult() {
        return result;
    }

    /**
     * Sets the value of the result property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResultResponseType }
     *     
     */
    public void setResult(ResultResponseType value) {
        this.result = value;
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
     * Gets the value of the paymentStatus property.
     * 
     * @return
     *     possible object is
     *     {@link PaymentAcquirerStatusType }
     *     
     */
    public PaymentAcquirerStatusType getPaymentStatus() {
        return paymentStatus;
    }

    /**
     * Sets the value of the paymentStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link PaymentAcquirerStatusType }
     *     
     */
    public void setPaymentStatus(PaymentAcquirerStatusType value) {
        this.paymentStatus = value;
    }

}
