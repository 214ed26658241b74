package ru.mirono.xsd.organization;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the ru.mirono.xsd.organization package.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: ru.mirono.xsd.organization
     */
    public ObjectFactory() {
    }

    public OrganizationType createOrganizationType() {
        return new OrganizationType();
    }

    public KFOType createKFOType() {
        return new KFOType();
    }

    public AccountType createAccountType() {
        return new AccountType();
    }

    public BankType createBankType() {
        return new BankType();
    }

}
