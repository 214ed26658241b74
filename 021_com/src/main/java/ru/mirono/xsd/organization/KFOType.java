package ru.mirono.xsd.organization;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for KFOType complex type: an organization of the financial bodies, as
 * {@link OrganizationType}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "KFOType")
public class KFOType extends OrganizationType {

}
