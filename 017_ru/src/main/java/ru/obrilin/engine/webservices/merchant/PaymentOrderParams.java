/*
 * Request bean for paymentOrder, sent as a single element whose seven string fields are all
 * attributes marked required. Binding is by field, so each setter only stores the value. Nothing
 * here checks format or length, and a field left unset stays null, so its attribute is omitted
 * when marshalled.
 */
package ru.obrilin.engine.webservices.merchant;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "paymentOrderParams")
public class PaymentOrderParams {

    @XmlAttribute(required = true)
    protected String orderId;
    /**
     * year and month are strings rather than numbers, so whatever text is set, for example 07 with
     * its leading zero, is sent exactly as given.
     */
    @XmlAttribute(required = true)
    protected String year;
    @XmlAttribute(required = true)
    protected String month;
    @XmlAttribute(required = true)
    protected String pan;
    @XmlAttribute(required = true)
    protected String cvc;
    @XmlAttribute(required = true)
    protected String cardholderName;
    /**
     * Required here, though language is optional in OrderStatusRequest and OrderParams.
     */
    @XmlAttribute(required = true)
    protected String language;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String value) {
        this.orderId = value;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String value) {
        this.year = value;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String value) {
        this.month = value;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String value) {
        this.pan = value;
    }

    public String getCvc() {
        return cvc;
    }

    public void setCvc(String value) {
        this.cvc = value;
    }

    public String getCardholderName() {
        return cardholderName;
    }

    public void setCardholderName(String value) {
        this.cardholderName = value;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String value) {
        this.language = value;
    }

}
