/*
 * Empty XML type arrayList that shadows java.util.ArrayList within this package; its @XmlSeeAlso
 * brings in OrderAddendumList.
 */
package ru.obrilin.engine.webservices.merchant;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "arrayList")
@XmlSeeAlso({
        OrderAddendumList.class
})
public class ArrayList
    extends AbstractList
{


}
