package com.valritix.schemas.spg.service.payment.details.v1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the com.valritix.schemas.spg.service.payment.details.v1 package.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _PaymentDetails_QNAME = new QName("http://schemas.valritix.com/spg/service/payment/details/v1", "paymentDetails");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.valritix.schemas.spg.service.payment.details.v1
     */
    public ObjectFactory() {
    }

    public PaymentDetailsType createPaymentDetailsType() {
        return new PaymentDetailsType();
    }

    public PaymentDetailsType.AdditionalData createPaymentDetailsTypeAdditionalData() {
        return new PaymentDetailsType.AdditionalData();
    }

    @XmlElementDecl(namespace = "http://schemas.valritix.com/spg/service/payment/details/v1", name = "paymentDetails")
    public JAXBElement<PaymentDetailsType> createPaymentDetails(PaymentDetailsType value) {
        return new JAXBElement<PaymentDetailsType>(_PaymentDetails_QNAME, PaymentDetailsType.class, null, value);
    }

}
