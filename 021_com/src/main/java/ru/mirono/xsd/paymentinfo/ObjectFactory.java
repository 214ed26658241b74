package ru.mirono.xsd.paymentinfo;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the ru.mirono.xsd.paymentinfo package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _PaymentInfoType_QNAME = new QName("http://mirono.ru/xsd/PaymentInfo", "PaymentInfoType");
    private final static QName _IncomeInfoType_QNAME = new QName("http://mirono.ru/xsd/PaymentInfo", "IncomeInfoType");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: ru.mirono.xsd.paymentinfo
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link PaymentType }
     * 
     */
    public PaymentType createPaymentType() {
        return new PaymentType();
    }

    /**
     * Create an instance of {@link IncomeInfoType }
     * 
     */
    public IncomeInfoType createIncomeInfoType() {
        return new IncomeInfoType();
    }

    /**
     * Create an instance of {@link PaymentInfoType }
     * 
     */
    public PaymentInfoType createPaymentInfoType() {
        return new PaymentInfoType();
    }

    /**
     * Create an instance of {@link PaymentIdentificationDataType }
     * 
     */
    public PaymentIdentificationDataType createPaymentIdentificationDataType() {
        return new PaymentIdentificationDataType();
    }

    /**
     * Create an instance of {@link PaymentType.AdditionalData }
     * 
     */
    public PaymentType.AdditionalData createPaymentTypeAdditionalData() {
        // AdditionalData is a nested class, so its factory name joins the outer and inner class
        // names.
        return new PaymentType.AdditionalData();
    }

    /**
     * Create an instance of {@link IncomeInfoType.IncomeRows }
     * 
     */
    public IncomeInfoType.IncomeRows createIncomeInfoTypeIncomeRows() {
        return new IncomeInfoType.IncomeRows();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link PaymentInfoType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://mirono.ru/xsd/PaymentInfo", name = "PaymentInfoType")
    public JAXBElement<PaymentInfoType> createPaymentInfoType(PaymentInfoType value) {
        // The null scope declares a global root element. This QName decides the name written on
        // marshalling, while the annotation above maps that name on unmarshalling, so the two must
        // stay identical.
        return new JAXBElement<PaymentInfoType>(_PaymentInfoType_QNAME, PaymentInfoType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link IncomeInfoType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://mirono.ru/xsd/PaymentInfo", name = "IncomeInfoType")
    public JAXBElement<IncomeInfoType> createIncomeInfoType(IncomeInfoType value) {
        // The root element shares its name with the type IncomeInfoType. It is a separate
        // declaration and a separate QName from the PaymentInfoType root.
        return new JAXBElement<IncomeInfoType>(_IncomeInfoType_QNAME, IncomeInfoType.class, null, value);
    }

}
