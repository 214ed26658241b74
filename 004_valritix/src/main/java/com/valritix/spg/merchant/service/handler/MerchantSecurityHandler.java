/*
 * JAX-WS SOAP handler for the merchant service. It signs outbound requests through an external
 * crypto service, and it checks inbound responses against an XSD schema and for a valid signature.
 * handleMessage takes the service name and the local name of the last element in the body, logs
 * the message, and acts only for MerchantServiceInterfaceService. For outbound messages, the
 * request element is copied into a standalone document, signNodeByCriteriaNS swaps chosen elements
 * for signed XML, and the result replaces the body. For inbound messages, the response element is
 * validated and passed to checkMessageSignature. Both crypto paths retry according to
 * csReqQuantity and csReqDelay, which default to zero and so must be set through their setters.
 */
package com.valritix.spg.merchant.service.handler;

import com.valritix.spg.common.service.handler.BaseHandler;
import com.valritix.spg.common.service.handler.CommonConstants;
import com.miderel.sufd.cryptowebservice.CheckResultResponse;
import com.miderel.sufd.cryptowebservice.SignWebServicePortType;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPMessage;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import ru.dravevel.cryptoservice._1.CheckXmlResponse;
import ru.dravevel.cryptoservice._1.CryptoServicePortType;

public class MerchantSecurityHandler extends BaseHandler{
    
    /**
     * Instance logger named after the runtime class, so a subclass logs under its own name.
     */
    private Logger logger = LoggerFactory.getLogger(this.getClass().getName());
    
    /**
     * W3C XML Schema language URI. SchemaFactory.newInstance uses it to build the validator for
     * the merchant XSD.
     */
    private static final String HTTP_WWW_W3_ORG_2001_XMLSCHEMA = "http://www.w3.org/2001/XMLSchema";
    private static final String MERCHANT_SERVICE_NAME = "MerchantServiceInterfaceService";
    /**
     * The outbound operation names end in Request and the inbound ones in Response. handleMessage
     * compares them with the local name of the SOAP body's element child to choose a branch.
     */
    private static final String MERCHANT_REQUEST_OPERATION_NAME_REGISTER_PAYMENT = "registerPaymentRequest";
    private static final String MERCHANT_REQUEST_OPERATION_NAME_CONFIRM_PAYMENT = "confirmPaymentRequest";
    private static final String MERCHANT_REQUEST_OPERATION_NAME_GET_DEAD_PAYMENTS = "getDeadPaymentsRequest";
    
    private static final String MERCHANT_RESPONSE_OPERATION_NAME_REGISTER_PAYMENT = "registerPaymentResponse";
    private static final String MERCHANT_RESPONSE_OPERATION_NAME_CONFIRM_PAYMENT = "confirmPaymentResponse";
    private static final String MERCHANT_RESPONSE_OPERATION_NAME_GET_DEAD_PAYMENTS = "getDeadPaymentsResponse";
    
    /**
     * Classpath-relative path, resolved through the context class loader captured in init.
     */
    private static final String MERCHANT_SERVICE_XSD = "wsdl/xsd/merchant/spg-merchant-service-messages-v1.xsd";
    private static final String MERCHANT_SERVICE_MESSAGES_V1_NAMESPACE = "http://schemas.valritix.com/spg/merchant/service/messages/v1";
    /**
     * Element inside registerPaymentRequest that is signed first, in the namespace on the next
     * line, before the whole request element is signed.
     */
    private static final String MERCHANT_REQUEST_OPERATION_REGISTER_PAYMENT_SIGNATURE_ELEMENT = "paymentDetails";
    private static final String MERCHANT_REQUEST_OPERATION_REGISTER_PAYMENT_SIGNATURE_ELEMENT_NS = "http://schemas.valritix.com/spg/service/payment/details/v1";
        
    /**
     * XML digital signature namespace. Inbound responses count as signed when the body contains a
     * Signature element in this namespace.
     */
    private static final String MERCHANT_SERVICE_SIGNATURE_NAMESPACE    = "http://www.w3.org/2000/09/xmldsig#";
    private static final String MERCHANT_RESPONSE_OPERATION_REGISTER_PAYMENT_SIGNATURE_ELEMENT = "Signature";
    private static final String MERCHANT_RESPONSE_OPERATION_GET_DEAD_PAYMENTS_SIGNATURE_ELEMENT = "Signature";
    
// confirmpayment setting
    private static final String MERCHANT_REQUEST_OPERATION_CONFIRM_PAYMENT_SIGNATURE_ELEMENT = "FinalPayment";
    /**
     * The presence of FinalPayment in this namespace decides whether the inner signing step runs
     * for confirmPaymentRequest.
     */
    private static final String MERCHANT_REQUEST_OPERATION_CONFIRM_PAYMENT_SIGNATURE_ELEMENT_NS = "http://mirono.ru/xsd/PaymentInfo";
    
    /**
     * Crypto client used when cryptoServiceType equals CommonConstants.SECURITY_SERVICE_OTR.
     */
    @Autowired
    private SignWebServicePortType securityService;
    
    /**
     * Crypto client used when cryptoServiceType equals CommonConstants.SECURITY_SERVICE_BSS.
     */
    @Autowired
    private CryptoServicePortType cryptoService;
    /**
     * Shared parser factory, configured once in init and reused for every reparse and for parsing
     * the crypto service's signed output.
     */
    private DocumentBuilderFactory dbfDoc;
    private ClassLoader classLoader;
    /**
     * Shared validator, rebuilt by initMecrhantValidationSchema on each merchant message and used
     * only inside the synchronized validateMerchantServiceMessage.
     */
    private Validator mecrhantSchemaValidator;
    
    private boolean signOutXML;
    /**
     * When true, confirmPayment and getDeadPayments requests receive the outer signature, and
     * every merchant response must carry a Signature element. When false, those steps are skipped,
     * but registerPaymentResponse is still checked if a signature is present.
     */
    private boolean checkSignature;
    /**
     * Selects the crypto client in checkMessageSignature and signNodeByCriteriaNS. A value
     * matching neither constant makes both methods throw.
     */
    private String cryptoServiceType;
    /**
     * Maximum number of crypto-service attempts per call. With zero, no call is made.
     */
    private int csReqQuantity;
    /**
     * Pause between failed attempts, in milliseconds, as passed to Thread.sleep.
     */
    private long csReqDelay;
    
    /**
     * Runs after construction and field injection. It prepares the namespace-aware parser factory
     * and the first schema validator, so no message can be handled before it.
     */
    @PostConstruct
    public void init() {
        dbfDoc = DocumentBuilderFactory.newInstance();        
        dbfDoc.setNamespaceAware(true);
        // no DOCTYPE (and thus no external entities) in parsed documents
        try {
            // Rejects any document with a DOCTYPE. If the parser does not support this feature,
            // the error is only logged and initialisation continues without it.
            dbfDoc.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ex) {
            logger.error(ex.getMessage(), ex);
        }
        dbfDoc.setExpandEntityReferences(false);
        // Captured once here. initMecrhantValidationSchema later loads the XSD through this
        // loader, even when it runs on another thread.
        classLoader = Thread.currentThread().getContextClassLoader();        
        initMecrhantValidationSchema();        
    }
    
    /**
     * Takes only the signing and crypto-service switches. Retry settings come from
     * setCsReqQuantity and setCsReqDelay, and the clients are injected.
     */
    public MerchantSecurityHandler(boolean signOutXML, boolean checkSignature, String cryptoServiceType) {        
        this.signOutXML = signOutXML;
        this.checkSignature = checkSignature;
        this.cryptoServiceType = cryptoServiceType;
    }
    
    @Override
    public Set<QName> getHeaders() {
        return new HashSet<>();
    }
    
    @Override
    public boolean handleMessage(final SOAPMessageContext messageContext) {
        
        try {
            
            // Assumes the context carries a WSDL service QName. Outbound and inbound are told
            // apart by MESSAGE_OUTBOUND_PROPERTY.
            QName serviceQname = (QName) messageContext.get(MessageContext.WSDL_SERVICE);
            String serviceName = serviceQname.getLocalPart();
            Boolean outMessageIndicator = (Boolean) messageContext.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);            
            SOAPMessage soapMessage = messageContext.getMessage();
            SOAPBody soapBody = soapMessage.getSOAPBody();
            NodeList nodeList = soapBody.getChildNodes();
            
            String operationName = null;            
            if (nodeList != null) {
                int nodeLength = nodeList.getLength();
                // Keeps the local name of the last element child. For example, a body holding
                // whitespace text and then registerPaymentRequest yields "registerPaymentRequest".
                for (int i = 0; i < nodeLength; i++) {
                    Node node = nodeList.item(i);
                    if (node.getNodeType() == Node.ELEMENT_NODE) {
                        operationName = node.getLocalName();
                    }
                }
            }

            if (outMessageIndicator) {
                logger.debug("ServiceName: '{}', operationName: '{}', Outbound SOAP message:", serviceName, operationName);
            } else  {
                logger.debug("ServiceName: '{}', operationName: '{}', Inbound SOAP message:", serviceName, operationName);
            }
            // Logs the message before any change, so the later log at the end of the outbound
            // branch shows the difference signing made.
            logSoapMessage(soapMessage);
            
            if (MERCHANT_SERVICE_NAME.equals(serviceName)) {                

                // Loads the XSD and creates a new validator for each merchant-service message,
                // replacing the one built in init.
                initMecrhantValidationSchema();
                
                if (outMessageIndicator) {

                    if (MERCHANT_REQUEST_OPERATION_NAME_REGISTER_PAYMENT.equals(operationName)) {
                        
                        Node requestNode = soapBody.getElementsByTagNameNS(MERCHANT_SERVICE_MESSAGES_V1_NAMESPACE, MERCHANT_REQUEST_OPERATION_NAME_REGISTER_PAYMENT).item(0);
                        dbfDoc.setNamespaceAware(true);
                        // Serialises the request element and reparses it into a standalone
                        // document. Signing then edits this copy, and the SOAP body changes only
                        // when the body is replaced at the end.
                        Document requestNodeDoc = dbfDoc.newDocumentBuilder().parse(new ByteArrayInputStream(nodeToString(requestNode).getBytes("UTF-8")));
                        // Inner step: every paymentDetails element is replaced by the crypto
                        // service's signed version, and the partly signed request is then checked
                        // against the schema.
                        Document requestNodeDocResult = signNodeByCriteriaNS(requestNodeDoc, MERCHANT_REQUEST_OPERATION_REGISTER_PAYMENT_SIGNATURE_ELEMENT_NS, MERCHANT_REQUEST_OPERATION_REGISTER_PAYMENT_SIGNATURE_ELEMENT);
                        validateMerchantServiceMessage(requestNodeDocResult);
                        // Reparses the text of the partly signed document, so the outer signing
                        // starts from a document built from that serialised form.
                        requestNodeDoc = dbfDoc.newDocumentBuilder().parse(new ByteArrayInputStream(nodeToString(requestNodeDocResult).getBytes("UTF-8")));
                        // Outer step: the whole registerPaymentRequest root element is sent for
                        // signing and replaced by the result.
                        requestNodeDocResult = signNodeByCriteriaNS(requestNodeDoc, MERCHANT_SERVICE_MESSAGES_V1_NAMESPACE, MERCHANT_REQUEST_OPERATION_NAME_REGISTER_PAYMENT);
                        // Replaces the original body content with the signed document. saveChanges
                        // then updates the message so the new content is sent.
                        soapBody.removeContents();
                        soapBody.addDocument(requestNodeDocResult);
                        soapMessage.saveChanges();                      
                        
// для confrimpayment                        
                    } else if (MERCHANT_REQUEST_OPERATION_NAME_CONFIRM_PAYMENT.equals(operationName)) {
                        
                        Node requestNode = soapBody.getElementsByTagNameNS(MERCHANT_SERVICE_MESSAGES_V1_NAMESPACE, MERCHANT_REQUEST_OPERATION_NAME_CONFIRM_PAYMENT).item(0);
                        dbfDoc.setNamespaceAware(true);
                        Document requestNodeDoc = dbfDoc.newDocumentBuilder().parse(new ByteArrayInputStream(nodeToString(requestNode).getBytes("UTF-8")));
                        // Looks for FinalPayment in the live SOAP body, not in the copy. If it is
                        // absent, the copy is validated and sent back unsigned at the inner level.
                        Node paymentConfirm = soapBody.getElementsByTagNameNS(MERCHANT_REQUEST_OPERATION_CONFIRM_PAYMENT_SIGNATURE_ELEMENT_NS, MERCHANT_REQUEST_OPERATION_CONFIRM_PAYMENT_SIGNATURE_ELEMENT).item(0);
                        Document requestNodeDocResult = null;
                        if(paymentConfirm != null){
                            requestNodeDocResult = signNodeByCriteriaNS(requestNodeDoc, MERCHANT_REQUEST_OPERATION_CONFIRM_PAYMENT_SIGNATURE_ELEMENT_NS, MERCHANT_REQUEST_OPERATION_CONFIRM_PAYMENT_SIGNATURE_ELEMENT);
                        } else{
                            requestNodeDocResult = requestNodeDoc;
                        }
                        validateMerchantServiceMessage(requestNodeDocResult);

                        // The outer signature on confirmPaymentRequest depends on checkSignature.
                        // Without it, the body is still replaced by the copy, which may hold a
                        // signed FinalPayment.
                        if(checkSignature){
                            requestNodeDoc = dbfDoc.newDocumentBuilder().parse(new ByteArrayInputStream(nodeToString(requestNodeDocResult).getBytes("UTF-8")));
                            requestNodeDocResult = signNodeByCriteriaNS(requestNodeDoc, MERCHANT_SERVICE_MESSAGES_V1_NAMESPACE, MERCHANT_REQUEST_OPERATION_NAME_CONFIRM_PAYMENT);
                        }
                        soapBody.removeContents();
                        soapBody.addDocument(requestNodeDocResult);
                        soapMessage.saveChanges();
                        
                    } else if (MERCHANT_REQUEST_OPERATION_NAME_GET_DEAD_PAYMENTS.equals(operationName)) {
                        
                        Node requestNode = soapBody.getElementsByTagNameNS(MERCHANT_SERVICE_MESSAGES_V1_NAMESPACE, MERCHANT_REQUEST_OPERATION_NAME_GET_DEAD_PAYMENTS).item(0);
                        dbfDoc.setNamespaceAware(true);
                        // Validates the live body node directly. When checkSignature is false, the
                        // body is never replaced and the request goes out as built.
                        validateMerchantServiceMessage(requestNode);
                        
                        if(checkSignature){
                            Document requestNodeDoc = dbfDoc.newDocumentBuilder().parse(new ByteArrayInputStream(nodeToString(requestNode).getBytes("UTF-8")));
                            Document requestNodeDocResult = signNodeByCriteriaNS(requestNodeDoc, MERCHANT_SERVICE_MESSAGES_V1_NAMESPACE, MERCHANT_REQUEST_OPERATION_NAME_GET_DEAD_PAYMENTS);
                            soapBody.removeContents();
                            soapBody.addDocument(requestNodeDocResult);
                            soapMessage.saveChanges();
                        }                        
                    }
                    logger.debug("ServiceName: '{}', operationName: '{}', Outbound SOAP message after SignXML:", serviceName, operationName);
                    logSoapMessage(soapMessage);
                } else {
                    
                    if (MERCHANT_RESPONSE_OPERATION_NAME_REGISTER_PAYMENT.equals(operationName)) {
                        
                        // Takes the first registerPaymentResponse in the messages namespace. A
                        // missing element is a validation failure, not a silent pass.
                        Node responseNode = soapBody.getElementsByTagNameNS(MERCHANT_SERVICE_MESSAGES_V1_NAMESPACE, MERCHANT_RESPONSE_OPERATION_NAME_REGISTER_PAYMENT).item(0);
                        if (responseNode == null) {
                            logger.error("Ошибка валидации. Отсутствует элемент '{}' c namespace '{}'.", MERCHANT_RESPONSE_OPERATION_NAME_REGISTER_PAYMENT, MERCHANT_SERVICE_MESSAGES_V1_NAMESPACE);
                            throw new RuntimeException("Ошибка валидации. Отсутствует головной элемент.");
                        }
                        
                        validateMerchantServiceMessage(responseNode);
                        
                        // Searches the whole body for a Signature element. A present signature is
                        // always verified, whatever checkSignature says. Only a missing one
                        // depends on the flag.
                        NodeList signatureNodeList = soapBody.getElementsByTagNameNS(MERCHANT_SERVICE_SIGNATURE_NAMESPACE, MERCHANT_RESPONSE_OPERATION_REGISTER_PAYMENT_SIGNATURE_ELEMENT);
                        if (signatureNodeList!= null && signatureNodeList.getLength() > 0) {
                            checkMessageSignature(responseNode);
                        } else if (checkSignature) {
                            logger.error("Неверная ЭЦП. Отсутствует элемент '{}' c namespace '{}'.", MERCHANT_RESPONSE_OPERATION_REGISTER_PAYMENT_SIGNATURE_ELEMENT, MERCHANT_SERVICE_SIGNATURE_NAMESPACE);
                            throw new RuntimeException("Неверная ЭЦП. Отсутствует подпись.");
                        }
                        
                    } else if (MERCHANT_RESPONSE_OPERATION_NAME_GET_DEAD_PAYMENTS.equals(operationName)
                            || MERCHANT_RESPONSE_OPERATION_NAME_CONFIRM_PAYMENT.equals(operationName)){
                        
                        // One branch serves both response types, because operationName is itself
                        // the element's local name in the messages namespace.
                        Node responseNode = soapBody.getElementsByTagNameNS(MERCHANT_SERVICE_MESSAGES_V1_NAMESPACE, operationName).item(0);
                        if (responseNode == null) {
                            logger.error("Ошибка валидации. Отсутствует элемент '{}' c namespace '{}'.", operationName, MERCHANT_SERVICE_MESSAGES_V1_NAMESPACE);
                            throw new RuntimeException("Ошибка валидации. Отсутствует головной элемент.");
                        }
                        
                        validateMerchantServiceMessage(responseNode);
                        
                        // Unlike registerPaymentResponse, these responses are checked only when
                        // checkSignature is on, even if a Signature is present.
                        if(checkSignature){
                            NodeList signatureNodeList = soapBody.getElementsByTagNameNS(MERCHANT_SERVICE_SIGNATURE_NAMESPACE, MERCHANT_RESPONSE_OPERATION_GET_DEAD_PAYMENTS_SIGNATURE_ELEMENT);
                            if (signatureNodeList!= null && signatureNodeList.getLength() > 0) {
                                checkMessageSignature(responseNode);
                            } else {
                                logger.error("Неверная ЭЦП. Отсутствует элемент '{}' c namespace '{}'.", MERCHANT_RESPONSE_OPERATION_GET_DEAD_PAYMENTS_SIGNATURE_ELEMENT, MERCHANT_SERVICE_SIGNATURE_NAMESPACE);
                                throw new RuntimeException("Неверная ЭЦП. Отсутствует подпись.");
                            }
                        }
                    }
                }
            }
            return true;
        } catch (Exception se) {
            logger.error(se.getMessage(), se);
            throw new RuntimeException("SOAPException was thrown.", se);
        }
    }
    
    
    
    /**
     * Builds a schema from the classpath XSD and a validator from it. A SAXException while parsing
     * the schema is logged and rethrown unchecked, which fails init or the current message.
     */
    private void initMecrhantValidationSchema() {
        try {
            Schema merchantServiceSchema = SchemaFactory.newInstance(HTTP_WWW_W3_ORG_2001_XMLSCHEMA).newSchema(classLoader.getResource(MERCHANT_SERVICE_XSD));
            mecrhantSchemaValidator = merchantServiceSchema.newValidator();
        } catch (SAXException ex) {
            logger.error(ex.getMessage(), ex);
            throw new RuntimeException(ex);
        }
    }

    /**
     * Sends the serialised node to the configured crypto service and accepts it only if the result
     * code equals "VALID", ignoring case. Any other code, a null result or an unknown
     * cryptoServiceType throws a RuntimeException.
     */
    public void checkMessageSignature(Node requestNode) throws Exception{
        
        if(CommonConstants.SECURITY_SERVICE_OTR.equals(cryptoServiceType)){
            CheckResultResponse checkResult = null;
            int i = 0;
            // Retry loop. With csReqQuantity 3 and csReqDelay 2000, attempts 1 and 2 fail and each
            // is followed by a 2000 ms sleep, then a failure on attempt 3 is rethrown. A success
            // breaks out without incrementing i.
            while (i < csReqQuantity) {
                try {
                    logger.debug("Выполнение вызова метода checkSignXml крипто-сервиса. Попытка '{}'.", i + 1);
                    checkResult = securityService.checkSignXml(nodeToString(requestNode).getBytes("UTF-8"));
                    break;
                } catch (Exception ex) {
                    logger.error("Во время выполнения метода checkSignXml крипто-сервиса на попытке '{}' возникла ошибка.", i + 1);
                    logger.error(ex.getMessage(), ex);
                    if(i + 1 != csReqQuantity){                                     
                        // The logged seconds use integer division, so a 1500 ms delay is logged as
                        // 1.
                        logger.debug("Выполнение задержки в '{}' секунд, перед повторным вызовом крипто-сервиса.", csReqDelay/1000);
                        Thread.sleep(csReqDelay);
                    } else{
                        throw ex;
                    }
                    i++;
                }
            }
            // checkResult stays null only when the loop ran zero times (csReqQuantity zero) or the
            // service returned null. Both cases are treated as an invalid signature.
            if (checkResult != null) {
                if(!"VALID".equalsIgnoreCase(checkResult.getResultCode())){
                    throw new RuntimeException("Неверная ЭЦП.");
                } 
            } else {
                throw new RuntimeException("Неверная ЭЦП. checkResult = null.");
            }     
        } else if (CommonConstants.SECURITY_SERVICE_BSS.equals(cryptoServiceType)){

            // Same retry and result handling as the branch above, but through the second crypto
            // client's checkXml.
            CheckXmlResponse checkResult = null;
            int i = 0;
            while (i < csReqQuantity) {
                try {
                    logger.debug("Выполнение вызова метода checkSignXml крипто-сервиса. Попытка '{}'.", i + 1);
                    checkResult = cryptoService.checkXml(nodeToString(requestNode).getBytes("UTF-8"));
                    break;
                } catch (Exception ex) {
                    logger.error("Во время выполнения метода checkSignXml крипто-сервиса на попытке '{}' возникла ошибка.", i + 1);
                    logger.error(ex.getMessage(), ex);
                    if(i + 1 != csReqQuantity){                                     
                        logger.debug("Выполнение задержки в '{}' секунд, перед повторным вызовом крипто-сервиса.", csReqDelay/1000);
                        Thread.sleep(csReqDelay);
                    } else{
                        throw ex;
                    }
                    i++;
                }
            }
            if (checkResult != null) {
                if(!"VALID".equalsIgnoreCase(checkResult.getResultCode())){
                    throw new RuntimeException("Неверная ЭЦП.");
                } 
            } else {
                throw new RuntimeException("Неверная ЭЦП. checkResult = null.");
            }
        } else{
            throw new RuntimeException("Не определен крипто-сервис. Убедитесь в правильности системных настроек.");    
        }
    }
    
    /**
     * Replaces each element matching the namespace and local name with the signed XML returned by
     * the crypto service, and returns the same document object it was given. With no matches, the
     * document comes back unchanged.
     */
    private Document signNodeByCriteriaNS(Document doc, final String namespaceNode, final String nameNode) throws Exception {
        
        Node beforeSignedNode = null;
        // The document must be namespace-aware for this lookup, which dbfDoc is set up to produce.
        NodeList nodeList = doc.getElementsByTagNameNS(namespaceNode, nameNode);
        int countNode = nodeList.getLength();        
        for (int i = 0; i < countNode; ++i) {
            beforeSignedNode = nodeList.item(i);
            
            byte [] signed = null;
            // Chooses the crypto client for each matched element, so an unknown cryptoServiceType
            // throws on the first match and never when nothing matches.
            if(CommonConstants.SECURITY_SERVICE_OTR.equals(cryptoServiceType)){
                int j = 0;
                while (j < csReqQuantity) {
                    try {
                        logger.debug("Выполнение вызова метода signXml крипто-сервиса. Попытка '{}'.", j + 1);
                        signed = securityService.signXml(nodeToString(beforeSignedNode).getBytes("UTF-8"));
                        break;
                    } catch (Exception ex) {
                        logger.error("Во время выполнения метода signXml крипто-сервиса на попытке '{}' возникла ошибка.", j + 1);
                        logger.error(ex.getMessage(), ex);
                        if(j + 1 != csReqQuantity){                                     
                            logger.debug("Выполнение задержки в '{}' секунд, перед повторным вызовом крипто-сервиса.", csReqDelay/1000);
                            Thread.sleep(csReqDelay);
                        } else{
                            throw ex;
                        }
                        j++;
                    }
                }
            } else if(CommonConstants.SECURITY_SERVICE_BSS.equals(cryptoServiceType)){
                int j = 0;
                while (j < csReqQuantity) {
                    try {
                        logger.debug("Выполнение вызова метода signXml крипто-сервиса. Попытка '{}'.", j + 1);
                        signed = cryptoService.signXml(nodeToString(beforeSignedNode).getBytes("UTF-8"));
                        break;
                    } catch (Exception ex) {
                        logger.error("Во время выполнения метода signXml крипто-сервиса на попытке '{}' возникла ошибка.", j + 1);
                        logger.error(ex.getMessage(), ex);
                        if(j + 1 != csReqQuantity){                                     
                            logger.debug("Выполнение задержки в '{}' секунд, перед повторным вызовом крипто-сервиса.", csReqDelay/1000);
                            Thread.sleep(csReqDelay);
                        } else{
                            throw ex;
                        }
                        j++;
                    }
                }
            } else{
                throw new RuntimeException("Не определен крипто-сервис. Убедитесь в правильности системных настроек.");    
            }

            // Parses the signed bytes and imports the first child node of the returned document
            // into doc, so it can replace the original node.
            Document xmlDoc = dbfDoc.newDocumentBuilder().parse(new ByteArrayInputStream(signed));
            Node newNode = doc.importNode(xmlDoc.getChildNodes().item(0), true);
            // When the matched element is the document root, as in the outer signings, the parent
            // is the Document itself and the root element is swapped.
            Node parent = beforeSignedNode.getParentNode();
            parent.replaceChild(newNode, beforeSignedNode);
        } 
        return doc;
    }    
    
    /**
     * Serialises a node as XML text without an XML declaration. On a TransformerException it only
     * logs and returns whatever was written, possibly an empty string.
     */
    private String nodeToString(final Node node) {
        StringWriter sw = new StringWriter();
        try{
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            t.transform(new DOMSource(node), new StreamResult(sw));
        } catch (TransformerException te) {
            logger.error("nodeToString Transformer Exception");
        }
        return sw.toString();
    }  
    
    /**
     * Synchronized because the validator field is one shared instance and
     * javax.xml.validation.Validator is not thread-safe. A schema violation is logged and rethrown
     * to the caller.
     */
    private synchronized void validateMerchantServiceMessage(final Node requestNode) throws Exception{
        try{
            mecrhantSchemaValidator.validate(new DOMSource(requestNode));
        } catch(Exception ex){
            logger.error("Ошибка валидации.");
            throw ex;                
        }
    }
    
    @Override
    public void close(MessageContext context) {}

    /**
     * Must be set to at least 1 for any crypto call to happen. Each retry loop runs while its
     * counter is below this value.
     */
    public void setCsReqQuantity(final int csReqQuantity) {
        this.csReqQuantity = csReqQuantity;
    }

    /**
     * Milliseconds slept between failed crypto attempts. No sleep follows the final attempt.
     */
    public void setCsReqDelay(final long csReqDelay) {
        this.csReqDelay = csReqDelay;
    }
    
}
