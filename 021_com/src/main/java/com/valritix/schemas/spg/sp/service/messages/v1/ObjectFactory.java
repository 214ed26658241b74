package com.valritix.schemas.spg.sp.service.messages.v1;

import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentRequestType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentResponseType;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.valritix.schemas.spg.sp.service.messages.v1 package. 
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

    private final static QName _ConfirmPaymentResponse_QNAME = new QName("http://schemas.valritix.com/spg/sp/service/messages/v1", "confirmPaymentResponse");
    private final static QName _ConfirmPaymentRequest_QNAME = new QName("http://schemas.valritix.com/spg/sp/service/messages/v1", "confirmPaymentRequest");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.valritix.schemas.spg.sp.service.messages.v1
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConfirmPaymentResponseType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.valritix.com/spg/sp/service/messages/v1", name = "confirmPaymentResponse")
    public JAXBElement<ConfirmPaymentResponseType> createConfirmPaymentResponse(ConfirmPaymentResponseType value) {
        // The null scope makes this a global element rather than one local to an enclosing type. A
        // null value yields an element that JAXB marks as nil.
        return new JAXBElement<ConfirmPaymentResponseType>(_ConfirmPaymentResponse_QNAME, ConfirmPaymentResponseType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConfirmPaymentRequestType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.valritix.com/spg/sp/service/messages/v1", name = "confirmPaymentRequest")
    public JAXBElement<ConfirmPaymentRequestType> createConfirmPaymentRequest(ConfirmPaymentRequestType value) {
        // This follows the same pattern for the request element. Changing the QName without
        // changing the annotation would make marshalled output disagree with the registry.
        return new JAXBElement<ConfirmPaymentRequestType>(_ConfirmPaymentRequest_QNAME, ConfirmPaymentRequestType.class, null, value);
    }

}
