/*
 * Registers the ten global elements that form the bodies of the merchant service messages: a
 * request and a response for each of the five operations of MerchantServiceInterface, all in the
 * merchant messages namespace. Each QName constant pairs with one XmlElementDecl and one create
 * method, which wraps a typed value in a JAXBElement under that name. JAXB finds this registry
 * through the interface's XmlSeeAlso list. The payload types live in other packages, so this class
 * only supplies the element names under which they appear.
 */
package com.valritix.schemas.spg.merchant.service.messages.v1;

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

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the com.valritix.schemas.spg.merchant.service.messages.v1 package.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Each QName repeats the namespace and local name of its XmlElementDecl below, and the two
     * must stay equal. The annotation tells JAXB the element name, while the constant is what the
     * create method actually puts on the JAXBElement.
     */
    private final static QName _RegisterPaymentRequest_QNAME = new QName("http://schemas.valritix.com/spg/merchant/service/messages/v1", "registerPaymentRequest");
    /**
     * Same local name as the WebResult of registerPayment in MerchantServiceInterface; the value
     * type is the merchant variant of the registration response.
     */
    private final static QName _RegisterPaymentResponse_QNAME = new QName("http://schemas.valritix.com/spg/merchant/service/messages/v1", "registerPaymentResponse");
    private final static QName _CheckPaymentStatusRequest_QNAME = new QName("http://schemas.valritix.com/spg/merchant/service/messages/v1", "checkPaymentStatusRequest");
    private final static QName _CheckPaymentStatusResponse_QNAME = new QName("http://schemas.valritix.com/spg/merchant/service/messages/v1", "checkPaymentStatusResponse");
    private final static QName _RegisterCommissionRequest_QNAME = new QName("http://schemas.valritix.com/spg/merchant/service/messages/v1", "registerCommissionRequest");
    private final static QName _RegisterCommissionResponse_QNAME = new QName("http://schemas.valritix.com/spg/merchant/service/messages/v1", "registerCommissionResponse");
    private final static QName _ConfirmPaymentRequest_QNAME = new QName("http://schemas.valritix.com/spg/merchant/service/messages/v1", "confirmPaymentRequest");
    private final static QName _ConfirmPaymentResponse_QNAME = new QName("http://schemas.valritix.com/spg/merchant/service/messages/v1", "confirmPaymentResponse");
    private final static QName _GetDeadPaymentsRequest_QNAME = new QName("http://schemas.valritix.com/spg/merchant/service/messages/v1", "getDeadPaymentsRequest");
    private final static QName _GetDeadPaymentsResponse_QNAME = new QName("http://schemas.valritix.com/spg/merchant/service/messages/v1", "getDeadPaymentsResponse");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.valritix.schemas.spg.merchant.service.messages.v1
     */
    public ObjectFactory() {
    }

    /**
     * Wraps the request so it can be marshalled as a root element. For example, marshalling
     * createRegisterPaymentRequest(req) yields a registerPaymentRequest element in the messages
     * namespace holding req's content. The null scope argument makes it a global element.
     */
    @XmlElementDecl(namespace = "http://schemas.valritix.com/spg/merchant/service/messages/v1", name = "registerPaymentRequest")
    public JAXBElement<RegisterPaymentRequestType> createRegisterPaymentRequest(RegisterPaymentRequestType value) {
        return new JAXBElement<RegisterPaymentRequestType>(_RegisterPaymentRequest_QNAME, RegisterPaymentRequestType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.valritix.com/spg/merchant/service/messages/v1", name = "registerPaymentResponse")
    public JAXBElement<RegisterPaymentMerchantResponseType> createRegisterPaymentResponse(RegisterPaymentMerchantResponseType value) {
        return new JAXBElement<RegisterPaymentMerchantResponseType>(_RegisterPaymentResponse_QNAME, RegisterPaymentMerchantResponseType.class, null, value);
    }

    /**
     * The checkPaymentStatus request and response take the merchant payment status types, which
     * differ from the acquirer classes with the same simple names.
     */
    @XmlElementDecl(namespace = "http://schemas.valritix.com/spg/merchant/service/messages/v1", name = "checkPaymentStatusRequest")
    public JAXBElement<CheckPaymentStatusRequestType> createCheckPaymentStatusRequest(CheckPaymentStatusRequestType value) {
        return new JAXBElement<CheckPaymentStatusRequestType>(_CheckPaymentStatusRequest_QNAME, CheckPaymentStatusRequestType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.valritix.com/spg/merchant/service/messages/v1", name = "checkPaymentStatusResponse")
    public JAXBElement<CheckPaymentStatusResponseType> createCheckPaymentStatusResponse(CheckPaymentStatusResponseType value) {
        return new JAXBElement<CheckPaymentStatusResponseType>(_CheckPaymentStatusResponse_QNAME, CheckPaymentStatusResponseType.class, null, value);
    }

    /**
     * Like every create method here, passes the value through unchecked; a null value gives a
     * JAXBElement whose isNil() returns true.
     */
    @XmlElementDecl(namespace = "http://schemas.valritix.com/spg/merchant/service/messages/v1", name = "registerCommissionRequest")
    public JAXBElement<RegisterCommissionRequestType> createRegisterCommissionRequest(RegisterCommissionRequestType value) {
        return new JAXBElement<RegisterCommissionRequestType>(_RegisterCommissionRequest_QNAME, RegisterCommissionRequestType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.valritix.com/spg/merchant/service/messages/v1", name = "registerCommissionResponse")
    public JAXBElement<RegisterCommissionResponseType> createRegisterCommissionResponse(RegisterCommissionResponseType value) {
        return new JAXBElement<RegisterCommissionResponseType>(_RegisterCommissionResponse_QNAME, RegisterCommissionResponseType.class, null, value);
    }

    /**
     * confirmPayment uses the shared confirm payment types rather than merchant-specific ones.
     */
    @XmlElementDecl(namespace = "http://schemas.valritix.com/spg/merchant/service/messages/v1", name = "confirmPaymentRequest")
    public JAXBElement<ConfirmPaymentRequestType> createConfirmPaymentRequest(ConfirmPaymentRequestType value) {
        return new JAXBElement<ConfirmPaymentRequestType>(_ConfirmPaymentRequest_QNAME, ConfirmPaymentRequestType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.valritix.com/spg/merchant/service/messages/v1", name = "confirmPaymentResponse")
    public JAXBElement<ConfirmPaymentResponseType> createConfirmPaymentResponse(ConfirmPaymentResponseType value) {
        return new JAXBElement<ConfirmPaymentResponseType>(_ConfirmPaymentResponse_QNAME, ConfirmPaymentResponseType.class, null, value);
    }

    /**
     * The getDeadPayments request carries its status codes inside
     * GetDeadPaymentsRequestType.DeadPaymentsParameters.
     */
    @XmlElementDecl(namespace = "http://schemas.valritix.com/spg/merchant/service/messages/v1", name = "getDeadPaymentsRequest")
    public JAXBElement<GetDeadPaymentsRequestType> createGetDeadPaymentsRequest(GetDeadPaymentsRequestType value) {
        return new JAXBElement<GetDeadPaymentsRequestType>(_GetDeadPaymentsRequest_QNAME, GetDeadPaymentsRequestType.class, null, value);
    }

    /**
     * The getDeadPayments response holds only headers, a result and a signature, with no payment
     * list.
     */
    @XmlElementDecl(namespace = "http://schemas.valritix.com/spg/merchant/service/messages/v1", name = "getDeadPaymentsResponse")
    public JAXBElement<GetDeadPaymentsResponseType> createGetDeadPaymentsResponse(GetDeadPaymentsResponseType value) {
        return new JAXBElement<GetDeadPaymentsResponseType>(_GetDeadPaymentsResponse_QNAME, GetDeadPaymentsResponseType.class, null, value);
    }

}
