package ru.mirono.xsd.budgetindex;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the ru.mirono.xsd.budgetindex package.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: ru.mirono.xsd.budgetindex
     */
    public ObjectFactory() {
    }

    public BudgetIndexType createBudgetIndexType() {
        return new BudgetIndexType();
    }

}
