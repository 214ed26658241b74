/*
 * A JAXB bean pairing an optional bank with the payment's identifier, used as
 * PaymentIdentificationData by PaymentType and IncomeRowType. Bank is written before
 * SystemIdentifier.
 */
package ru.mirono.xsd.paymentinfo;

import ru.mirono.xsd.organization.BankType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PaymentIdentificationDataType complex type: the bank and the payment's
 * identifier in the bank's system.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentIdentificationDataType", propOrder = {
    "bank",
    "systemIdentifier"
})
public class PaymentIdentificationDataType {

    @XmlElement(name = "Bank")
    protected BankType bank;
    // Required by the schema, yet only validation against it would reject a null. A null Bank is
    // simply left out.
    @XmlElement(name = "SystemIdentifier", required = true)
    protected String systemIdentifier;

    public BankType getBank() {
        return bank;
    }

    public void setBank(BankType value) {
        this.bank = value;
    }

    public String getSystemIdentifier() {
        return systemIdentifier;
    }

    public void setSystemIdentifier(String value) {
        this.systemIdentifier = value;
    }

}
