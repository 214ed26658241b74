package ru.mirono.gisgmp.xsd._116.paymentinfo;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the ru.mirono.gisgmp.xsd._116.paymentinfo package.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: ru.mirono.gisgmp.xsd._116.paymentinfo
     */
    public ObjectFactory() {
    }

    public PaymentType createPaymentType() {
        return new PaymentType();
    }

    public IncomeRowType createIncomeRowType() {
        return new IncomeRowType();
    }

    public Income createIncome() {
        return new Income();
    }

    public Income.IncomeRows createIncomeIncomeRows() {
        return new Income.IncomeRows();
    }

}
