/*
 * Request bean for registerOrder and registerOrderPreAuth. returnUrl, params and clientId become
 * child elements, written in that propOrder sequence, and every other field is an attribute.
 * Fields are bound directly, so the setters and the lazy list matter only to Java callers building
 * a request.
 */
package ru.obrilin.engine.webservices.merchant;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "orderParams", propOrder = {
        "returnUrl",
        "params",
        "clientId"
})
public class OrderParams {

    // Marked required in the schema, but the setter accepts null and no check here stops a request
    // from going out without it.
    @XmlElement(required = true)
    protected String returnUrl;
    protected List<ServiceParam> params;
    // Has no annotation, so FIELD access maps it to an optional clientId element written after
    // params.
    protected String clientId;
    @XmlAttribute(required = true)
    protected String merchantOrderNumber;
    @XmlAttribute
    protected String description;
    // An int amount, so 0 is sent when it was never set, and values stop at 2147483647.
    @XmlAttribute(required = true)
    protected int amount;
    @XmlAttribute
    protected String currency;
    @XmlAttribute
    protected String language;
    // Written as the PageViewEnum constant name, MOBILE or DESKTOP; null omits the attribute.
    @XmlAttribute
    protected PageViewEnum pageView;

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String value) {
        this.returnUrl = value;
    }

    // Lazily created live list; add ServiceParam entries to it directly, as there is no setter.
    public List<ServiceParam> getParams() {
        if (params == null) {
            params = new java.util.ArrayList<>();
        }
        return this.params;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String value) {
        this.clientId = value;
    }

    public String getMerchantOrderNumber() {
        return merchantOrderNumber;
    }

    public void setMerchantOrderNumber(String value) {
        this.merchantOrderNumber = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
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

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String value) {
        this.language = value;
    }

    public PageViewEnum getPageView() {
        return pageView;
    }

    public void setPageView(PageViewEnum value) {
        this.pageView = value;
    }

}
