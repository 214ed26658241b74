package ru.mirono.gisgmp.xsd._116.messagedata;

import ru.mirono.gisgmp.xsd._116.pgu_importrequest.ImportRequestType;
import ru.mirono.gisgmp.xsd._116.ticket.TicketType;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the ru.mirono.gisgmp.xsd._116.messagedata package.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _ImportRequest_QNAME = new QName("http://mirono.ru/gisgmp/xsd/116/MessageData", "ImportRequest");
    private final static QName _Ticket_QNAME = new QName("http://mirono.ru/gisgmp/xsd/116/MessageData", "Ticket");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: ru.mirono.gisgmp.xsd._116.messagedata
     */
    public ObjectFactory() {
    }

    @XmlElementDecl(namespace = "http://mirono.ru/gisgmp/xsd/116/MessageData", name = "ImportRequest", substitutionHeadNamespace = "http://mirono.ru/gisgmp/xsd/116/Message", substitutionHeadName = "RequestMessageData")
    public JAXBElement<ImportRequestType> createImportRequest(ImportRequestType value) {
        return new JAXBElement<ImportRequestType>(_ImportRequest_QNAME, ImportRequestType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://mirono.ru/gisgmp/xsd/116/MessageData", name = "Ticket", substitutionHeadNamespace = "http://mirono.ru/gisgmp/xsd/116/Message", substitutionHeadName = "ResponseMessageData")
    public JAXBElement<TicketType> createTicket(TicketType value) {
        return new JAXBElement<TicketType>(_Ticket_QNAME, TicketType.class, null, value);
    }

}
