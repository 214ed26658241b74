/*
 * Request parameters for refunding an order, bound by JAXB to two required attributes of the
 * refundOrderParams type.
 */
package ru.obrilin.engine.webservices.merchant;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "refundOrderParams")
public class RefundOrderParams {

    @XmlAttribute(required = true)
    protected String orderId;
    /**
     * This is a primitive int, so if the attribute is missing on unmarshal the amount stays 0
     * rather than null.
     */
    @XmlAttribute(required = true)
    protected int refundAmount;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String value) {
        this.orderId = value;
    }

    public int getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(int value) {
        this.refundAmount = value;
    }
}
