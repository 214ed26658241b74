/*
 * Pairs an account number with an optional bank. The Account element is marked required, and Bank
 * is written only when a BankType is set.
 */
package ru.mirono.xsd.organization;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AccountType complex type: an account and the bank that keeps it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountType", propOrder = {
    "account",
    "bank"
})
public class AccountType {

    @XmlElement(name = "Account", required = true)
    protected String account;
    // This element is optional, so a null bank is simply omitted from the output.
    @XmlElement(name = "Bank")
    protected BankType bank;

    public String getAccount() {
        return account;
    }

    public void setAccount(String value) {
        this.account = value;
    }

    public BankType getBank() {
        return bank;
    }

    public void setBank(BankType value) {
        this.bank = value;
    }

}
