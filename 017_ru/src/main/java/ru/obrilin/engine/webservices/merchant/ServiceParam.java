package ru.obrilin.engine.webservices.merchant;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Bound type serviceParam. No caller reads or sets its content, so no member is declared.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serviceParam")
public class ServiceParam {
}
