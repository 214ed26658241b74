/*
 * Defines the SOAP contract for one operation that takes a payment confirmation request and
 * returns a confirmation response. The bare parameter style puts the request element directly in
 * the SOAP body, with no operation wrapper around it. The XmlSeeAlso list registers extra JAXB
 * object factories so that message contents can use types from those schemas, including XML
 * signature types.
 */
package com.valritix.schemas.spg.sp.service.v1;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

import ru.mirono.xsd.common.ObjectFactory;

/** 
 * SOAP-интерфейс сервис-провайдера для подтверждения платежа.
 */
@XmlSeeAlso({ObjectFactory.class, ru.mirono.xsd.paymentinfo.ObjectFactory.class, com.valritix.schemas.spg.service.common.v1.ObjectFactory.class, com.valritix.schemas.spg.service.confirm.payment.v1.ObjectFactory.class, com.valritix.schemas.spg.sp.service.messages.v1.ObjectFactory.class, org.w3._2000._09.xmldsig.ObjectFactory.class, ru.mirono.xsd.budgetindex.ObjectFactory.class, ru.mirono.xsd.organization.ObjectFactory.class})
@WebService(targetNamespace = "http://schemas.valritix.com/spg/sp/service/v1", name = "ServiceProviderServiceInterface")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface ServiceProviderServiceInterface {

    // The request and response elements use the messages namespace, not the service namespace, and
    // the call is dispatched by the SOAPAction urn:confirmPayment. A FaultResponse thrown here is
    // returned to the caller as a SOAP fault instead of a normal response.
    @WebResult(name = "confirmPaymentResponse", targetNamespace = "http://schemas.valritix.com/spg/sp/service/messages/v1", partName = "confirmPaymentResponse")
    @WebMethod(action = "urn:confirmPayment")
    public com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentResponseType confirmPayment(
        @WebParam(partName = "confirmPaymentRequest", name = "confirmPaymentRequest", targetNamespace = "http://schemas.valritix.com/spg/sp/service/messages/v1")
        com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentRequestType confirmPaymentRequest
    )
    throws FaultResponse
    ;
}
