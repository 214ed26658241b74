/*
 * JAXB bean with a required result and an optional form address, written in that order.
 */
package com.valritix.schemas.spg.service.register.payment.v1;

import com.valritix.schemas.spg.service.common.v1.ResultResponseType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RegisterPaymentAcquirerResultType complex type: the result and the URL of
 * the payment form.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegisterPaymentAcquirerResultType", propOrder = {
    "result",
    "formURL"
})
public class RegisterPaymentAcquirerResultType {

    // Required in the binding, but the setter accepts null, so callers must set it before
    // marshalling.
    @XmlElement(required = true)
    protected ResultResponseType result;
    // Optional plain String. The address is neither parsed nor checked here, and null leaves the
    // element out.
    protected String formURL;

    public ResultResponseType getResult() {
        return result;
    }

    public void setResult(ResultResponseType value) {
        this.result = value;
    }

    public String getFormURL() {
        return formURL;
    }

    public void setFormURL(String value) {
        this.formURL = value;
    }

}
