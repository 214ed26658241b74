/*
 * Empty abstract root of the collection types; @XmlSeeAlso makes JAXB load AbstractList, and
 * through it the rest of the chain.
 */
package ru.obrilin.engine.webservices.merchant;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "abstractCollection")
@XmlSeeAlso({
        AbstractList.class
})
public abstract class AbstractCollection {
}
