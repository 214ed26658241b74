/*
 * Checks, and where configured signs, the SOAP messages of the notification service as a JAX-WS
 * handler, and only logs messages of other services. `handleMessage` takes the operation name from
 * the last element child of the SOAP body and logs the message. Outbound requests are validated
 * against the XSD and may be replaced by a copy signed through one of two crypto services. Inbound
 * responses are validated and, when `checkSignature` is set, must carry an XML signature that the
 * chosen crypto service reports as VALID. Every crypto call is retried up to `csReqQuantity` times
 * with `csReqDelay` milliseconds between attempts.
 */
package com.valritix.spg.notification.service.handler;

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
 * Extends `BaseHandler`, whose `logSoapMessage` writes whole messages to the log. The three flags
 * come from the constructor; the retry count and delay come from setters and are 0 until those are
 * called.
 */
public class NotificationSecurityHandler extends BaseHandler {

    /**
     * Per-instance logger, named after the runtime class.
     */
    private Logger logger = LoggerFactory.getLogger(this.getClass().getName());

    private static final String HTTP_WWW_W3_ORG_2001_XMLSCHEMA = "http://www.w3.org/2001/XMLSchema";
    private static final String NOTIFICATION_SERVICE_NAME = "NotificationServiceInterfaceService";
    private static final String NOTIFICATION_REQUEST_OPERATION_NAME_SEND = "sendNotificationRequest";
    private static final String NOTIFICATION_RESPONSE_OPERATION_NAME_SEND = "sendNotificationResponse";

    private static final String NOTIFICATION_SERVICE_XSD = "wsdl/xsd/notification/spg-notification-service-messages-v1.xsd";
    private static final String NOTIFICATION_SERVICE_MESSAGES_V1_NAMESPACE = "http://schemas.valritix.com/spg/notification/service/messages/v1";
    private static final String NOTIFICATION_SERVICE_SIGNATURE_NAMESPACE = "http://www.w3.org/2000/09/xmldsig#";

    private static final String NOTIFICATION_RESPONSE_OPERATION_SEND_SIGNATURE_ELEMENT = "Signature";

    /**
     * Used when `cryptoServiceType` equals `CommonConstants.SECURITY_SERVICE_OTR`; the BSS service
     * below is used when it equals `SECURITY_SERVICE_BSS`.
     */
    @Autowired
    //Крипто-сервис OTR
    private SignWebServicePortType securityService;
    @Autowired
    //Крипто-сервис от BSS
    private CryptoServicePortType cryptoService;

    /**
     * Namespace-aware parser factory, needed so that `getElementsByTagNameNS` finds the request
     * element in re-parsed documents.
     */
    private DocumentBuilderFactory dbfDoc;
    private ClassLoader classLoader;

    /**
     * Shared across calls, so validation runs in a synchronized method.
     */
    private Validator notificationSchemaValidator;

    private boolean signOutXML; //Нужно ли выполнить подпись исходящего Notification  запроса
    private boolean checkSignature; //Нужно ли выполнить проверку подписи входящего Notification ответа
    private String cryptoServiceType; //Тип крипто-сервиса

    /**
     * With the default 0 the retry loops run no attempts: signature checks then fail with
     * "checkResult = null".
     */
    private int csReqQuantity; //Количество попыток вызова крипто-сервиса
    private long csReqDelay; //Задержка между вызовами крипто-сервиса

    /**
     * Runs after construction and injection. It builds the parser factory, takes the thread
     * context class loader to find the XSD on the classpath, and builds the first validator.
     */
    @PostConstruct
    public void init() {
        dbfDoc = DocumentBuilderFactory.newInstance();
        dbfDoc.setNamespaceAware(true);

        //Загружаем текущий загрузчик классов
        classLoader = Thread.currentThread().getContextClassLoader();
        initNotificationValidationSchema();
    }

    /**
     * Конструктор хендлера безопасности Notification сервиса.
     * @param signOutXML - признак необходимости подписи исходящих запросов
     * @param checkSignature - признак необходимости проверки подписей входящих ответов
     * @param cryptoServiceType - тип крипто-сервиса
     */
    public NotificationSecurityHandler(boolean signOutXML, boolean checkSignature, String cryptoServiceType) {
        this.signOutXML = signOutXML;
        this.checkSignature = checkSignature;
        this.cryptoServiceType = cryptoServiceType;
    }

    /**
     * An empty set means the handler declares no SOAP header blocks that it processes.
     */
    @Override
    public Set<QName> getHeaders() {
        return new HashSet<QName>();
    }

    /**
     * Returns true so the handler chain goes on. Any failure, including the handler's own
     * validation and signature errors, ends in the catch block and is rethrown wrapped.
     */
    @Override
    public boolean handleMessage(SOAPMessageContext messageContext) {

        try {
            QName serviceQname = (QName) messageContext.get(MessageContext.WSDL_SERVICE);
            String serviceName = serviceQname.getLocalPart();
            Boolean outMessageIndicator = (Boolean) messageContext.get(SOAPMessageContext.MESSAGE_OUTBOUND_PROPERTY);

            SOAPMessage soapMessage = messageContext.getMessage();
            SOAPBody soapBody = soapMessage.getSOAPBody();

            // Keeps the last element child, so a body holding only `<sendNotificationRequest>`
            // (with text nodes around it) gives operationName "sendNotificationRequest". If there
            // is no element child, the name stays null and the notification checks below reject
            // the message.
            NodeList nodeList = soapBody.getChildNodes();
            String operationName = null;

            if (nodeList != null) {
                int nodeLength = nodeList.getLength();
                for (int i = 0; i < nodeLength; i++) {
                    Node node = nodeList.item(i);
                    if (node.getNodeType() == Node.ELEMENT_NODE) {
                        operationName = node.getLocalName();
                    }
                }
            }

            if (outMessageIndicator) {
                logger.debug("ServiceName: '{}', operationName: '{}', Outbound SOAP message:", serviceName, operationName);


            } else {
                logger.debug("ServiceName: '{}', operationName: '{}', Inbound SOAP message:", serviceName, operationName);
            }

            // Logged before any check, so even messages that fail later appear in the log.
            logSoapMessage(soapMessage);

            // Only messages whose WSDL service local part is `NotificationServiceInterfaceService`
            // are validated or signed; all others pass after logging.
            if (NOTIFICATION_SERVICE_NAME.equals(serviceName)) {

                //Пересоздаём валидатор схемы перед валидацией сообщения
                initNotificationValidationSchema();


                // Outbound means this side sends the request; only `sendNotificationRequest` is
                // allowed in that direction.
                if (outMessageIndicator) {
                    if (!NOTIFICATION_REQUEST_OPERATION_NAME_SEND.equals(operationName)) {
                        throw new RuntimeException("Wrong Notification Service request.");
                    }

                    // The first element with that local name in the messages namespace is the one
                    // validated and signed.
                    Node requestNode = soapBody
                            .getElementsByTagNameNS(NOTIFICATION_SERVICE_MESSAGES_V1_NAMESPACE,
                                    NOTIFICATION_REQUEST_OPERATION_NAME_SEND)
                            .item(0);

                    dbfDoc.setNamespaceAware(true);

                    validateNotificationServiceMessage(requestNode);

                    // Подписываем при необходимости
                    if (signOutXML) {
                        // Преобразуем XML в Document
                        Document requestNodeDoc = dbfDoc.newDocumentBuilder().parse(
                                new ByteArrayInputStream(nodeToString(requestNode).getBytes("UTF-8")));
                        // The request is turned into a string and parsed again into its own
                        // Document, so signing replaces nodes in a standalone tree rather than in
                        // the live SOAP body.
                        Document requestNodeDocResult = signNodeByCriteriaNS(requestNodeDoc,
                                NOTIFICATION_SERVICE_MESSAGES_V1_NAMESPACE, NOTIFICATION_REQUEST_OPERATION_NAME_SEND);

                        // Убираем XML и
                        // заменяем новым XML
                        soapBody.removeContents();
                        // `addDocument` moves the root element of the signed document into the
                        // emptied body. `saveChanges` below then makes the message reflect the new
                        // content.
                        soapBody.addDocument(requestNodeDocResult);


                        // Сохраняем изменения сообщения
                        soapMessage.saveChanges();
                    }

                    // Logged again so the log holds both the unsigned and the signed form; without
                    // `signOutXML` both logs show the same message.
                    logger.debug("ServiceName: '{}', operationName: '{}', Outbound SOAP message after SignXML:",
                            serviceName, operationName);

                    logSoapMessage(soapMessage);
                } else {

                    // Inbound means a reply from the service; only `sendNotificationResponse` is
                    // accepted.
                    if (!NOTIFICATION_RESPONSE_OPERATION_NAME_SEND.equals(operationName)) {
                        throw new RuntimeException("Wrong Notification Service response.");
                    }

                    Node responseNode = soapBody.getElementsByTagNameNS(NOTIFICATION_SERVICE_MESSAGES_V1_NAMESPACE,
                            NOTIFICATION_RESPONSE_OPERATION_NAME_SEND)
                            .item(0);

                    // Unlike the outbound branch, a missing root element is reported explicitly
                    // before validation.
                    if (responseNode == null) {
                        logger.error("Ошибка валидации. Отсутствует элемент '{}' c namespace '{}'.",
                                NOTIFICATION_RESPONSE_OPERATION_NAME_SEND, NOTIFICATION_SERVICE_MESSAGES_V1_NAMESPACE);
                        throw new RuntimeException("Ошибка валидации. Отсутствует головной элемент.");
                    }

                    // Проверяем по XSD ответ
                    validateNotificationServiceMessage(responseNode);

                    // Presence is checked for any `ds:Signature` element anywhere in the body. The
                    // crypto service is then given only the serialized response element, not the
                    // whole body.
                    if (checkSignature) {
                        NodeList signatureNodeList =
                                soapBody.getElementsByTagNameNS(NOTIFICATION_SERVICE_SIGNATURE_NAMESPACE,
                                        NOTIFICATION_RESPONSE_OPERATION_SEND_SIGNATURE_ELEMENT);
                        if (signatureNodeList != null && signatureNodeList.getLength() > 0) {
                            checkMessageSignature(responseNode);
                        } else {
                            logger.error("Отсутствует элемент '{}' c namespace '{}'.",
                                    NOTIFICATION_RESPONSE_OPERATION_SEND_SIGNATURE_ELEMENT,
                                    NOTIFICATION_SERVICE_SIGNATURE_NAMESPACE);
                            throw new RuntimeException("Неверная ЭЦП. Отсутствует подпись.");
                        }
                    }
                }
            }
            // Reached for passing notification messages and for all other services.
            return true;
        } catch (Exception se) {
            // Logs the cause and rethrows it wrapped in a RuntimeException whose message is always
            // "SOAPException was thrown.", whatever the cause was.
            logger.error(se.getMessage(), se);
            throw new RuntimeException("SOAPException was thrown.", se);
        }
    }

    /**
     * Инициализация валидатора XSD
     */
    private void initNotificationValidationSchema() {
        try {
            // A new Schema and Validator are built on every call: once in `init`, and again before
            // each notification message.
            Schema notificationServiceSchema = SchemaFactory.newInstance(HTTP_WWW_W3_ORG_2001_XMLSCHEMA)
                    .newSchema(classLoader.getResource(NOTIFICATION_SERVICE_XSD));
            notificationSchemaValidator = notificationServiceSchema.newValidator();

        } catch (SAXException ex) {
            logger.error(ex.getMessage(), ex);
            // A SAXException from loading the XSD is logged and rethrown unchecked.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Проверка подписи соапа через крипто-сервис
     * @param requestNode
     * @throws Exception
     */
    public void checkMessageSignature(Node requestNode) throws Exception {
        //Если используется крипто-сервис OTR
        if (CommonConstants.SECURITY_SERVICE_OTR.equals(cryptoServiceType)) {
            // Stays null if `csReqQuantity` is 0 or less, because the loop body never runs.
            CheckResultResponse checkResult = null;
            // Example: with quantity 3 and delay 2000, attempt 1 fails, "2" seconds is logged and
            // the thread sleeps 2000 ms. Attempt 2 fails the same way, and the exception from
            // attempt 3 is rethrown. The logged seconds use integer division, so 1500 ms logs as
            // 1.
            for (int i = 0; i < csReqQuantity; i++) {
                try {
                    logger.debug("Выполнение вызова метода checkSignXml крипто-сервиса. Попытка '{}'.", i + 1);
                    checkResult = securityService
                            .checkSignXml(nodeToString(requestNode).getBytes("UTF-8"));
                    break;
                } catch (Exception ex) {
                    logger.error("Во время выполнения метода checkSignXml крипто-сервиса на попытке '{}' возникла ошибка.", i + 1);
                    logger.error(ex.getMessage(), ex);
                    if (i + 1 != csReqQuantity) {
                        logger.debug("Выполнение задержки в '{}' секунд, перед повторным вызовом крипто-сервиса.", csReqDelay / 1000);
                        Thread.sleep(csReqDelay);
                    } else {
                        throw ex;
                    }
                }
            }
            // Any result code other than "VALID", compared case-insensitively, counts as an
            // invalid signature.
            if (checkResult != null) {
                if (!"VALID".equalsIgnoreCase(checkResult.getResultCode())) {
                    throw new RuntimeException("Неверная ЭЦП.");
                }
            } else {
                throw new RuntimeException("Неверная ЭЦП. checkResult = null.");
            }

        //Если используется крипто-сервис от BSS
        } else if (CommonConstants.SECURITY_SERVICE_BSS.equals(cryptoServiceType)) {
            // Same retry and result rules as the OTR branch, but using the BSS crypto service's
            // `checkXml` call and its response type.
            CheckXmlResponse checkResult = null;
            for (int i = 0; i < csReqQuantity; i++) {
                try {
                    logger.debug("Выполнение вызова метода checkXml крипто-сервиса. Попытка '{}'.", i + 1);
                    checkResult = cryptoService
                            .checkXml(nodeToString(requestNode).getBytes("UTF-8"));
                    break;
                } catch (Exception ex) {
                    logger.error("Во время выполнения метода checkXml крипто-сервиса на попытке '{}' возникла ошибка.", i + 1);
                    logger.error(ex.getMessage(), ex);
                    if (i + 1 != csReqQuantity) {
                        logger.debug("Выполнение задержки в '{}' секунд, перед повторным вызовом крипто-сервиса.", csReqDelay / 1000);
                        Thread.sleep(csReqDelay);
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
            // Any `cryptoServiceType` value other than the two constants stops the check here.
            throw new RuntimeException("Не определен крипто-сервис. Убедитесь в правильности системных настроек.");
        }
    }

    /**
     * Метод выполнения подписи соапа через крипто-сервис.
     * @param doc
     * @param namespaceNode
     * @param nameNode
     * @return
     * @throws Exception
     */
    private Document signNodeByCriteriaNS(Document doc, String namespaceNode, String nameNode) throws Exception {

        // Every element in `doc` matching namespace and local name is sent to the selected crypto
        // service, which returns the signed XML as bytes. Those bytes are parsed and replace the
        // original element in place. The same, now changed, document is returned.
        Node beforeSignedNode = null;
        // The NodeList is live, so it reflects replacements made inside the loop.
        NodeList nodeList = doc.getElementsByTagNameNS(namespaceNode, nameNode);
        int countNode = nodeList.getLength();
        for (int i = 0; i < countNode; i++) {
            beforeSignedNode = nodeList.item(i);

            byte[] signed = null;

            // Используется крипто-сервис OTR
            if (CommonConstants.SECURITY_SERVICE_OTR.equals(cryptoServiceType)) {
                // Retries `signXml` with the same count and delay rules as
                // `checkMessageSignature`; the last failure is rethrown.
                for (int j = 0; j < csReqQuantity; j++) {
                    try {
                        logger.debug("Выполнение вызова метода signXml крипто-сервиса. Попытка '{}'.", j + 1);
                        signed = securityService
                                .signXml(nodeToString(beforeSignedNode).getBytes("UTF-8"));
                        break;
                    } catch (Exception ex) {
                        logger.error("Во время выполнения метода signXml крипто-сервиса на попытке '{}' возникла ошибка.", j + 1);
                        logger.error(ex.getMessage(), ex);
                        if (j + 1 != csReqQuantity) {
                            logger.debug("Выполнение задержки в '{}' секунд, перед повторным вызовом крипто-сервиса.", csReqDelay / 1000);
                            Thread.sleep(csReqDelay);
                        } else {
                            throw ex;
                        }
                    }
                }

            // Используется крипто-сервис BSS
            } else if (CommonConstants.SECURITY_SERVICE_BSS.equals(cryptoServiceType)) {
                // Same retry loop, but against the BSS crypto service.
                for (int j = 0; j < csReqQuantity; j++) {
                    try {
                        logger.debug("Выполнение вызова метода signXml крипто-сервиса. Попытка '{}'.", j + 1);
                        signed = cryptoService
                                .signXml(nodeToString(beforeSignedNode).getBytes("UTF-8"));
                        break;
                    } catch (Exception ex) {
                        logger.error("Во время выполнения метода signXml крипто-сервиса на попытке '{}' возникла ошибка.", j + 1);
                        logger.error(ex.getMessage(), ex);
                        if (j + 1 != csReqQuantity) {
                            logger.debug("Выполнение задержки в '{}' секунд, перед повторным вызовом крипто-сервиса.", csReqDelay / 1000);
                            Thread.sleep(csReqDelay);
                        } else {
                            throw ex;
                        }
                    }
                }
            } else {
                throw new RuntimeException("Не определен крипто-сервис. Убедитесь в правильности системных настроек.");
            }

            // Делаем замену помеченной ноды подписанной нодой
            Document xmlDoc = dbfDoc.newDocumentBuilder().parse(new ByteArrayInputStream(signed));
            // The signed node belongs to a different Document, so it must be imported (deep copy)
            // before it can be inserted into `doc`. The first child of the parsed document is
            // taken as its root.
            Node newNode = doc.importNode(xmlDoc.getChildNodes().item(0), true);
            Node parent = beforeSignedNode.getParentNode();
            // The parent must exist, which holds here because the matched element is at least the
            // document root's child or the root itself under the Document node.
            parent.replaceChild(newNode, beforeSignedNode);
        }
        return doc;
    }

    /**
     * Serializes a DOM node to a string with no XML declaration. On a TransformerException it only
     * logs, and returns whatever was written so far.
     */
    private String nodeToString(Node node) {
        StringWriter sw = new StringWriter();
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            // The declaration is left out so that the text can be parsed again or sent to the
            // crypto service as a plain element fragment.
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            t.transform(new DOMSource(node), new StreamResult(sw));
        } catch (TransformerException te) {
            logger.error("nodeToString Transformer Exception");
        }
        return sw.toString();
    }

    /**
     * Валидация XSD-схемы у соапа
     * @param requestNode
     * @throws Exception
     */
    private synchronized void validateNotificationServiceMessage(Node requestNode) throws Exception {
        // Synchronized so that only one thread uses this instance's shared validator at a time.
        // Validation errors are logged briefly and rethrown to the caller unchanged.
        try {
            notificationSchemaValidator.validate(new DOMSource(requestNode));
        } catch (Exception ex) {
            logger.error("Ошибка валидации.");
            throw ex;
        }
    }

    /**
     * Required by the handler interface; the handler holds no per-message resources to release.
     */
    @Override
    public void close(MessageContext context) {
        //Nothing to do here
    }

    /**
     * Метод установки количества попыток вызова крипто-сервиса
     * @param csReqQuantity количество попыток.
     */
    public void setCsReqQuantity(int csReqQuantity) {
        // A value of 0 or less means no crypto call is attempted at all.
        this.csReqQuantity = csReqQuantity;
    }

    /**
     * Метод установки задержки между вызовами крипто-сервиса
     * @param csReqDelay задержка в миллисекундах.
     */
    public void setCsReqDelay(long csReqDelay) {
        // Milliseconds passed to `Thread.sleep` between failed attempts; it is not used after the
        // last attempt.
        this.csReqDelay = csReqDelay;
    }
}
