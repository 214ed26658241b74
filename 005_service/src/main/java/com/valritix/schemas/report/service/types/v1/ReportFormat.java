package com.valritix.schemas.report.service.types.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ReportFormat.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ReportFormat">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="HTML"/>
 *     &lt;enumeration value="PDF"/>
 *     &lt;enumeration value="EXCEL"/>
 *     &lt;enumeration value="XLSX"/>
 *     &lt;enumeration value="WORD"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ReportFormat")
@XmlEnum
public enum ReportFormat {

    /**
     * The XML value is exactly the constant name. Renaming or reordering by name changes what is
     * sent and accepted.
     */
    HTML,
    PDF,
    EXCEL,
    XLSX,
    WORD;

    public String value() {
        return name();
    }

    /**
     * Matching is exact and case-sensitive. For example, "pdf" throws IllegalArgumentException,
     * and null throws NullPointerException.
     */
    public static ReportFormat fromValue(String v) {
        return valueOf(v);
    }

}
