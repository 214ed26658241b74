/*
 * Maps an organization XML element to a plain JAXB bean. Its elements are written in propOrder
 * order: Name, INN, KPP, optional OGRN, then a nested Account. The setters store values without
 * any checks.
 */
package ru.mirono.xsd.organization;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB bind the protected fields directly, so accessor names such as getINN do
 * not affect the XML names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrganizationType", propOrder = {
    "name",
    "inn",
    "kpp",
    "ogrn",
    "account"
})
@XmlSeeAlso({
    // Makes KFOType known to any JAXBContext built from this class, so subclass instances can be
    // bound too.
    KFOType.class
})
public class OrganizationType {

    @XmlElement(name = "Name", required = true)
    protected String name;
    @XmlElement(name = "INN", required = true)
    protected String inn;
    @XmlElement(name = "KPP", required = true)
    protected String kpp;
    // This is the only element not marked required, so it may be absent and stay null after
    // unmarshalling.
    @XmlElement(name = "OGRN")
    protected String ogrn;
    @XmlElement(name = "Account", required = true)
    protected AccountType account;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getINN() {
        return inn;
    }

    public void setINN(String value) {
        this.inn = value;
    }

    public String getKPP() {
        return kpp;
    }

    public void setKPP(String value) {
        this.kpp = value;
    }

    public String getOGRN() {
        return ogrn;
    }

    public void setOGRN(String value) {
        this.ogrn = value;
    }

    public AccountType getAccount() {
        return account;
    }

    public void setAccount(AccountType value) {
        this.account = value;
    }

}
