/*
 * Declares the five SOAP operations of the merchant endpoint for JAX-WS. Each takes one request
 * document and either returns one response document or throws this package's FaultResponse, not
 * the acquirer class of the same name. Bare parameter style makes each parameter the entire SOAP
 * body element. The WebParam and WebResult names and namespace therefore must match the global
 * elements declared in the merchant messages ObjectFactory, and all ten do. The XmlSeeAlso list
 * loads that factory, plus the factories of every payload, common, payment info and signature
 * package, into one JAXB context.
 */
package com.valritix.schemas.spg.merchant.service.v1;

import com.valritix.schemas.spg.merchant.service.payment.status.v1.CheckPaymentStatusRequestType;
import com.valritix.schemas.spg.merchant.service.payment.status.v1.CheckPaymentStatusResponseType;
import com.valritix.schemas.spg.merchant.service.payment.status.v1.GetDeadPaymentsRequestType;
import com.valritix.schemas.spg.merchant.service.payment.status.v1.GetDeadPaymentsResponseType;
import com.valritix.schemas.spg.merchant.service.register.commission.v1.RegisterCommissionRequestType;
import com.valritix.schemas.spg.merchant.service.register.commission.v1.RegisterCommissionResponseType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentRequestType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentResponseType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentMerchantResponseType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentRequestType;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Merchant service of SPG: portals register payments and ask their status, acquirers register
 * commissions and confirm payments, the aggregator asks for undelivered confirmations.
 */
@WebService(targetNamespace = "http://schemas.valritix.com/spg/merchant/service/v1", name = "MerchantServiceInterface")
@XmlSeeAlso({com.valritix.schemas.spg.merchant.service.messages.v1.ObjectFactory.class, com.valritix.schemas.spg.merchant.service.payment.status.v1.ObjectFactory.class, com.valritix.schemas.spg.merchant.service.register.commission.v1.ObjectFactory.class, com.valritix.schemas.spg.service.register.payment.v1.ObjectFactory.class, com.valritix.schemas.spg.service.payment.details.v1.ObjectFactory.class, com.valritix.schemas.spg.service.confirm.payment.v1.ObjectFactory.class, com.valritix.schemas.spg.service.common.v1.ObjectFactory.class, ru.mirono.xsd.paymentinfo.ObjectFactory.class, ru.mirono.xsd.organization.ObjectFactory.class, ru.mirono.xsd.budgetindex.ObjectFactory.class, org.w3._2000._09.xmldsig.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface MerchantServiceInterface {

    // Same request type as the acquirer interface's registerPayment, but the answer is the
    // merchant response variant.
    @WebMethod(operationName = "registerPayment", action = "urn:registerPayment")
    @WebResult(name = "registerPaymentResponse", targetNamespace = "http://schemas.valritix.com/spg/merchant/service/messages/v1", partName = "registerPaymentResponse")
    public RegisterPaymentMerchantResponseType registerPayment(
        @WebParam(partName = "registerPaymentRequest", name = "registerPaymentRequest", targetNamespace = "http://schemas.valritix.com/spg/merchant/service/messages/v1")
        RegisterPaymentRequestType registerPaymentRequest
    ) throws FaultResponse;

    // The answer holds payment information only when there is some, so callers must allow a null
    // paymentInfo.
    @WebMethod(operationName = "checkPaymentStatus", action = "urn:checkPaymentStatus")
    @WebResult(name = "checkPaymentStatusResponse", targetNamespace = "http://schemas.valritix.com/spg/merchant/service/messages/v1", partName = "checkPaymentStatusResponse")
    public CheckPaymentStatusResponseType checkPaymentStatus(
        @WebParam(partName = "checkPaymentStatusRequest", name = "checkPaymentStatusRequest", targetNamespace = "http://schemas.valritix.com/spg/merchant/service/messages/v1")
        CheckPaymentStatusRequestType checkPaymentStatusRequest
    ) throws FaultResponse;

    // The commission is sent as a BigDecimal amount tied to a payment UUID; the response reports
    // only a result.
    @WebMethod(operationName = "registerCommission", action = "urn:registerCommission")
    @WebResult(name = "registerCommissionResponse", targetNamespace = "http://schemas.valritix.com/spg/merchant/service/messages/v1", partName = "registerCommissionResponse")
    public RegisterCommissionResponseType registerCommission(
        @WebParam(partName = "registerCommissionRequest", name = "registerCommissionRequest", targetNamespace = "http://schemas.valritix.com/spg/merchant/service/messages/v1")
        RegisterCommissionRequestType registerCommissionRequest
    ) throws FaultResponse;

    // Uses the shared confirm payment types; the response element is confirmPaymentResponse in the
    // merchant messages namespace.
    @WebMethod(operationName = "confirmPayment", action = "urn:confirmPayment")
    @WebResult(name = "confirmPaymentResponse", targetNamespace = "http://schemas.valritix.com/spg/merchant/service/messages/v1", partName = "confirmPaymentResponse")
    public ConfirmPaymentResponseType confirmPayment(
        @WebParam(partName = "confirmPaymentRequest", name = "confirmPaymentRequest", targetNamespace = "http://schemas.valritix.com/spg/merchant/service/messages/v1")
        ConfirmPaymentRequestType confirmPaymentRequest
    ) throws FaultResponse;

    // The request lists the status codes asked for. The response returns headers and a result,
    // with no payment list.
    @WebMethod(operationName = "getDeadPayments", action = "urn:getDeadPayments")
    @WebResult(name = "getDeadPaymentsResponse", targetNamespace = "http://schemas.valritix.com/spg/merchant/service/messages/v1", partName = "getDeadPaymentsResponse")
    public GetDeadPaymentsResponseType getDeadPayments(
        @WebParam(partName = "getDeadPaymentsRequest", name = "getDeadPaymentsRequest", targetNamespace = "http://schemas.valritix.com/spg/merchant/service/messages/v1")
        GetDeadPaymentsRequestType getDeadPaymentsRequest
    ) throws FaultResponse;
}
