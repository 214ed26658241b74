package ru.mirono.gisgmp._02000000.smevgisgmpservice;

import ru.gosuslugi.smev.rev120315.BaseMessageType;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the ru.mirono.gisgmp._02000000.smevgisgmpservice package.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _GISGMPTransferMsg_QNAME = new QName("http://mirono.ru/gisgmp/02000000/SmevGISGMPService/", "GISGMPTransferMsg");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: ru.mirono.gisgmp._02000000.smevgisgmpservice
     */
    public ObjectFactory() {
    }

    @XmlElementDecl(namespace = "http://mirono.ru/gisgmp/02000000/SmevGISGMPService/", name = "GISGMPTransferMsg")
    public JAXBElement<BaseMessageType> createGISGMPTransferMsg(BaseMessageType value) {
        return new JAXBElement<BaseMessageType>(_GISGMPTransferMsg_QNAME, BaseMessageType.class, null, value);
    }

}
