/*
 * Stand-in for a portal's service provider service (ServiceProviderServiceInterface), to which
 * SPG reports the outcome of a payment (confirmPayment) through serviceProviderServiceClient:
 * right after the acquirer's confirmation and again from the undelivered requests job.
 */
package com.valritix.spg.stubs;

import javax.jws.WebService;

import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentInformationType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentRequestType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentResponseType;
import com.valritix.schemas.spg.sp.service.v1.FaultResponse;
import com.valritix.schemas.spg.sp.service.v1.ServiceProviderServiceInterface;

/**
 * Keeps every confirmation in {@link #RECEIVED} and answers it: a request without a usable
 * header with a SOAP fault, one without paymentInfo, paymentUUID or payment status with result
 * {@link SpgAnswers#MALFORMED}, any other with result "0". The answer carries the request's
 * header back and is signed when {@link AnswerSigner} is told to.
 */
@WebService(serviceName = "ServiceProviderService", portName = "ServiceProviderServicePort",
        targetNamespace = "http://schemas.valritix.com/spg/sp/service/v1",
        endpointInterface = "com.valritix.schemas.spg.sp.service.v1.ServiceProviderServiceInterface")
public class PortalService implements ServiceProviderServiceInterface {

    /** The confirmations received; getSignature() of one tells whether it came signed. */
    public static final Received<ConfirmPaymentRequestType> RECEIVED = new Received<ConfirmPaymentRequestType>();

    @Override
    public ConfirmPaymentResponseType confirmPayment(ConfirmPaymentRequestType request) throws FaultResponse {
        RECEIVED.add(request);
        String problem = SpgAnswers.headerProblem(request.getRequestHeader());
        if (problem != null) {
            throw new FaultResponse(problem, SpgAnswers.fault(problem));
        }
        ConfirmPaymentInformationType paymentInfo = request.getPaymentInfo();
        if (paymentInfo == null || paymentInfo.getPaymentUUID() == null || paymentInfo.getPaymentStatus() == null
                || paymentInfo.getPaymentStatus().getStatus() == null) {
            problem = "The paymentInfo, its paymentUUID or its paymentStatus is missing.";
        }
        ConfirmPaymentResponseType response = new ConfirmPaymentResponseType();
        response.setResponseHeader(SpgAnswers.responseHeader(request.getRequestHeader()));
        response.setRequestHeader(request.getRequestHeader());
        response.setResponseResult(SpgAnswers.result(problem));
        return response;
    }
}
