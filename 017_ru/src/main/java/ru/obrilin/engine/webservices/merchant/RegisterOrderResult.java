/*
 * Result of registering an order, bound by JAXB with formUrl as a child element and the order id
 * and error details as attributes.
 */
package ru.obrilin.engine.webservices.merchant;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists only formUrl because attributes are never ordered there. JAXB rejects the class
 * if a new element field is added without also being listed here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "registerOrderResult", propOrder = {
        "formUrl"
})
public class RegisterOrderResult {

    protected String formUrl;
    @XmlAttribute
    protected String orderId;
    @XmlAttribute(required = true)
    protected int errorCode;
    @XmlAttribute
    protected String errorMessage;

    public String getFormUrl() {
        return formUrl;
    }

    public void setFormUrl(String value) {
        this.formUrl = value;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String value) {
        this.orderId = value;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int value) {
        this.errorCode = value;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String value) {
        this.errorMessage = value;
    }
}
