/*
 * Declares the JAX-WS contract of one SOAP operation, GISGMPTransferMsg, whose request and
 * response share the same wrapper element and wrapper class, BaseMessageType. The caller passes a
 * Message header and a MessageData body in holders, and the reply comes back in those same
 * holders. XmlSeeAlso lists the object factories so the JAXB context also knows the import
 * request, ticket, payment and result classes that travel inside the untyped message data.
 */
package ru.mirono.gisgmp._02000000.smevgisgmpservice;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Holder;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

import ru.gosuslugi.smev.rev120315.MessageDataType;
import ru.gosuslugi.smev.rev120315.MessageType;

/**
 * GIS GMP service over SMEV 2: one operation that sends a message and receives the answer in the
 * same holders.
 */
@WebService(targetNamespace = "http://mirono.ru/gisgmp/02000000/SmevGISGMPService/", name = "SmevGISGMPService")
@XmlSeeAlso({ObjectFactory.class, ru.gosuslugi.smev.rev120315.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.message.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.messagedata.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.pgu_importrequest.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.paymentinfo.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.ticket.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.errinfo.ObjectFactory.class})
public interface SmevGISGMPService {

    // Both parameters are INOUT, so after the call each Holder's value is the matching part of the
    // answer. The request values the caller placed there are replaced, and the reply must be read
    // from the holders that were passed in.
    @WebMethod(operationName = "GISGMPTransferMsg", action = "http://mirono.ru/gisgmp/02000000/SmevGISGMPService/GISGMPTransferMsg")
    @RequestWrapper(localName = "GISGMPTransferMsg", targetNamespace = "http://mirono.ru/gisgmp/02000000/SmevGISGMPService/", className = "ru.gosuslugi.smev.rev120315.BaseMessageType")
    @ResponseWrapper(localName = "GISGMPTransferMsg", targetNamespace = "http://mirono.ru/gisgmp/02000000/SmevGISGMPService/", className = "ru.gosuslugi.smev.rev120315.BaseMessageType")
    public void gisgmpTransferMsg(
        @WebParam(mode = WebParam.Mode.INOUT, name = "Message", targetNamespace = "http://smev.gosuslugi.ru/rev120315")
        Holder<MessageType> message,
        @WebParam(mode = WebParam.Mode.INOUT, name = "MessageData", targetNamespace = "http://smev.gosuslugi.ru/rev120315")
        Holder<MessageDataType> messageData
    );
}
