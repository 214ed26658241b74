/*
 * Holds an organization's Code and Name as two elements in the SMEV envelope namespace. With field
 * access, JAXB reads and writes the fields directly, so the getters and setters serve only Java
 * callers.
 */
package ru.gosuslugi.smev.rev120315;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for orgExternalType complex type: an organization by its SMEV code and name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "orgExternalType", propOrder = {
    "code",
    "name"
})
public class OrgExternalType {

    // Each element names its namespace explicitly. The required flag only marks the schema, and a
    // null field is left out on marshalling.
    @XmlElement(name = "Code", namespace = "http://smev.gosuslugi.ru/rev120315", required = true)
    protected String code;
    @XmlElement(name = "Name", namespace = "http://smev.gosuslugi.ru/rev120315", required = true)
    protected String name;

    public String getCode() {
        return code;
    }

    public void setCode(String value) {
        this.code = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
