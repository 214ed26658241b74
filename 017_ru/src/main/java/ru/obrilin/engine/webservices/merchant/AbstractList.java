/*
 * Empty abstract middle link between AbstractCollection and ArrayList; its @XmlSeeAlso pulls
 * ArrayList into the JAXB context whenever this type is known.
 */
package ru.obrilin.engine.webservices.merchant;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "abstractList")
@XmlSeeAlso({
        ArrayList.class
})
public abstract class AbstractList extends AbstractCollection {

}
