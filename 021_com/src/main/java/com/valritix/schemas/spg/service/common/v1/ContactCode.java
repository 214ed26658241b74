package com.valritix.schemas.spg.service.common.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ContactCode.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="ContactCode">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="PHONE_NUMBER"/>
 *     &lt;enumeration value="MAIL"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ContactCode")
@XmlEnum
public enum ContactCode {

    /**
     * The constant names are the XML values, so renaming a constant changes what is sent and read.
     */
    PHONE_NUMBER,
    MAIL;

    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for an unknown string and NullPointerException for
     * null.
     */
    public static ContactCode fromValue(String v) {
        return valueOf(v);
    }

}
