/*
 * Declares the JAX-WS contract for a single SOAP operation, confirmPayment, which reports that a
 * service payment has been carried out. With BARE parameter style, the request body is the
 * confirmPaymentRequest element from the messages namespace, bound to ConfirmPaymentRequestType.
 * The reply is the confirmPaymentResponse element, bound to ConfirmPaymentResponseType. Failures
 * reach callers as FaultResponse.
 */
package com.valritix.schemas.spg.sp.service.v1;

import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentRequestType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentResponseType;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Интерфейс для работы с поставщиком услуг
 * 
 */
@WebService(
    name = "ServiceProviderServiceInterface",
    targetNamespace = "http://schemas.valritix.com/spg/sp/service/v1"
)
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({
    // These registries are added to the JAXB context built for this interface. The messages
    // ObjectFactory supplies the element declarations that give the bare request and response
    // their root names. Removing an entry leaves types reachable only through it unknown to the
    // context.
    ru.mirono.xsd.common.ObjectFactory.class, 
    com.valritix.schemas.spg.service.common.v1.ObjectFactory.class, 
    ru.mirono.xsd.budgetindex.ObjectFactory.class, 
    org.w3._2000._09.xmldsig.ObjectFactory.class, 
    ru.mirono.xsd.organization.ObjectFactory.class, 
    com.valritix.schemas.spg.service.confirm.payment.v1.ObjectFactory.class, 
    ru.mirono.xsd.paymentinfo.ObjectFactory.class, 
    com.valritix.schemas.spg.sp.service.messages.v1.ObjectFactory.class
})
public interface ServiceProviderServiceInterface {

    /**
     * Подтверждение факта исполнения платежа по услуге
     * 
     * @param confirmPaymentRequest
     * @return
     *     returns com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentResponseType
     * @throws FaultResponse
     */
    @WebResult(name = "confirmPaymentResponse", targetNamespace = "http://schemas.valritix.com/spg/sp/service/messages/v1", partName = "confirmPaymentResponse")
    @WebMethod(operationName = "confirmPayment", action = "urn:confirmPayment")
    public ConfirmPaymentResponseType confirmPayment(
        @WebParam(partName = "confirmPaymentRequest", name = "confirmPaymentRequest", targetNamespace = "http://schemas.valritix.com/spg/sp/service/messages/v1")
        ConfirmPaymentRequestType confirmPaymentRequest
    ) throws FaultResponse;
}
