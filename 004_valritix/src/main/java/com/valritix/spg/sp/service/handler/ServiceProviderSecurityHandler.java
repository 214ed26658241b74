/*
 * A JAX-WS SOAP handler that signs outbound confirm-payment requests and checks inbound
 * confirm-payment responses for one named service; messages of any other service are only logged
 * and passed on. handleMessage takes the operation name from the last element child of the SOAP
 * body. For a request it copies the body element into a standalone document and signs the payment
 * elements through a crypto service. It then validates the copy against the bundled XSD,
 * optionally signs the whole request, and writes it back into the body. For a response it
 * validates it and, when enabled, requires a ds:Signature and has the crypto service verify it;
 * each crypto call retries csReqQuantity times with csReqDelay between attempts.
 */
package com.valritix.spg.sp.service.handler;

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

/**
 * One instance shares its document builder factory, schema validator and configuration flags
 * across all messages it handles.
 */
public class ServiceProviderSecurityHandler extends BaseHandler {

    private Logger logger = LoggerFactory.getLogger(this.getClass().getName());
    /**
     * W3C XML Schema language URI given to SchemaFactory so the bundled XSD is read as a schema.
     */
    private static final String HTTP_WWW_W3_ORG_2001_XMLSCHEMA = "http://www.w3.org/2001/XMLSchema";
    /**
     * Compared with the local part of the WSDL service QName; only messages of this service are
     * signed, validated or checked.
     */
    private static final String SERVICE_PROVIDER_SERVICE_NAME = "ServiceProviderServiceInterfaceService";
    /**
     * Expected local name of the body element of an outbound message; any other name makes the
     * request fail.
     */
    private static final String SERVICE_PROVIDER_REQUEST_OPERATION_NAME_CONFIRM_PAYMENT = "confirmPaymentRequest";
    private static final String SERVICE_PROVIDER_RESPONSE_OPERATION_NAME_CONFIRM_PAYMENT = "confirmPaymentResponse";
    /**
     * Classpath resource resolved through the class loader captured in init.
     */
    private static final String SERVICE_PROVIDER_SERVICE_XSD = "wsdl/xsd/sp/spg-sp-service-messages-v1.xsd";
    private static final String SERVICE_PROVIDER_SERVICE_MESSAGES_V1_NAMESPACE =
        "http://schemas.valritix.com/spg/sp/service/messages/v1";
    private static final String SERVICE_MERCHANT_SERVICE_MESSAGES_V1_NAMESPACE =
        "http://schemas.valritix.com/spg/merchant/service/messages/v1";
    
    /**
     * FinalPayment elements are signed first; Income elements are signed only when no FinalPayment
     * is present in the body.
     */
    private static final String SERVICE_PROVIDER_REQUEST_CONFIRM_PAYMENT_PAYMENT_CONFIRM_ELEMENT =
        "FinalPayment";
    private static final String SERVICE_PROVIDER_REQUEST_CONFIRM_PAYMENT_PAYMENT_CONFIRM_ELEMENT_NS = 
    	"http://mirono.ru/xsd/PaymentInfo";
    private static final String SERVICE_PROVIDER_REQUEST_CONFIRM_PAYMENT_INCOME_CONFIRM_ELEMENT =
    		"Income";
    private static final String SERVICE_PROVIDER_REQUEST_CONFIRM_PAYMENT_INCOME_CONFIRM_ELEMENT_NS = 
    	"http://mirono.ru/xsd/PaymentInfo";
    /**
     * XML-DSig namespace and local name of the element whose presence anywhere in the SOAP body is
     * required when checkSignature is on.
     */
    private static final String SERVICE_PROVIDER_SERVICE_SIGNATURE_NAMESPACE = "http://www.w3.org/2000/09/xmldsig#";
    private static final String SERVICE_PROVIDER_RESPONSE_OPERATION_CONFIRM_PAYMENT_SIGNATURE_ELEMENT = "Signature";
    /**
     * Backend used when cryptoServiceType equals the OTR constant.
     */
    @Autowired
    private SignWebServicePortType securityService;
    
    /**
     * Backend used when cryptoServiceType equals the BSS constant.
     */
    @Autowired
    private CryptoServicePortType cryptoService;
    /**
     * Namespace-aware factory, needed because every lookup on parsed copies and signed fragments
     * uses getElementsByTagNameNS.
     */
    private DocumentBuilderFactory dbfDoc;
    private ClassLoader classLoader;
    /**
     * Rebuilt on each handled message of the service and used only inside the synchronized
     * validation method.
     */
    private Validator spSchemaValidator;
    private boolean signOutXML;
    private boolean checkSignature;
    private String cryptoServiceType;
    /**
     * Number of attempts per crypto call; with 0 no call is made, so signing has no bytes to parse
     * and checking ends in the checkResult-is-null error.
     */
    private int csReqQuantity;
    /**
     * Pause in milliseconds between failed attempts, passed straight to Thread.sleep.
     */
    private long csReqDelay;

    /**
     * Runs after field injection, so the validator is ready before the first message.
     */
    @PostConstruct
    public void init() {
        dbfDoc = DocumentBuilderFactory.newInstance();
        dbfDoc.setNamespaceAware(true);
        classLoader = Thread.currentThread().getContextClassLoader();
        initServiceProviderValidationSchema();
    }

    //  Конструктор.
    public ServiceProviderSecurityHandler(boolean signOutXML, boolean checkSignature, String cryptoServiceType) {
        // Only the flags are set here; csReqQuantity and csReqDelay stay 0 until their setters are
        // called.
        this.signOutXML = signOutXML;
        this.checkSignature = checkSignature;
        this.cryptoServiceType = cryptoServiceType;
    }

    @Override
    public Set<QName> getHeaders() {
        // No SOAP header QNames are declared as understood by this handler.
        return new HashSet<>();
    }

    @Override
    public boolean handleMessage(SOAPMessageContext messageContext) {
        // Every failure below, including validation and signature errors, reaches the catch at the
        // end and is rethrown wrapped in a RuntimeException.
        try {
            QName serviceQname = (QName) messageContext.get(MessageContext.WSDL_SERVICE);

            String serviceName = serviceQname.getLocalPart();

            // Outbound when true, that is, a request this side sends to the provider; inbound is
            // the provider's response.
            Boolean outMessageIndicator = (Boolean) messageContext.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);
            SOAPMessage soapMessage = messageContext.getMessage();
            SOAPBody soapBody = soapMessage.getSOAPBody();
            NodeList nodeList = soapBody.getChildNodes();
            String operationName = null;
            if (nodeList != null) {
                int nodeLength = nodeList.getLength();
                // If the body holds several element children, the last one wins as the operation
                // name.
                for (int i = 0; i < nodeLength; i++) {
                    Node node = nodeList.item(i);
                    if (node.getNodeType() == Node.ELEMENT_NODE) {
                        operationName = node.getLocalName();
                    }
                }
            }
            if (outMessageIndicator) {
                logger.debug("ServiceName: '{}', operationName: '{}', Outbound SOAP message:", serviceName,
                    operationName);
            } else {
                logger.debug("ServiceName: '{}', operationName: '{}', Inbound SOAP message:", serviceName,
                    operationName);
            }
            // Logged before any change so the unsigned message can be compared with the signed one
            // logged later.
            logSoapMessage(soapMessage);

            if (SERVICE_PROVIDER_SERVICE_NAME.equals(serviceName)) {
                // Инициализируем XSD схему сервиса ПУ.
                initServiceProviderValidationSchema();
                if (outMessageIndicator) {
                    if (!SERVICE_PROVIDER_REQUEST_OPERATION_NAME_CONFIRM_PAYMENT.equals(operationName)) {
                        throw new RuntimeException("Wrong Service Provider Service request.");
                    }

                    // Подписываем запрос ПУ.
                    Node requestNode = soapBody.getElementsByTagNameNS(
                        SERVICE_PROVIDER_SERVICE_MESSAGES_V1_NAMESPACE,
                        SERVICE_PROVIDER_REQUEST_OPERATION_NAME_CONFIRM_PAYMENT).item(0);

                    // Копия запроса ПУ в отдельном документе.
                    dbfDoc.setNamespaceAware(true);
                    // The request is serialized and reparsed so that signing edits a detached
                    // document and the live SOAP body stays intact until the final swap.
                    Document requestNodeDoc = dbfDoc.newDocumentBuilder().parse(
                        new ByteArrayInputStream(nodeToString(requestNode).getBytes("UTF-8")));

                    // Вставляем подписи в найденные элементы 					
                    Document requestNodeDocResult = null;
                    // Presence is tested in the SOAP body, while the signing itself is done on the
                    // detached copy.
                    NodeList paymentConfirmList = soapBody.getElementsByTagNameNS(
                    		SERVICE_PROVIDER_REQUEST_CONFIRM_PAYMENT_PAYMENT_CONFIRM_ELEMENT_NS, 
                    		SERVICE_PROVIDER_REQUEST_CONFIRM_PAYMENT_PAYMENT_CONFIRM_ELEMENT);
                    if (paymentConfirmList != null && paymentConfirmList.getLength() > 0) {
                        requestNodeDocResult =
                            signNodeByCriteriaNS(requestNodeDoc, SERVICE_PROVIDER_REQUEST_CONFIRM_PAYMENT_PAYMENT_CONFIRM_ELEMENT_NS,
                                SERVICE_PROVIDER_REQUEST_CONFIRM_PAYMENT_PAYMENT_CONFIRM_ELEMENT);
                    }
                    // signNodeByCriteriaNS always returns a document, so this is null only when no
                    // FinalPayment element exists.
                    if (requestNodeDocResult == null) {
                    	NodeList paymentIncomeList = soapBody.getElementsByTagNameNS(
                        		SERVICE_PROVIDER_REQUEST_CONFIRM_PAYMENT_INCOME_CONFIRM_ELEMENT_NS, 
                        		SERVICE_PROVIDER_REQUEST_CONFIRM_PAYMENT_INCOME_CONFIRM_ELEMENT);
                    	if (paymentIncomeList != null && paymentIncomeList.getLength() > 0) {
                    		requestNodeDocResult =
                                signNodeByCriteriaNS(requestNodeDoc, SERVICE_PROVIDER_REQUEST_CONFIRM_PAYMENT_INCOME_CONFIRM_ELEMENT_NS,
                                    SERVICE_PROVIDER_REQUEST_CONFIRM_PAYMENT_INCOME_CONFIRM_ELEMENT);
                    	}
                    }
                    // With neither payment element present the unsigned copy is validated and
                    // sent.
                    if (requestNodeDocResult == null) {
                        requestNodeDocResult = requestNodeDoc;
                    }

                    // Валидация подписанного сообщения запроса ПУ конечной схемой.
                    validateServiceProviderServiceMessage(requestNodeDocResult);

                    // XML-подпись
                    if (signOutXML) {
                        // Reparsed from text so the whole-request signature covers the already
                        // signed payment elements exactly as serialized.
                        requestNodeDoc = dbfDoc.newDocumentBuilder()
                            .parse(new ByteArrayInputStream(nodeToString(requestNodeDocResult).getBytes("UTF-8")));
                        requestNodeDocResult = signNodeByCriteriaNS(requestNodeDoc,
                            SERVICE_PROVIDER_SERVICE_MESSAGES_V1_NAMESPACE,
                            SERVICE_PROVIDER_REQUEST_OPERATION_NAME_CONFIRM_PAYMENT);
                    }
                    // Вставка в исходящее SOAP - сообщение подписанного запроса ПУ
                    soapBody.removeContents();
                    // Old body contents are removed first; addDocument then inserts the document
                    // element as the only body child.
                    soapBody.addDocument(requestNodeDocResult);
                    // Needed so the changed body is reflected in the message that is actually
                    // sent.
                    soapMessage.saveChanges();

                    logger.debug("ServiceName: '{}', operationName: '{}', Outbound SOAP message after SignXML:",
                        serviceName, operationName);
                    logSoapMessage(soapMessage);
                } else {
                    // От ПУ приходит ответ от запроса.
                    // Валидация запроса, затем проверка подписи, которая вставлена в ответ от ПУ в тег ds:Signature.
                    if (!SERVICE_PROVIDER_RESPONSE_OPERATION_NAME_CONFIRM_PAYMENT.equals(operationName)) {
                        // Any inbound operation other than confirmPaymentResponse is rejected
                        // before validation.
                        throw new RuntimeException("Wrong Service Provider Service response.");
                    }
                    // Получаем ответ от ПУ из SOAP - тела.
                    Node responseNode = soapBody.getElementsByTagNameNS(
                        SERVICE_PROVIDER_SERVICE_MESSAGES_V1_NAMESPACE,
                        SERVICE_PROVIDER_RESPONSE_OPERATION_NAME_CONFIRM_PAYMENT).item(0);

                    // Валидация входящего сообщения ответа ПУ конечной схемой.
                    validateServiceProviderServiceMessage(responseNode);

                    // Проверка XML-подписи
                    if (checkSignature) {
                        // Подпись обязательна: ответ без подписи отклоняется.
                        NodeList signatureNodeList = soapBody.getElementsByTagNameNS(
                            SERVICE_PROVIDER_SERVICE_SIGNATURE_NAMESPACE,
                            SERVICE_PROVIDER_RESPONSE_OPERATION_CONFIRM_PAYMENT_SIGNATURE_ELEMENT);
                        if (signatureNodeList != null && signatureNodeList.getLength() > 0) {
                            // Only the response element is sent for verification, not the whole
                            // SOAP envelope.
                            checkMessageSignature(responseNode);
                        } else {
                            logger.error("Неверная ЭЦП. Отсутствует элемент '{}' c namespace '{}'.",
                                SERVICE_PROVIDER_RESPONSE_OPERATION_CONFIRM_PAYMENT_SIGNATURE_ELEMENT, SERVICE_PROVIDER_SERVICE_SIGNATURE_NAMESPACE);
                            // With checkSignature on, a response lacking ds:Signature is rejected
                            // instead of being passed through unchecked.
                            throw new RuntimeException("Неверная ЭЦП. Отсутствует подпись.");
                        }
                    }
                }
            }
            // Returning true lets the handler chain continue processing the message.
            return true;
        } catch (Exception se) {
            logger.error(se.getMessage(), se);
            // Any failure, checked or not, is logged with its stack and surfaces to the JAX-WS
            // runtime as a RuntimeException with the original as cause.
            throw new RuntimeException("SOAPException was thrown.", se);
        }
    }

    /*
     * Инициализация XSD схемы сообщений сервиса с ПУ.
     */
    private void initServiceProviderValidationSchema() {
        try {
            // A fresh Schema and Validator are built from the XSD on each call, replacing the
            // shared validator.
            Schema spServiceSchema = SchemaFactory.newInstance(HTTP_WWW_W3_ORG_2001_XMLSCHEMA)
                .newSchema(classLoader.getResource(SERVICE_PROVIDER_SERVICE_XSD));
            spSchemaValidator = spServiceSchema.newValidator();
        } catch (SAXException ex) {
            logger.error(ex.getMessage(), ex);
            // A malformed or unreadable XSD stops startup when called from init, or fails the
            // message when called from handleMessage.
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Проверка электронной подписи.
     * 
     * @param requestNode
     * @throws Exception
     */
    public void checkMessageSignature(Node requestNode) throws Exception {
    	// Backend selection: OTR uses securityService, BSS uses cryptoService; any other value
    	// fails at once.
    	if (CommonConstants.SECURITY_SERVICE_OTR.equals(this.cryptoServiceType)) {
    		CheckResultResponse checkResult = null;
    		// Retry example: csReqQuantity 3 and csReqDelay 5000 give up to three calls with a
    		// 5-second sleep after the first and second failures, and the third failure is
    		// rethrown.
    		for (int i = 0; i < csReqQuantity; i++) {
    			try {
    				logger.debug("Выполнение вызова метода checkSignXml крипто-сервиса. Попытка '{}'.", i + 1);
    				checkResult = securityService.checkSignXml(nodeToString(requestNode).getBytes("UTF-8"));
    				break;
    			} catch (Exception ex) {
    				logger.error("Во время выполнения метода checkSignXml крипто-сервиса на попытке '{}' возникла ошибка.", i + 1);
    				logger.error(ex.getMessage(), ex);
    				// No sleep after the last attempt; its exception propagates instead of being
    				// retried.
    				if (i + 1 != csReqQuantity) {
    					// Integer division in the log, so a delay of 1500 ms is reported as 1
    					// second.
    					logger.debug("Выполнение задержки в '{}' секунд, перед повторным вызовом крипто-сервиса.", 
    							csReqDelay / 1000);
    					Thread.sleep(csReqDelay);
    					continue;
    				} else {
    					throw ex;
    				}
    			}    			
    		}
    		// Null here means the loop made no call, which happens when csReqQuantity is 0 or
    		// less.
    		if (checkResult != null) {
    			// Only a result code equal to VALID, in any letter case, is accepted; every other
    			// code rejects the message.
    			if (!"VALID".equalsIgnoreCase(checkResult.getResultCode())) {
    				throw new RuntimeException("Неверная ЭЦП.");
    			}				
    		} else {
    			throw new RuntimeException("Неверная ЭЦП. checkResult = null.");
    		}
    	} else if (CommonConstants.SECURITY_SERVICE_BSS.equals(this.cryptoServiceType)) {
    		// Same retry and result rules as the OTR branch, using the BSS checkXml call.
    		CheckXmlResponse checkResult = null;
    		for (int i = 0; i < csReqQuantity; i++) {
    			try {
    				logger.debug("Выполнение вызова метода checkSignXml крипто-сервиса. Попытка '{}'.", i + 1);
    				checkResult = cryptoService.checkXml(nodeToString(requestNode).getBytes("UTF-8"));
    				break;
    			} catch (Exception ex) {
    				logger.error("Во время выполнения метода checkSignXml крипто-сервиса на попытке '{}' возникла ошибка.", i + 1);
    				logger.error(ex.getMessage(), ex);
    				if (i + 1 != csReqQuantity) {
    					logger.debug("Выполнение задержки в '{}' секунд, перед повторным вызовом крипто-сервиса.", 
    							csReqDelay / 1000);
    					Thread.sleep(csReqDelay);
    					continue;
    				} else {
    					throw ex;
    				}
    			}    			
    		}
    		if (checkResult != null) {
    			if (!"VALID".equalsIgnoreCase(checkResult.getResultCode())) {
    				throw new RuntimeException("Неверная ЭЦП.");
    			}				
    		} else {
    			throw new RuntimeException("Неверная ЭЦП. checkResult = null.");
    		}
    	} else {
    		throw new RuntimeException("Не определен крипто-сервис. Убедитесь в правильности системных настроек.");
    	}
    }
    
    /**
     * Подписание найденных элементов электронной подписью.
     * 
     * @param doc
     * @param namespaceNode
     * @param nameNode
     * @return
     * @throws Exception
     */
    private Document signNodeByCriteriaNS(Document doc, String namespaceNode, String nameNode) throws Exception {
        // xml-данные на которые подписывается.
        Node beforeSignedNode = null;
        // Every element with the given namespace and name is signed and replaced in place; with no
        // match the document is returned unchanged.
        NodeList nodeList = doc.getElementsByTagNameNS(namespaceNode, nameNode);
        int countNode = nodeList.getLength();
        for (int i = 0; i < countNode; i++) {
            // Подписываемый.
            beforeSignedNode = nodeList.item(i);
            
            // Filled by the chosen backend with the signed XML of the current element.
            byte[] signed = null;
            // Выбор крипто-сервиса (OTR или БСС)
            if (CommonConstants.SECURITY_SERVICE_OTR.equals(this.cryptoServiceType)) {
            	// Подпись средствами OTR
            	for (int j = 0; j < csReqQuantity; j++) {
            		try {
            			logger.debug("Выполнение вызова метода signXml крипто-сервиса. Попытка '{}'.", j + 1);
            			// The element is serialized on its own, without an XML declaration, and
            			// sent as UTF-8 bytes.
            			signed = securityService.signXml(nodeToString(beforeSignedNode).getBytes("UTF-8"));
            			break;
            		} catch (Exception ex) {
            			logger.error("Во время выполнения метода signXml крипто-сервиса на попытке '{}' возникла ошибка.", j + 1);
        				logger.error(ex.getMessage(), ex);
            			// Same retry rule as signature checking: sleep between attempts, rethrow
            			// on the last one.
            			if (j + 1 != csReqQuantity) {
            				logger.debug("Выполнение задержки в '{}' секунд, перед повторным вызовом крипто-сервиса.", 
            						csReqDelay / 1000);
            				Thread.sleep(csReqDelay);
            				continue;
            			} else {
            				throw ex;
            			}
            		}
            	}
            } else if (CommonConstants.SECURITY_SERVICE_BSS.equals(this.cryptoServiceType)) {
            	// Подпись средствами БСС
            	for (int j = 0; j < csReqQuantity; j++) {
            		try {
            			logger.debug("Выполнение вызова метода signXml крипто-сервиса. Попытка '{}'.", j + 1);
            			signed = cryptoService.signXml(nodeToString(beforeSignedNode).getBytes("UTF-8"));
            			break;
            		} catch (Exception ex) {
            			logger.error("Во время выполнения метода signXml крипто-сервиса на попытке '{}' возникла ошибка.", j + 1);
        				logger.error(ex.getMessage(), ex);
            			if (j + 1 != csReqQuantity) {
            				logger.debug("Выполнение задержки в '{}' секунд, перед повторным вызовом крипто-сервиса.", 
            						csReqDelay / 1000);
            				Thread.sleep(csReqDelay);
            				continue;
            			} else {
            				throw ex;
            			}
            		}
            	}
            } else {
            	throw new RuntimeException("Не определен крипто-сервис. Убедитесь в правильности системных настроек.");
            }
            // The signed bytes are parsed with the shared namespace-aware factory.
            Document xmlDoc = dbfDoc.newDocumentBuilder().parse(new ByteArrayInputStream(signed));
            // The signed root belongs to another Document, so it must be imported deeply before it
            // can be inserted into doc.
            Node newNode = doc.importNode(xmlDoc.getChildNodes().item(0), true);
            Node parent = beforeSignedNode.getParentNode();
            // The signed element takes the original's place under the same parent, keeping sibling
            // order.
            parent.replaceChild(newNode, beforeSignedNode);
        }
        // The same document passed in is returned, now changed in place.
        return doc;
    }
    
    /* Преобразование из Node в String */
    private String nodeToString(Node node) {
        StringWriter sw = new StringWriter();
        try {
            // An identity transformer copies the node as is; the XML declaration is omitted so the
            // text can be embedded or signed as a fragment.
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            t.transform(new DOMSource(node), new StreamResult(sw));
        } catch (TransformerException te) {
            // On a transform error the text written so far, possibly empty, is returned and only a
            // log line is left.
            logger.error("nodeToString Transformer Exception");
        }
        return sw.toString();
    }

    /*
     * Валидация сообщения сервиса ПУ по XSD схеме.
     */
    private synchronized void validateServiceProviderServiceMessage(Node requestNode) throws Exception {
        try {
            // The node is validated against the bundled XSD; a schema violation is thrown as a
            // SAXException.
            spSchemaValidator.validate(new DOMSource(requestNode));
        } catch (Exception ex) {
            // The error is logged briefly and rethrown, so handleMessage logs the full stack.
            logger.error("Validation exception.");
            throw ex;
        }
    }

    @Override
    public void close(MessageContext context) {
    }
    
    /**
     * Must be set to at least 1, or no crypto call is ever made.
     */
    public void setCsReqQuantity(int csReqQuantity) {
    	this.csReqQuantity = csReqQuantity;
    }
    
    /**
     * Milliseconds between retry attempts.
     */
    public void setCsReqDelay(long csReqDelay) {
    	this.csReqDelay = csReqDelay;
    }
}
