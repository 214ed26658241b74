/*
 * Resends undelivered payment and income confirmations, handling one pending undelivered-request
 * record per run. doSchedule takes the next record, collects its transaction status codes and
 * routes by recipient type: portals get a confirmPayment call through
 * serviceProviderServiceClient, aggregators get an import-request transfer message through
 * aggrServiceClient. Each confirmation's outcome is written back onto its TxConfirmations row as
 * PSOK, POST or DECL, and the request record ends as FINISHED or ERROR. init must run before any
 * send, since it builds the shared sender header. setTransactionBlock must supply a positive page
 * size.
 */
package com.valritix.spg.quartz;

import com.valritix.schemas.spg.merchant.service.messages.v1.ObjectFactory;
import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.PaymentStatusType;
import com.valritix.schemas.spg.service.common.v1.SystemType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentInformationType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentRequestType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentResponseType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmationType;
import com.valritix.schemas.spg.sp.service.v1.ServiceProviderServiceInterface;
import com.valritix.spg.common.util.DateUtils;
import com.valritix.spg.common.util.JAXBUtil;
import com.valritix.spg.dbaccess.dao.PartnersDao;
import com.valritix.spg.dbaccess.dao.SystemPropertiesDao;
import com.valritix.spg.dbaccess.dao.TxConfirmationsDao;
import com.valritix.spg.dbaccess.dao.UndeliveredRequestsDao;
import com.valritix.spg.dbaccess.model.IncomeConfirms;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.PaymentConfirms;
import com.valritix.spg.dbaccess.model.TxConfirmSendStatuses;
import com.valritix.spg.dbaccess.model.TxConfirmations;
import com.valritix.spg.dbaccess.model.UndelRequestTxStatuses;
import com.valritix.spg.dbaccess.model.UndeliveredRequestStatuses;
import com.valritix.spg.dbaccess.model.UndeliveredRequests;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.xml.bind.JAXBElement;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Holder;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import org.dozer.Mapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

import ru.gosuslugi.smev.rev120315.AppDataType;
import ru.gosuslugi.smev.rev120315.BaseMessageType;
import ru.gosuslugi.smev.rev120315.MessageDataType;
import ru.gosuslugi.smev.rev120315.MessageType;
import ru.gosuslugi.smev.rev120315.OrgExternalType;
import ru.gosuslugi.smev.rev120315.StatusType;
import ru.gosuslugi.smev.rev120315.TypeCodeType;
import ru.mirono.gisgmp._02000000.smevgisgmpservice.RsmevRnipService;
import ru.mirono.gisgmp.xsd._116.errinfo.ResultInfo;
import ru.mirono.gisgmp.xsd._116.message.RequestMessageType;
import ru.mirono.gisgmp.xsd._116.message.ResponseMessageType;
import ru.mirono.gisgmp.xsd._116.paymentinfo.Income;
import ru.mirono.gisgmp.xsd._116.paymentinfo.IncomeRowType;
import ru.mirono.gisgmp.xsd._116.pgu_importrequest.ImportRequestType;
import ru.mirono.gisgmp.xsd._116.ticket.TicketType;
import ru.mirono.xsd.paymentinfo.IncomeType;
import ru.mirono.xsd.paymentinfo.PaymentType;

public class UndeliveredRequestsScheduler {

    private static final Logger logger = LoggerFactory.getLogger(UndeliveredRequestsScheduler.class);

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //      CONFIGURATION
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private int transactionBlock;

    //      Utils
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Resource
    private Mapper mapper;

    @Resource
    private JAXBUtil jaxbUtil;

    /**
     * Wraps a portal's confirmPayment response in a JAXBElement, so that jaxbUtil can serialize it
     * into the confirmation's responseSp text.
     */
    private final ObjectFactory merchantObjectFactory = new ObjectFactory();

    //      DB access
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Autowired
    private UndeliveredRequestsDao undeliveredRequestsDao;

    @Autowired
    private TxConfirmationsDao txConfirmationsDao;

    @Autowired
    private PartnersDao partnersDao;

    @Resource
    private SystemPropertiesDao systemPropertiesDao;

    /**
     * Sender block put into every portal request header. It is built once in init from the partner
     * record with key "SPG".
     */
    private SystemType spgSender;
    private Partners spgMerchant;

    /**
     * Loads the "SPG" partner and copies its key and short name into spgSender. If no such partner
     * exists, the getter call at the next step throws a NullPointerException and initialisation
     * fails.
     */
    @Transactional
    @PostConstruct
    public void init() {
        //get spg merchant info
        spgMerchant = partnersDao.getById("SPG");
        spgSender = new SystemType();
        spgSender.setId(spgMerchant.getPartnersKey());
        spgSender.setShortName(spgMerchant.getShortName());
    }

    //      Web services clients
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Resource
    private ServiceProviderServiceInterface serviceProviderServiceClient;

    /**
     * A single proxy shared by all aggregator sends. doSendToAggregator resets its endpoint
     * address and HTTP policy before each call.
     */
    @Resource
    private RsmevRnipService aggrServiceClient;

    /**
     * Entry point for the scheduler. It catches and logs every exception, so a failed run does not
     * propagate and the next run starts fresh. Each run handles at most one undelivered request.
     */
    public void doSchedule() {
        try {
            logger.debug("UndeliveredRequestsScheduler job start.");
            doSendUndeliviredMessages();
            logger.debug("UndeliveredRequestsScheduler job end success.");
        } catch (Exception e) {
            logger.error("UndeliveredRequestsScheduler job end with error.");
            logger.error(e.getMessage(), e);
        }
    }

    @Transactional
    private void doSendUndeliviredMessages() {
        // findNext yields the request to process. Null means none is pending, and the run only
        // logs that.
        UndeliveredRequests undelRequest = undeliveredRequestsDao.findNext();
        if (undelRequest != null) {
            try {
                logger.debug("Обработка обращения с идентификатором '{}.'", undelRequest.getGuid());
                // Codes of the transaction statuses attached to the request. They narrow which
                // confirmations the count and page queries select.
                List<String> statuses = new ArrayList<>();
                Set<UndelRequestTxStatuses> statusesIn = undelRequest.getUndelRequestTxStatuseses();
                for (UndelRequestTxStatuses status : statusesIn) {
                    statuses.add(status.getTxStatuses().getCode());
                }
                String partnerId = undelRequest.getPartners().getPartnersKey();
                // Send-status codes passed to every count and page query, alongside the partner
                // key and the transaction status codes.
                String[] sendStatuses = new String[]{"POST", "DECL"};
                //Если получатель – портал
                Partners recipient = partnersDao.getById(partnerId);
                if (recipient.isPortal()) {
                    int itemsCount =
                            txConfirmationsDao.getUndeliveredItemsCount(partnerId, statuses, sendStatuses);
                    logger.debug("Поиск недоставленных платежей для Портала. Найдено '{}'.", itemsCount);
                    if (itemsCount != 0) {
                        // One header object is reused for every doSend call in this request.
                        // doSend overwrites its timestamp and UUID on each use, so the sender and
                        // recipient are set here only once.
                        HeaderRequestType requestHeader = new HeaderRequestType();
                        SystemType portal = new SystemType();
                        portal.setId(partnerId);
                        portal.setShortName(recipient.getShortName());
                        requestHeader.setSender(spgSender);
                        requestHeader.setRecipient(portal);
                        // Number of pages is itemsCount divided by transactionBlock, rounded up:
                        // 25 items with a block of 10 give 2 + 1 = 3 pages, read at offsets 20, 10
                        // and 0, the last page first: delivered items leave the selection before
                        // the next page is read. A transactionBlock of 0 throws ArithmeticException
                        // here, which the catch below records as ERROR on the request.
                        int pageCount = itemsCount / transactionBlock;
                        pageCount += itemsCount % transactionBlock > 0 ? 1 : 0;
                        List<TxConfirmations> txConfirms;
                        // Walks pages from the highest offset down to 0, for example offsets 20,
                        // 10, 0 when there are three pages of 10.
                        for (int i = pageCount - 1; i >= 0; i--) {
                            txConfirms = txConfirmationsDao.getUndeliveredItems(i * transactionBlock, transactionBlock,
                                    partnerId, statuses, sendStatuses);
                            for (TxConfirmations txConfirm : txConfirms) {
                                doSend(recipient, requestHeader, txConfirm);
                            }
                        }
                    }
                    // Marked FINISHED even when individual sends failed. doSend catches its own
                    // exceptions and records DECL on the confirmation instead of rethrowing.
                    updateUndelRequest(undelRequest, null, "FINISHED");
                } else if (recipient.isAggregator()) {
                    int itemsCount =
                            txConfirmationsDao.getUndeliveredItemsCountByAggregator(partnerId, statuses, sendStatuses);
                    logger.debug("Поиск недоставленных платежей для Агрегатора. Найдено '{}'.", itemsCount);
                    if (itemsCount != 0) {
                        // Same round-up paging as the portal branch, with the last page read
                        // first.
                        int pageCount = itemsCount / transactionBlock;
                        pageCount += itemsCount % transactionBlock > 0 ? 1 : 0;
                        List<TxConfirmations> txConfirms;
                        for (int i = pageCount - 1; i >= 0; i--) {
                            txConfirms = txConfirmationsDao.getUndeliveredItemsByAggregator(i * transactionBlock, transactionBlock,
                                    partnerId, statuses, sendStatuses);
                            for (TxConfirmations txConfirm : txConfirms) {
                                doSendToAggregator(recipient, txConfirm);
                            }
                        }
                    }
                    // As with portals, per-item failures are recorded on each confirmation by
                    // doSendToAggregator, so the request still ends FINISHED.
                    updateUndelRequest(undelRequest, null, "FINISHED");
                } else {
                    // неопределенный тип получателя
                    throw new RuntimeException("Неподдерживаемый тип внешней системы '" +
                            recipient.getPartnerTypes().getName() + "' с идентификатором '" +
                            partnerId + "' для данной операции.");
                }
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
                // Stores the full stack trace as errorText, together with status ERROR, so the
                // failure cause is kept on the request record.
                updateUndelRequest(undelRequest, ExceptionUtils.getStackTrace(ex), "ERROR");
            }
        } else {
            logger.debug("Нет необработанных обращений.");
        }
    }

    /**
     * Builds a one-document import package from the confirmation and sends it to the aggregator's
     * endpoint. A final payment takes precedence over an income. With neither present, it returns
     * early and leaves the row untouched. Any exception marks the row DECL, with the stack trace
     * as responseAggr.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = {Exception.class})
    private void doSendToAggregator(Partners recipient, TxConfirmations txConfirm) {
        try {
            ImportRequestType importRequest = new ImportRequestType();
            ImportRequestType.Package packageBean = new ImportRequestType.Package();
            importRequest.setPackage(packageBean);

            ImportRequestType.Package.Document document = new ImportRequestType.Package.Document();
            IncomeConfirms income = txConfirm.getIncomeConfirms();
            PaymentConfirms payment = txConfirm.getPaymentConfirms();

            if (payment != null) {
                // Two-step mapping: the payment is first mapped into the intermediate PaymentType,
                // and its payment infos are merged into that same object. The result is then
                // mapped to the package's PaymentType.
                PaymentType paymentJAXB = mapper.map(payment, PaymentType.class);
                mapper.map(payment.getPaymentInfos(), paymentJAXB);
                document.setFinalPayment(mapper.map(paymentJAXB, ru.mirono.gisgmp.xsd._116.paymentinfo.PaymentType.class));
            } else if (income != null) {
                IncomeType incomeJAXB = mapper.map(income, IncomeType.class);
                Income incomeReq = mapper.map(incomeJAXB, Income.class);
                // Gives the income a fresh identifier of "i_" followed by a random UUID, so each
                // resend carries a new id.
                incomeReq.setId(XSD_ID_PREFIX + UUID.randomUUID().toString());

                // If the mapped income has no incomeRows container, this throws a
                // NullPointerException, and the row ends as DECL through the catch below.
                List<IncomeRowType> incomeRows = incomeReq.getIncomeRows().getIncomeRow();
                if (!CollectionUtils.isEmpty(incomeRows)) {
                    for (IncomeRowType incomeRow : incomeRows) {
                        // Maps the income-level fields of incomeJAXB onto each existing row
                        // object, filling each row from the same source.
                        mapper.map(incomeJAXB, incomeRow);
                    }
                }
                document.setIncome(incomeReq);
            } else {
                //ничего не делаем
                return;
            }
            packageBean.getDocument().add(document);

            AppDataType appData = new AppDataType();

            // The request message's sender identifier comes from the sender partner of the
            // transaction's headers, not from the recipient.
            RequestMessageType requestMessage = createRequestMessage(txConfirm.getHeaders().getPartnersBySenderId());
            requestMessage.setRequestMessageData(objectFactoryMessageData.createImportRequest(importRequest));
            appData.setRequestMessage(requestMessage);

            MessageDataType messageData = new MessageDataType();
            messageData.setAppData(appData);

            Holder<MessageDataType> messageDataTypeHolder = new Holder<>(messageData);

            Map<String, Object> requestContext = ((BindingProvider) aggrServiceClient).getRequestContext();
            ((BindingProvider) aggrServiceClient).getResponseContext();
            // Sets the per-recipient endpoint on the shared proxy. It must happen before the call,
            // or the previous recipient's address would be used.
            requestContext.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, recipient.getServiceEndpointUrl());
            Client client = ClientProxy.getClient(aggrServiceClient);
            HTTPConduit http = (HTTPConduit) client.getConduit();
            HTTPClientPolicy httpClientPolicy = new HTTPClientPolicy();
            //FIXME: конфигурационный параметр
            httpClientPolicy.setReceiveTimeout(60000);
            http.setClient(httpClientPolicy);
            // отправка сообщения
            Holder<MessageType> messageType = createRequest();
            // messageDataTypeHolder is in/out: after the call it holds the response data in place
            // of the request.
            aggrServiceClient.gisgmpTransferMsg(messageType, messageDataTypeHolder);

            MessageDataType messageDataTypeHolderResponse = messageDataTypeHolder.value;
            // With no response data or no AppData, no status or response is written, and the row
            // keeps its previous aggregator send status.
            if (messageDataTypeHolderResponse != null) {
                AppDataType appDataResponse = messageDataTypeHolderResponse.getAppData();
                if (appDataResponse != null) {
                    txConfirm.setUpdateDate(new Date());
                    // Any response carrying AppData first marks the row POST. It is upgraded to
                    // PSOK below only when a ticket confirms success.
                    txConfirm.setTxConfirmSendStatusesBySendStatusAggr(new TxConfirmSendStatuses("POST"));
                    BaseMessageType rnipMessage = new BaseMessageType();
                    rnipMessage.setMessageData(messageDataTypeHolder.value);
                    // The stored response joins the returned message data with the message header
                    // holder as it stands after the call.
                    rnipMessage.setMessage(messageType.value);
                    JAXBElement<BaseMessageType> baseMessageEl = objectFactorySmevGisgmpService.createGISGMPTransferMsg(rnipMessage);

                    txConfirm.setResponseAggr(jaxbUtil.jaxbObjectToStr(baseMessageEl));
                    ResponseMessageType responseMessage = appDataResponse.getResponseMessage();
                    if (responseMessage != null) {
                        if (responseMessage.getResponseMessageData() != null && responseMessage.getResponseMessageData() instanceof JAXBElement) {
                            if (responseMessage.getResponseMessageData().getValue() instanceof TicketType) {
                                TicketType ticket = (TicketType) responseMessage.getResponseMessageData().getValue();
                                if (ticket != null) {
                                    ResultInfo requestProcessResult = ticket.getRequestProcessResult();
                                    // A ticket with no process result, or with result code "0",
                                    // counts as accepted. Any other code leaves the status at
                                    // POST.
                                    if (requestProcessResult == null || "0".equals(requestProcessResult.getResultCode())) {
                                        txConfirm.setTxConfirmSendStatusesBySendStatusAggr(new TxConfirmSendStatuses("PSOK"));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            txConfirm.setResponseAggr(ExceptionUtils.getStackTrace(e));
            txConfirm.setUpdateDate(new Date());
            // Any failure, including mapping, property lookup or transport, marks the row DECL. It
            // stores the stack trace in place of a response.
            txConfirm.setTxConfirmSendStatusesBySendStatusAggr(new TxConfirmSendStatuses("DECL"));
        }
    }

    /**
     * Builds a confirmPayment request for a portal and records the outcome on the confirmation's
     * SP-side fields. The shared header is mutated on each call. Any exception sets DECL with the
     * stack trace as responseSp.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = {Exception.class})
    private void doSend(Partners recipient, HeaderRequestType requestHeader, TxConfirmations txConfirm) {
        try {
            requestHeader.setCreateDateTime(DateUtils.toXMLCalendar(new Date()));
            requestHeader.setRequestUUID(UUID.randomUUID().toString());
            //Формируем запрос к сервису
            ConfirmPaymentRequestType confirmPaymentRequest = new ConfirmPaymentRequestType();
            confirmPaymentRequest.setRequestHeader(requestHeader);
            ConfirmPaymentInformationType confirmation = new ConfirmPaymentInformationType();
            confirmPaymentRequest.setPaymentInfo(confirmation);
            confirmation.setPaymentUUID(txConfirm.getTransactions().getPaymentUuid());
            // The payment status is mapped from the whole confirmation row, not from its income or
            // payment part.
            confirmation.setPaymentStatus(mapper.map(txConfirm, PaymentStatusType.class));
            // confirmation
            ConfirmationType confirmIncomeOrPayment = new ConfirmationType();
            confirmation.setConfirmation(confirmIncomeOrPayment);
            IncomeConfirms income = txConfirm.getIncomeConfirms();
            // Income takes precedence. When neither income nor payment is present, an empty
            // confirmation is still sent.
            if (income != null) {
                confirmIncomeOrPayment.setIncome(mapper.map(income, IncomeType.class));
            } else {
                PaymentConfirms payment = txConfirm.getPaymentConfirms();
                if (payment != null) {
                    PaymentType paymentJAXB = new PaymentType();
                    mapper.map(payment, paymentJAXB);
                    mapper.map(payment.getPaymentInfos(), paymentJAXB);
                    confirmIncomeOrPayment.setFinalPayment(paymentJAXB);
                }
            }

            //Устанавливаем адрес получателя
            Map<String, Object> requestContext = ((BindingProvider) serviceProviderServiceClient).getRequestContext();
            // Each portal has its own endpoint URL, so the shared proxy's address is set before
            // every call.
            requestContext.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, recipient.getServiceEndpointUrl());
            Client client = ClientProxy.getClient(serviceProviderServiceClient);
            HTTPConduit http = (HTTPConduit) client.getConduit();
            HTTPClientPolicy httpClientPolicy = new HTTPClientPolicy();
            //FIXME: конфигурационный параметр
            httpClientPolicy.setReceiveTimeout(60000);
            http.setClient(httpClientPolicy);
            // send data
            ConfirmPaymentResponseType response = serviceProviderServiceClient.confirmPayment(confirmPaymentRequest);
            // The response is serialized before the result code is read. If getResponseResult() is
            // null, the catch replaces this text with a stack trace and sets DECL.
            txConfirm.setResponseSp(jaxbUtil.jaxbObjectToStr(merchantObjectFactory.createConfirmPaymentResponse(response)));
            txConfirm.setUpdateDate(new Date());
            String resultCode = response.getResponseResult().getResultCode();
            // Result code "0" means PSOK. Any other code, including null, is recorded as POST.
            if ("0".equals(resultCode)) {
                txConfirm.setTxConfirmSendStatusesBySendStatusSp(new TxConfirmSendStatuses("PSOK"));
            } else {
                txConfirm.setTxConfirmSendStatusesBySendStatusSp(new TxConfirmSendStatuses("POST"));
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            txConfirm.setResponseSp(ExceptionUtils.getStackTrace(e));
            txConfirm.setUpdateDate(new Date());
            txConfirm.setTxConfirmSendStatusesBySendStatusSp(new TxConfirmSendStatuses("DECL"));
        }
    }

    /**
     * Records the final state of the request. A null errorText, passed on success, overwrites any
     * earlier error text.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = {Exception.class})
    private void updateUndelRequest(UndeliveredRequests undelRequest, String errorText, String statusCode) {
        undelRequest.setErrorText(errorText);
        undelRequest.setUndeliveredRequestStatuses(new UndeliveredRequestStatuses(statusCode));
        undelRequest.setUpdateDate(new Date());
        undeliveredRequestsDao.update(undelRequest);
    }
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                  AGREGATOR
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private static final String XSD_ID_PREFIX = "i_";
    /**
     * Creates the ImportRequest element that becomes the request message data.
     */
    private ru.mirono.gisgmp.xsd._116.messagedata.ObjectFactory objectFactoryMessageData = new ru.mirono.gisgmp.xsd._116.messagedata.ObjectFactory();
    /**
     * Wraps the outgoing message as a GISGMPTransferMsg element so it can be serialized into
     * responseAggr.
     */
    private ru.mirono.gisgmp._02000000.smevgisgmpservice.ObjectFactory objectFactorySmevGisgmpService = new ru.mirono.gisgmp._02000000.smevgisgmpservice.ObjectFactory();
    /**
     * Builds the message header from eight system properties, read on each call. A missing
     * property gives a NullPointerException, and an unknown type code or status value makes
     * fromValue throw. Either way doSendToAggregator records DECL.
     */
    private Holder<MessageType> createRequest() {
        MessageType messageTypeRequest = new MessageType();

        OrgExternalType smevSender = new OrgExternalType();
        smevSender.setCode(systemPropertiesDao.getById("spg.rnip.transfer.message.type.sender.code").getValue());
        smevSender.setName(systemPropertiesDao.getById("spg.rnip.transfer.message.type.sender.name").getValue());
        messageTypeRequest.setSender(smevSender);

        OrgExternalType smevRecipient = new OrgExternalType();
        smevRecipient.setCode(systemPropertiesDao.getById("spg.rnip.transfer.message.type.recipient.code").getValue());
        smevRecipient.setName(systemPropertiesDao.getById("spg.rnip.transfer.message.type.recipient.name").getValue());
        messageTypeRequest.setRecipient(smevRecipient);

        messageTypeRequest.setServiceName(systemPropertiesDao.getById("spg.rnip.transfer.message.type.service.name").getValue());
        messageTypeRequest.setTypeCode(TypeCodeType.fromValue(systemPropertiesDao.getById("spg.rnip.transfer.message.type.type.code").getValue()));
        messageTypeRequest.setStatus(StatusType.fromValue(systemPropertiesDao.getById("spg.rnip.transfer.message.type.status").getValue()));
        messageTypeRequest.setExchangeType(systemPropertiesDao.getById("spg.rnip.transfer.message.type.exchange.type").getValue());
        messageTypeRequest.setDate(DateUtils.toXMLCalendar(new Date()));
        return new Holder<MessageType>(messageTypeRequest);
    }

    /**
     * Creates the request envelope with a fresh "i_"-prefixed UUID id, the partner's sender id and
     * the current time.
     */
    private RequestMessageType createRequestMessage(Partners partner) {
        RequestMessageType requestMessage = new RequestMessageType();
        requestMessage.setId(XSD_ID_PREFIX + UUID.randomUUID().toString());
        requestMessage.setSenderIdentifier(partner.getSenderId());
        requestMessage.setTimestamp(DateUtils.toXMLCalendar(new Date()));
        return requestMessage;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //      CONFIGURATION
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void setTransactionBlock(int transactionBlock) {
        // Page size for both recipient branches. It must be positive. With 0, the division throws
        // and the request becomes ERROR. With -10 and 25 items, pageCount is -2 + 1 = -1, so
        // nothing is sent and the request still ends FINISHED.
        this.transactionBlock = transactionBlock;
    }


}
