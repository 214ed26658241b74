package com.valritix.schemas.spg.acquirer.service.messages.v1;

import com.valritix.schemas.spg.acquirer.service.clarify.commission.v1.ClarifyCommissionRequestType;
import com.valritix.schemas.spg.acquirer.service.clarify.commission.v1.ClarifyCommissionResponseType;
import com.valritix.schemas.spg.acquirer.service.payment.status.v1.CheckPaymentStatusRequestType;
import com.valritix.schemas.spg.acquirer.service.payment.status.v1.CheckPaymentStatusResponseType;
import com.valritix.schemas.spg.acquirer.service.receive.commission.v1.ReceiveCommissionRequestType;
import com.valritix.schemas.spg.acquirer.service.receive.commission.v1.ReceiveCommissionResponseType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentAcquirerResponseType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentRequestType;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.valritix.schemas.spg.acquirer.service.messages.v1 package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _ClarifyCommissionRequest_QNAME = new QName("http://schemas.valritix.com/spg/acquirer/service/messages/v1", "clarifyCommissionRequest");
    private final static QName _ClarifyCommissionResponse_QNAME = new QName("http://schemas.valritix.com/spg/acquirer/service/messages/v1", "clarifyCommissionResponse");
    private final static QName _ReceiveCommissionRequest_QNAME = new QName("http://schemas.valritix.com/spg/acquirer/service/messages/v1", "receiveCommissionRequest");
    private final static QName _CheckPaymentStatusRequest_QNAME = new QName("http://schemas.valritix.com/spg/acquirer/service/messages/v1", "checkPaymentStatusRequest");
    private final static QName _ReceiveCommissionResponse_QNAME = new QName("http://schemas.valritix.com/spg/acquirer/service/messages/v1", "receiveCommissionResponse");
    private final static QName _CheckPaymentStatusResponse_QNAME = new QName("http://schemas.valritix.com/spg/acquirer/service/messages/v1", "checkPaymentStatusResponse");
    private final static QName _RegisterPaymentRequest_QNAME = new QName("http://schemas.valritix.com/spg/acquirer/service/messages/v1", "registerPaymentRequest");
    private final static QName _RegisterPaymentResponse_QNAME = new QName("http://schemas.valritix.com/spg/acquirer/service/messages/v1", "registerPaymentResponse");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.valritix.schemas.spg.acquirer.service.messages.v1
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ClarifyCommissionRequestType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.valritix.com/spg/acquirer/service/messages/v1", name = "clarifyCommissionRequest")
    public JAXBElement<ClarifyCommissionRequestType> createClarifyCommissionRequest(ClarifyCommissionRequestType value) {
        // The payload types carry no root element annotation, so at top level they can only be
        // marshalled inside one of these wrappers. A null scope declares the element as global,
        // which lets it appear as a document root.
        return new JAXBElement<ClarifyCommissionRequestType>(_ClarifyCommissionRequest_QNAME, ClarifyCommissionRequestType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ClarifyCommissionResponseType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.valritix.com/spg/acquirer/service/messages/v1", name = "clarifyCommissionResponse")
    public JAXBElement<ClarifyCommissionResponseType> createClarifyCommissionResponse(ClarifyCommissionResponseType value) {
        // The response element reuses the clarify commission response type unchanged. The wrapper
        // adds only the element name in the messages namespace.
        return new JAXBElement<ClarifyCommissionResponseType>(_ClarifyCommissionResponse_QNAME, ClarifyCommissionResponseType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReceiveCommissionRequestType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.valritix.com/spg/acquirer/service/messages/v1", name = "receiveCommissionRequest")
    public JAXBElement<ReceiveCommissionRequestType> createReceiveCommissionRequest(ReceiveCommissionRequestType value) {
        // The receive commission types come from their own package. Referring to them here makes
        // them reachable from a context built on the messages package.
        return new JAXBElement<ReceiveCommissionRequestType>(_ReceiveCommissionRequest_QNAME, ReceiveCommissionRequestType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CheckPaymentStatusRequestType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.valritix.com/spg/acquirer/service/messages/v1", name = "checkPaymentStatusRequest")
    public JAXBElement<CheckPaymentStatusRequestType> createCheckPaymentStatusRequest(CheckPaymentStatusRequestType value) {
        // The element name is lower camel case, while the type name starts upper case. Both must
        // stay as declared for incoming documents to match.
        return new JAXBElement<CheckPaymentStatusRequestType>(_CheckPaymentStatusRequest_QNAME, CheckPaymentStatusRequestType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ReceiveCommissionResponseType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.valritix.com/spg/acquirer/service/messages/v1", name = "receiveCommissionResponse")
    public JAXBElement<ReceiveCommissionResponseType> createReceiveCommissionResponse(ReceiveCommissionResponseType value) {
        // This pairs with receiveCommissionRequest above. The two elements map to separate request
        // and response types.
        return new JAXBElement<ReceiveCommissionResponseType>(_ReceiveCommissionResponse_QNAME, ReceiveCommissionResponseType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CheckPaymentStatusResponseType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.valritix.com/spg/acquirer/service/messages/v1", name = "checkPaymentStatusResponse")
    public JAXBElement<CheckPaymentStatusResponseType> createCheckPaymentStatusResponse(CheckPaymentStatusResponseType value) {
        // Unmarshalling checkPaymentStatusResponse yields this type wrapped in a JAXBElement.
        // Callers must take getValue() to reach the payload.
        return new JAXBElement<CheckPaymentStatusResponseType>(_CheckPaymentStatusResponse_QNAME, CheckPaymentStatusResponseType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RegisterPaymentRequestType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.valritix.com/spg/acquirer/service/messages/v1", name = "registerPaymentRequest")
    public JAXBElement<RegisterPaymentRequestType> createRegisterPaymentRequest(RegisterPaymentRequestType value) {
        // Both register payment types live in a shared service package rather than an acquirer
        // package, yet the element names sit in the messages namespace.
        return new JAXBElement<RegisterPaymentRequestType>(_RegisterPaymentRequest_QNAME, RegisterPaymentRequestType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RegisterPaymentAcquirerResponseType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.valritix.com/spg/acquirer/service/messages/v1", name = "registerPaymentResponse")
    public JAXBElement<RegisterPaymentAcquirerResponseType> createRegisterPaymentResponse(RegisterPaymentAcquirerResponseType value) {
        // The element is named registerPaymentResponse but maps to the acquirer-specific response
        // type. Unmarshalling it therefore gives RegisterPaymentAcquirerResponseType, not a
        // generic response.
        return new JAXBElement<RegisterPaymentAcquirerResponseType>(_RegisterPaymentResponse_QNAME, RegisterPaymentAcquirerResponseType.class, null, value);
    }

}
