/*
 * Reply of getOrderStatus, filled by JAXB from the response attributes plus a repeated params
 * child element. Fields bind directly, so setters matter only for Java code that builds instances
 * itself. The four required ints, orderStatus, errorCode, amount and authCode, read as 0 when the
 * reply omits them, so a 0 alone does not show that the attribute was present. Optional string
 * attributes stay null instead.
 */
package ru.obrilin.engine.webservices.merchant;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "orderStatusResponse", propOrder = {
        "params"
})
public class OrderStatusResponse {

    // The only child element; it stays null until getParams creates it.
    protected List<ServiceParam> params;
    // A bare int with no enum here, so callers compare raw numbers.
    @XmlAttribute(required = true)
    protected int orderStatus;
    @XmlAttribute(required = true)
    protected int errorCode;
    @XmlAttribute
    protected String errorMessage;
    @XmlAttribute
    protected String orderNumber;
    @XmlAttribute
    protected String pan;
    @XmlAttribute
    protected String expiration;
    @XmlAttribute
    protected String cardholderName;
    // An int here while OrderInfo carries amounts as long, so amounts above 2147483647 cannot be
    // represented in this reply.
    @XmlAttribute(required = true)
    protected int amount;
    @XmlAttribute
    protected String currency;
    @XmlAttribute
    protected String approvalCode;
    // A required int, unlike the optional string approvalCode, so it is never null and defaults to
    // 0.
    @XmlAttribute(required = true)
    protected int authCode;
    @XmlAttribute
    protected String ip;
    // Read from xs:dateTime lexical form; a reply without it leaves date null.
    @XmlAttribute
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar date;
    @XmlAttribute
    protected String orderDescription;
    @XmlAttribute
    protected String merchantLogin;
    @XmlAttribute
    protected String actionCodeDescription;
    @XmlAttribute
    protected String clientId;
    @XmlAttribute
    protected String bindingId;

    // Creates an empty list on first call and returns the live field, so it never returns null,
    // even when the reply had no params.
    public List<ServiceParam> getParams() {
        if (params == null) {
            params = new java.util.ArrayList<>();
        }
        return this.params;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int value) {
        this.orderStatus = value;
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

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String value) {
        this.orderNumber = value;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String value) {
        this.pan = value;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String value) {
        this.expiration = value;
    }

    public String getCardholderName() {
        return cardholderName;
    }

    public void setCardholderName(String value) {
        this.cardholderName = value;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int value) {
        this.amount = value;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String value) {
        this.currency = value;
    }

    public String getApprovalCode() {
        return approvalCode;
    }

    public void setApprovalCode(String value) {
        this.approvalCode = value;
    }

    public int getAuthCode() {
        return authCode;
    }

    public void setAuthCode(int value) {
        this.authCode = value;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String value) {
        this.ip = value;
    }

    public XMLGregorianCalendar getDate() {
        return date;
    }

    public void setDate(XMLGregorianCalendar value) {
        this.date = value;
    }

    public String getOrderDescription() {
        return orderDescription;
    }

    public void setOrderDescription(String value) {
        this.orderDescription = value;
    }

    public String getMerchantLogin() {
        return merchantLogin;
    }

    public void setMerchantLogin(String value) {
        this.merchantLogin = value;
    }

    public String getActionCodeDescription() {
        return actionCodeDescription;
    }

    public void setActionCodeDescription(String value) {
        this.actionCodeDescription = value;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String value) {
        this.clientId = value;
    }

    public String getBindingId() {
        return bindingId;
    }

    public void setBindingId(String value) {
        this.bindingId = value;
    }
}
