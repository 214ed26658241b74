package com.valritix.schemas.spg.acquirer.service.payment.status.v1;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.valritix.schemas.spg.acquirer.service.payment.status.v1 package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.valritix.schemas.spg.acquirer.service.payment.status.v1
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link CheckPaymentStatusRequestType }
     * 
     */
    public CheckPaymentStatusRequestType createCheckPaymentStatusRequestType() {
        // JAXBContext finds these types through this @XmlRegistry class when built from the
        // package name. None of them is a root element; the messages factory wraps them.
        return new CheckPaymentStatusRequestType();
    }

    /**
     * Create an instance of {@link CheckPaymentStatusResponseType }
     * 
     */
    public CheckPaymentStatusResponseType createCheckPaymentStatusResponseType() {
        return new CheckPaymentStatusResponseType();
    }

    /**
     * Create an instance of {@link CheckPaymentStatusResultType }
     * 
     */
    public CheckPaymentStatusResultType createCheckPaymentStatusResultType() {
        return new CheckPaymentStatusResultType();
    }

}
