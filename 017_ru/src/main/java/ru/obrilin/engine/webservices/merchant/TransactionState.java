/*
 * Order transaction states that JAXB maps to XML strings equal to the constant names, matched
 * case-sensitively.
 */
package ru.obrilin.engine.webservices.merchant;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "transactionState")
@XmlEnum
public enum TransactionState {
    CREATED,
    APPROVED,
    DECLINED,
    REVERSED,
    DEPOSITED,
    REFUNDED;

    public String value() {
        return name();
    }

    /**
     * Unknown or null text throws an exception rather than returning null.
     */
    public static TransactionState fromValue(String v) {
        return valueOf(v);
    }
}
