package com.valritix.schemas.spg.notification.service.send.v1;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.valritix.schemas.spg.notification.service.send.v1 package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.valritix.schemas.spg.notification.service.send.v1
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SendNotificationResponseType }
     * 
     */
    public SendNotificationResponseType createSendNotificationResponseType() {
        // The instance starts with every field null, required ones included. The caller must fill
        // them before sending.
        return new SendNotificationResponseType();
    }

    /**
     * Create an instance of {@link SendNotificationRequestType }
     * 
     */
    public SendNotificationRequestType createSendNotificationRequestType() {
        // This package declares no global elements. Its types travel only inside the wrappers from
        // the messages package factory.
        return new SendNotificationRequestType();
    }

}
