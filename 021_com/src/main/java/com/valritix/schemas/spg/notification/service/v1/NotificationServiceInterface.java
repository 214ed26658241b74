/*
 * Declares the SOAP contract of the notification endpoint: one operation that takes a
 * SendNotificationRequestType and returns a SendNotificationResponseType, or signals
 * FaultResponse. The bare parameter style puts each message directly in the SOAP body as a single
 * element. XmlSeeAlso lists four ObjectFactory classes, for the messages, send, common and xmldsig
 * packages, so that the JAXB context built for this interface can bind every nested type.
 */
package com.valritix.schemas.spg.notification.service.v1;

import com.valritix.schemas.spg.notification.service.messages.v1.ObjectFactory;
import com.valritix.schemas.spg.notification.service.send.v1.SendNotificationRequestType;
import com.valritix.schemas.spg.notification.service.send.v1.SendNotificationResponseType;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Notification service interface.
 * 
 */
@WebService(targetNamespace = "http://schemas.valritix.com/spg/notification/service/v1", name = "NotificationServiceInterface")
@XmlSeeAlso({ObjectFactory.class, com.valritix.schemas.spg.notification.service.send.v1.ObjectFactory.class, com.valritix.schemas.spg.service.common.v1.ObjectFactory.class, org.w3._2000._09.xmldsig.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface NotificationServiceInterface {

    // In bare style the parameter and result are the body elements themselves. Their names and
    // namespace here must match the sendNotificationRequest and sendNotificationResponse
    // declarations in the messages ObjectFactory.
    @WebMethod(action = "sendNotification")
    @WebResult(name = "sendNotificationResponse", targetNamespace = "http://schemas.valritix.com/spg/notification/service/messages/v1", partName = "sendNotificationResponse")
    public SendNotificationResponseType sendNotification(
        @WebParam(partName = "sendNotificationRequest", name = "sendNotificationRequest", targetNamespace = "http://schemas.valritix.com/spg/notification/service/messages/v1")
        SendNotificationRequestType request
    ) throws FaultResponse;
}
