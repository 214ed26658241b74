/*
 * Stand-in for the payer notification service (NotificationServiceInterface), to which SPG
 * passes the final status of a payment (sendNotification) through notificationServiceClient so
 * that the payer is told of it.
 */
package com.valritix.spg.stubs;

import javax.jws.WebService;

import com.valritix.schemas.spg.notification.service.send.v1.SendNotificationRequestType;
import com.valritix.schemas.spg.notification.service.send.v1.SendNotificationResponseType;
import com.valritix.schemas.spg.notification.service.v1.FaultResponse;
import com.valritix.schemas.spg.notification.service.v1.NotificationServiceInterface;
import com.valritix.schemas.spg.service.common.v1.NotificationInformationType;

/**
 * Keeps every notification in {@link #RECEIVED} and answers it: a request without a usable
 * header with a SOAP fault, one without notificationInfo, spID or payment status with result
 * {@link SpgAnswers#MALFORMED}, any other with result "0". The answer carries the request's
 * header back and is signed when {@link AnswerSigner} is told to.
 */
@WebService(serviceName = "NotificationService", portName = "NotificationServicePort",
        targetNamespace = "http://schemas.valritix.com/spg/notification/service/v1",
        endpointInterface = "com.valritix.schemas.spg.notification.service.v1.NotificationServiceInterface")
public class PayerNotificationService implements NotificationServiceInterface {

    /** The notifications received; getSignature() of one tells whether it came signed. */
    public static final Received<SendNotificationRequestType> RECEIVED = new Received<SendNotificationRequestType>();

    @Override
    public SendNotificationResponseType sendNotification(SendNotificationRequestType request) throws FaultResponse {
        RECEIVED.add(request);
        String problem = SpgAnswers.headerProblem(request.getRequestHeader());
        if (problem != null) {
            throw new FaultResponse(problem, SpgAnswers.fault(problem));
        }
        NotificationInformationType info = request.getNotificationInfo();
        if (info == null || info.getSpID() == null || info.getPaymentStatus() == null
                || info.getPaymentStatus().getStatus() == null) {
            problem = "The notificationInfo, its spID or its paymentStatus is missing.";
        }
        SendNotificationResponseType response = new SendNotificationResponseType();
        response.setResponseHeader(SpgAnswers.responseHeader(request.getRequestHeader()));
        response.setRequestHeader(request.getRequestHeader());
        response.setResponseResult(SpgAnswers.result(problem));
        return response;
    }
}
