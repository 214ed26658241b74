/*
 * The XML form of each page view is its exact constant name; fromValue throws on any other string,
 * such as lowercase.
 */
package ru.obrilin.engine.webservices.merchant;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "pageViewEnum")
@XmlEnum
public enum PageViewEnum {

    MOBILE, DESKTOP;

    public String value() {
        return name();
    }

    public static PageViewEnum fromValue(String v) {
        return valueOf(v);
    }
}
