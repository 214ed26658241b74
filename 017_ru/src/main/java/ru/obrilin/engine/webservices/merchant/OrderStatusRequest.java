/*
 * Request bean for getOrderStatus: orderId is a required attribute and language an optional one,
 * both bound straight from the fields; a null language leaves that attribute out.
 */
package ru.obrilin.engine.webservices.merchant;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "orderStatusRequest")
public class OrderStatusRequest {

    @XmlAttribute(required = true)
    protected String orderId;
    @XmlAttribute
    protected String language;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String value) {
        this.orderId = value;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String value) {
        this.language = value;
    }

}
