/*
 * Request parameters for reversing an order, carried as one required orderId attribute of the
 * reversalOrderParams XML type.
 */
package ru.obrilin.engine.webservices.merchant;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reversalOrderParams")
public class ReversalOrderParams {

    /**
     * A null id is left out of the marshalled XML even though the attribute is flagged as
     * required.
     */
    @XmlAttribute(required = true)
    protected String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String value) {
        this.orderId = value;
    }
}
