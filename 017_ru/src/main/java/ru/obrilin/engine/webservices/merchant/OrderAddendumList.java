/*
 * Bottom of the empty collection chain; it adds no fields to ArrayList and is bound as
 * orderAddendumList.
 */
package ru.obrilin.engine.webservices.merchant;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "orderAddendumList")
public class OrderAddendumList
        extends ArrayList {

}
