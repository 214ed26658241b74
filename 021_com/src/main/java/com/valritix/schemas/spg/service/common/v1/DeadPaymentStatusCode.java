package com.valritix.schemas.spg.service.common.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DeadPaymentStatusCode.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="DeadPaymentStatusCode">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="APRP"/>
 *     &lt;enumeration value="APRI"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "DeadPaymentStatusCode")
@XmlEnum
public enum DeadPaymentStatusCode {

    /**
     * The constant names are the XML values, so renaming a constant changes the wire format.
     */
    APRP,
    APRI;

    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for an unknown code and NullPointerException for
     * null.
     */
    public static DeadPaymentStatusCode fromValue(String v) {
        return valueOf(v);
    }

}
