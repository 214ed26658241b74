/*
 * Describes a bank with four optional string elements: Name, CorrespondentBankAccount, BIK and
 * SWIFT. Each is written in that order when it is non-null. The class accepts any combination of
 * them.
 */
package ru.mirono.xsd.organization;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BankType complex type: a bank, named by BIK or by SWIFT.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BankType", propOrder = {
    "name",
    "correspondentBankAccount",
    "bik",
    "swift"
})
public class BankType {

    @XmlElement(name = "Name")
    protected String name;
    @XmlElement(name = "CorrespondentBankAccount")
    protected String correspondentBankAccount;
    // With field access, the annotation names BIK and SWIFT appear in the XML, not the lower-case
    // field names or the getter names.
    @XmlElement(name = "BIK")
    protected String bik;
    @XmlElement(name = "SWIFT")
    protected String swift;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getCorrespondentBankAccount() {
        return correspondentBankAccount;
    }

    public void setCorrespondentBankAccount(String value) {
        this.correspondentBankAccount = value;
    }

    public String getBIK() {
        return bik;
    }

    public void setBIK(String value) {
        this.bik = value;
    }

    public String getSWIFT() {
        return swift;
    }

    public void setSWIFT(String value) {
        this.swift = value;
    }

}
