/*
 * Gives JAXB a registry of no-argument factory methods, one for each confirm-payment class. Each
 * call returns a new, empty instance whose fields stay null until set.
 */
package com.valritix.schemas.spg.service.confirm.payment.v1;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * schema-derived class in this package.
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * The required requestHeader and paymentInfo start out null, so the caller fills them in.
     */
    public ConfirmPaymentRequestType createConfirmPaymentRequestType() {
        return new ConfirmPaymentRequestType();
    }

    public ConfirmPaymentResponseType createConfirmPaymentResponseType() {
        return new ConfirmPaymentResponseType();
    }

    public ConfirmationType createConfirmationType() {
        return new ConfirmationType();
    }

    public ConfirmPaymentInformationType createConfirmPaymentInformationType() {
        return new ConfirmPaymentInformationType();
    }
}
