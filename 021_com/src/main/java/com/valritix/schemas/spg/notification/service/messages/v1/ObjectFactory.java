package com.valritix.schemas.spg.notification.service.messages.v1;

import com.valritix.schemas.spg.notification.service.send.v1.SendNotificationRequestType;
import com.valritix.schemas.spg.notification.service.send.v1.SendNotificationResponseType;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.valritix.schemas.spg.notification.service.messages.v1 package. 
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

    private final static QName _SendNotificationResponse_QNAME = new QName("http://schemas.valritix.com/spg/notification/service/messages/v1", "sendNotificationResponse");
    private final static QName _SendNotificationRequest_QNAME = new QName("http://schemas.valritix.com/spg/notification/service/messages/v1", "sendNotificationRequest");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.valritix.schemas.spg.notification.service.messages.v1
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SendNotificationResponseType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.valritix.com/spg/notification/service/messages/v1", name = "sendNotificationResponse")
    public JAXBElement<SendNotificationResponseType> createSendNotificationResponse(SendNotificationResponseType value) {
        // The null scope declares a global element, so this wrapper can be the root of a SOAP
        // body. The declared type class fixes what unmarshalling produces for this element name.
        return new JAXBElement<SendNotificationResponseType>(_SendNotificationResponse_QNAME, SendNotificationResponseType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SendNotificationRequestType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.valritix.com/spg/notification/service/messages/v1", name = "sendNotificationRequest")
    public JAXBElement<SendNotificationRequestType> createSendNotificationRequest(SendNotificationRequestType value) {
        // This is the request counterpart of the response wrapper, with the same global scope. The
        // value must be a SendNotificationRequestType.
        return new JAXBElement<SendNotificationRequestType>(_SendNotificationRequest_QNAME, SendNotificationRequestType.class, null, value);
    }

}
