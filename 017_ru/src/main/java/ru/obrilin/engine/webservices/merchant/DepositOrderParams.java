/*
 * Request bean for depositOrder: orderId and depositAmount both go out as required XML attributes,
 * bound directly from the fields.
 */
package ru.obrilin.engine.webservices.merchant;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "depositOrderParams")
public class DepositOrderParams {

    @XmlAttribute(required = true)
    protected String orderId;
    /**
     * An int, so an attribute that was never set is sent as 0, and values stop at 2147483647.
     */
    @XmlAttribute(required = true)
    protected int depositAmount;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String value) {
        this.orderId = value;
    }

    public int getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(int value) {
        this.depositAmount = value;
    }

}
