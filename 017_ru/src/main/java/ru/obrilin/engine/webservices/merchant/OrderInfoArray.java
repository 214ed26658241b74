/*
 * Wraps the list that getLastOrders returns; each entry becomes an item element.
 */
package ru.obrilin.engine.webservices.merchant;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "orderInfoArray", propOrder = {
        "item"
})
public class OrderInfoArray {

    // Because item is nillable, null entries are kept as xsi:nil items, so readers of getItem must
    // expect nulls.
    @XmlElement(nillable = true)
    protected List<OrderInfo> item;


    public List<OrderInfo> getItem() {
        if (item == null) {
            item = new java.util.ArrayList<>();
        }
        return this.item;
    }

}
