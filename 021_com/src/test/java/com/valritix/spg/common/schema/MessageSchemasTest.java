package com.valritix.spg.common.schema;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Collections;
import java.util.GregorianCalendar;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.validation.SchemaFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.valritix.schemas.spg.merchant.service.messages.v1.ObjectFactory;
import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.PaymentStatusCode;
import com.valritix.schemas.spg.service.common.v1.PaymentStatusType;
import com.valritix.schemas.spg.service.common.v1.SystemType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentInformationType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentRequestType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmationType;
import com.valritix.schemas.spg.service.payment.details.v1.PaymentDetailsType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentRequestType;

import ru.mirono.xsd.paymentinfo.PaymentIdentificationDataType;
import ru.mirono.xsd.paymentinfo.PaymentInfoType;

/**
 * The merchant messages schema accepts what the JAXB types marshal once the handlers' signatures
 * are in: inside paymentDetails and FinalPayment (here an old-model PaymentInfoType, written with
 * xsi:type) and as last child of the request. The signatures are real enveloped XML signatures.
 */
public class MessageSchemasTest {

    private static final String MERCHANT_XSD = "wsdl/xsd/merchant/spg-merchant-service-messages-v1.xsd";

    @Test
    public void merchantSchemaAcceptsSignedRequests() throws Exception {
        HeaderRequestType header = new HeaderRequestType();
        header.setRequestUUID("r-1");
        header.setCreateDateTime(DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar()));
        SystemType system = new SystemType();
        system.setId("SPG");
        header.setSender(system);
        header.setRecipient(system);

        ConfirmPaymentRequestType confirm = new ConfirmPaymentRequestType();
        confirm.setRequestHeader(header);
        ConfirmPaymentInformationType info = new ConfirmPaymentInformationType();
        info.setPaymentUUID("p-1");
        PaymentStatusType status = new PaymentStatusType();
        status.setDate(header.getCreateDateTime());
        status.setStatus(PaymentStatusCode.APRP);
        info.setPaymentStatus(status);
        PaymentInfoType payment = new PaymentInfoType();
        payment.setAmount(BigInteger.valueOf(10000));
        payment.setPaymentDate(header.getCreateDateTime());
        PaymentIdentificationDataType identification = new PaymentIdentificationDataType();
        identification.setSystemIdentifier("1234567890");
        payment.setPaymentIdentificationData(identification);
        payment.setChangeStatus("1");
        ConfirmationType confirmation = new ConfirmationType();
        confirmation.setFinalPayment(payment);
        info.setConfirmation(confirmation);
        confirm.setPaymentInfo(info);
        validateSigned(new ObjectFactory().createConfirmPaymentRequest(confirm), "http://mirono.ru/xsd/PaymentInfo", "FinalPayment");

        RegisterPaymentRequestType register = new RegisterPaymentRequestType();
        register.setRequestHeader(header);
        PaymentDetailsType details = new PaymentDetailsType();
        details.setPaymentUUID("p-1");
        details.setAmount(BigInteger.valueOf(10000));
        details.getMainSupplierBillId().add("bill-1");
        register.setPaymentDetails(details);
        validateSigned(new ObjectFactory().createRegisterPaymentRequest(register),
                "http://schemas.valritix.com/spg/service/payment/details/v1", "paymentDetails");
    }

    /** Marshals the message, signs the inner element and then the root, and validates the result. */
    private static void validateSigned(JAXBElement<?> message, String innerNamespace, String innerName) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document document = dbf.newDocumentBuilder().newDocument();
        JAXBContext.newInstance(ObjectFactory.class, ru.mirono.xsd.paymentinfo.ObjectFactory.class).createMarshaller().marshal(message, document);
        sign((Element) document.getElementsByTagNameNS(innerNamespace, innerName).item(0));
        sign(document.getDocumentElement());
        SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
                .newSchema(MessageSchemasTest.class.getClassLoader().getResource(MERCHANT_XSD))
                .newValidator().validate(new DOMSource(document));
    }

    /** Appends an enveloped signature of the element as its last child. */
    private static void sign(Element element) throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        XMLSignatureFactory factory = XMLSignatureFactory.getInstance("DOM");
        KeyInfoFactory keyInfo = factory.getKeyInfoFactory();
        factory.newXMLSignature(
                factory.newSignedInfo(
                        factory.newCanonicalizationMethod(CanonicalizationMethod.EXCLUSIVE, (C14NMethodParameterSpec) null),
                        factory.newSignatureMethod(SignatureMethod.RSA_SHA256, null),
                        Collections.singletonList(factory.newReference("", factory.newDigestMethod(DigestMethod.SHA256, null),
                                Collections.singletonList(factory.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null)), null, null))),
                keyInfo.newKeyInfo(Collections.singletonList(keyInfo.newKeyValue(keys.getPublic()))))
                .sign(new DOMSignContext(keys.getPrivate(), element));
    }
}
