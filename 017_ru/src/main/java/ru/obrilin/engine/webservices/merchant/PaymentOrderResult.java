/*
 * Holds the outcome of a payment-order call as a JAXB-bound bean. All six of its fields map to XML
 * attributes of the paymentOrderResult type, and they are read and written through field access,
 * not through the accessors.
 */
package ru.obrilin.engine.webservices.merchant;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "paymentOrderResult")
public class PaymentOrderResult {

    /**
     * The required flag shapes the generated schema. Because this is a primitive int, it reads 0
     * when the attribute is absent, so a missing code looks the same as a code of 0.
     */
    @XmlAttribute(required = true)
    protected int errorCode;
    /**
     * Optional string attributes left null stay null and are left out of the marshalled XML.
     */
    @XmlAttribute
    protected String errorMessage;
    @XmlAttribute
    protected String info;
    @XmlAttribute
    protected String redirect;
    @XmlAttribute
    protected String acsUrl;
    @XmlAttribute
    protected String paReq;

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

    public String getInfo() {
        return info;
    }

    public void setInfo(String value) {
        this.info = value;
    }

    public String getRedirect() {
        return redirect;
    }

    public void setRedirect(String value) {
        this.redirect = value;
    }

    public String getAcsUrl() {
        return acsUrl;
    }

    public void setAcsUrl(String value) {
        this.acsUrl = value;
    }

    public String getPaReq() {
        return paReq;
    }

    public void setPaReq(String value) {
        this.paReq = value;
    }
}
