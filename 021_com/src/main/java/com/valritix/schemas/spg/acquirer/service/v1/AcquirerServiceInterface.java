/*
 * Declares the four SOAP operations of the acquirer side as a JAX-WS endpoint interface. Each
 * operation takes one request document, returns one response document, and can end in
 * FaultResponse, which travels as a SOAP fault. With bare parameter style the request parameter is
 * the whole SOAP body element named by its WebParam, and the return value becomes the body element
 * named by WebResult, both in the acquirer messages namespace. The XmlSeeAlso list puts the object
 * factories of every message, common, payment info and signature package into the JAXB context, so
 * the nested types of these documents can be bound.
 */
package com.valritix.schemas.spg.acquirer.service.v1;

import com.valritix.schemas.spg.acquirer.service.clarify.commission.v1.ClarifyCommissionRequestType;
import com.valritix.schemas.spg.acquirer.service.clarify.commission.v1.ClarifyCommissionResponseType;
import com.valritix.schemas.spg.acquirer.service.payment.status.v1.CheckPaymentStatusRequestType;
import com.valritix.schemas.spg.acquirer.service.payment.status.v1.CheckPaymentStatusResponseType;
import com.valritix.schemas.spg.acquirer.service.receive.commission.v1.ReceiveCommissionRequestType;
import com.valritix.schemas.spg.acquirer.service.receive.commission.v1.ReceiveCommissionResponseType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentAcquirerResponseType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentRequestType;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Acquirer service, called by SPG: payment registration, commission clarification and
 * commission rates, payment status.
 */
@WebService(targetNamespace = "http://schemas.valritix.com/spg/acquirer/service/v1", name = "AcquirerServiceInterface")
@XmlSeeAlso({com.valritix.schemas.spg.acquirer.service.messages.v1.ObjectFactory.class, com.valritix.schemas.spg.acquirer.service.clarify.commission.v1.ObjectFactory.class, com.valritix.schemas.spg.acquirer.service.payment.status.v1.ObjectFactory.class, com.valritix.schemas.spg.acquirer.service.receive.commission.v1.ObjectFactory.class, com.valritix.schemas.spg.service.register.payment.v1.ObjectFactory.class, com.valritix.schemas.spg.service.payment.details.v1.ObjectFactory.class, com.valritix.schemas.spg.service.confirm.payment.v1.ObjectFactory.class, com.valritix.schemas.spg.service.common.v1.ObjectFactory.class, ru.mirono.xsd.paymentinfo.ObjectFactory.class, ru.mirono.xsd.organization.ObjectFactory.class, ru.mirono.xsd.budgetindex.ObjectFactory.class, org.w3._2000._09.xmldsig.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface AcquirerServiceInterface {

    // Uses the same request type as the merchant interface's registerPayment but answers with
    // RegisterPaymentAcquirerResponseType, so each side has its own response shape.
    @WebMethod(operationName = "registerPayment", action = "urn:registerPayment")
    @WebResult(name = "registerPaymentResponse", targetNamespace = "http://schemas.valritix.com/spg/acquirer/service/messages/v1", partName = "registerPaymentResponse")
    public RegisterPaymentAcquirerResponseType registerPayment(
        @WebParam(partName = "registerPaymentRequest", name = "registerPaymentRequest", targetNamespace = "http://schemas.valritix.com/spg/acquirer/service/messages/v1")
        RegisterPaymentRequestType registerPaymentRequest
    ) throws FaultResponse;

    // Request and response types come from the clarify commission package. Changing the element
    // name or namespace here changes the body element on the wire for both client and server.
    @WebMethod(operationName = "clarifyCommission", action = "urn:clarifyCommission")
    @WebResult(name = "clarifyCommissionResponse", targetNamespace = "http://schemas.valritix.com/spg/acquirer/service/messages/v1", partName = "clarifyCommissionResponse")
    public ClarifyCommissionResponseType clarifyCommission(
        @WebParam(partName = "clarifyCommissionRequest", name = "clarifyCommissionRequest", targetNamespace = "http://schemas.valritix.com/spg/acquirer/service/messages/v1")
        ClarifyCommissionRequestType clarifyCommissionRequest
    ) throws FaultResponse;

    // Uses the receive commission package. That package sets its own namespace in its
    // package-info, apart from the messages namespace of the body element.
    @WebMethod(operationName = "receiveCommission", action = "urn:receiveCommission")
    @WebResult(name = "receiveCommissionResponse", targetNamespace = "http://schemas.valritix.com/spg/acquirer/service/messages/v1", partName = "receiveCommissionResponse")
    public ReceiveCommissionResponseType receiveCommission(
        @WebParam(partName = "receiveCommissionRequest", name = "receiveCommissionRequest", targetNamespace = "http://schemas.valritix.com/spg/acquirer/service/messages/v1")
        ReceiveCommissionRequestType receiveCommissionRequest
    ) throws FaultResponse;

    // Types come from the acquirer payment status package, not the merchant one with the same
    // simple names; the imports decide which is meant.
    @WebMethod(operationName = "checkPaymentStatus", action = "urn:checkPaymentStatus")
    @WebResult(name = "checkPaymentStatusResponse", targetNamespace = "http://schemas.valritix.com/spg/acquirer/service/messages/v1", partName = "checkPaymentStatusResponse")
    public CheckPaymentStatusResponseType checkPaymentStatus(
        @WebParam(partName = "checkPaymentStatusRequest", name = "checkPaymentStatusRequest", targetNamespace = "http://schemas.valritix.com/spg/acquirer/service/messages/v1")
        CheckPaymentStatusRequestType checkPaymentStatusRequest
    ) throws FaultResponse;
}
