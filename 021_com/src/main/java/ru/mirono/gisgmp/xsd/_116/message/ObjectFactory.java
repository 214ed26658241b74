package ru.mirono.gisgmp.xsd._116.message;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the ru.mirono.gisgmp.xsd._116.message package.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _RequestMessageData_QNAME = new QName("http://mirono.ru/gisgmp/xsd/116/Message", "RequestMessageData");
    private final static QName _ResponseMessageData_QNAME = new QName("http://mirono.ru/gisgmp/xsd/116/Message", "ResponseMessageData");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: ru.mirono.gisgmp.xsd._116.message
     */
    public ObjectFactory() {
    }

    public RequestMessageType createRequestMessageType() {
        return new RequestMessageType();
    }

    public ResponseMessageType createResponseMessageType() {
        return new ResponseMessageType();
    }

    @XmlElementDecl(namespace = "http://mirono.ru/gisgmp/xsd/116/Message", name = "RequestMessageData")
    public JAXBElement<Object> createRequestMessageData(Object value) {
        return new JAXBElement<Object>(_RequestMessageData_QNAME, Object.class, null, value);
    }

    @XmlElementDecl(namespace = "http://mirono.ru/gisgmp/xsd/116/Message", name = "ResponseMessageData")
    public JAXBElement<Object> createResponseMessageData(Object value) {
        return new JAXBElement<Object>(_ResponseMessageData_QNAME, Object.class, null, value);
    }

}
