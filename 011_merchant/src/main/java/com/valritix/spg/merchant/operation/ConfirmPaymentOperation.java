/*
 * Processes payment-status confirmations sent by acquirer partners. confirmPayment first validates
 * and saves the request through storeRequest. It then optionally resolves a test-phase record and
 * applies the status change through updatePayment, which creates income or payment confirmation
 * records and a status-history row. Next it passes sendNotifications to a cached thread pool and
 * answers through buildResponse without waiting for it. sendNotifications forwards the result to
 * three parties: the transaction's portal, the initiator through a message-exchange call, and a
 * payer notification system. It records the per-channel send outcome on the TxConfirmations row.
 * The result constants, spgSender, spgMerchant and the status URL prefix are built once in init,
 * so init must finish before any request is served.
 */
package com.valritix.spg.merchant.operation;

import com.valritix.schemas.spg.merchant.service.v1.FaultResponse;
import com.valritix.schemas.spg.notification.service.send.v1.SendNotificationRequestType;
import com.valritix.schemas.spg.notification.service.send.v1.SendNotificationResponseType;
import com.valritix.schemas.spg.notification.service.v1.NotificationServiceInterface;
import com.valritix.schemas.spg.service.common.v1.ContactCode;
import com.valritix.schemas.spg.service.common.v1.ContactListType;
import com.valritix.schemas.spg.service.common.v1.ContactType;
import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.HeaderResponseType;
import com.valritix.schemas.spg.service.common.v1.NotificationInformationType;
import com.valritix.schemas.spg.service.common.v1.PaymentAcquirerStatusCode;
import com.valritix.schemas.spg.service.common.v1.PaymentAcquirerStatusType;
import com.valritix.schemas.spg.service.common.v1.PaymentStatusCode;
import com.valritix.schemas.spg.service.common.v1.PaymentStatusType;
import com.valritix.schemas.spg.service.common.v1.ResultResponseType;
import com.valritix.schemas.spg.service.common.v1.SystemType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentInformationType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentRequestType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentResponseType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmationType;
import com.valritix.schemas.spg.sp.service.v1.ServiceProviderServiceInterface;
import com.valritix.spg.common.util.DateUtils;
import com.valritix.spg.dbaccess.dao.AddressesDao;
import com.valritix.spg.dbaccess.dao.BanksDao;
import com.valritix.spg.dbaccess.dao.BudgetIndexesDao;
import com.valritix.spg.dbaccess.dao.IncomeConfirmsDao;
import com.valritix.spg.dbaccess.dao.PartnerTestResultsDao;
import com.valritix.spg.dbaccess.dao.PaymentConfirmsDao;
import com.valritix.spg.dbaccess.dao.PaymentInfosDao;
import com.valritix.spg.dbaccess.dao.TransactionsDao;
import com.valritix.spg.dbaccess.dao.TxCommissionsDao;
import com.valritix.spg.dbaccess.dao.TxConfirmationsDao;
import com.valritix.spg.dbaccess.dao.TxStatusesHistoryDao;
import com.valritix.spg.dbaccess.model.Addresses;
import com.valritix.spg.dbaccess.model.Banks;
import com.valritix.spg.dbaccess.model.Headers;
import com.valritix.spg.dbaccess.model.IncomeConfirms;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.PayerContacts;
import com.valritix.spg.dbaccess.model.PayerInfos;
import com.valritix.spg.dbaccess.model.PaymentConfirms;
import com.valritix.spg.dbaccess.model.PaymentInfos;
import com.valritix.spg.dbaccess.model.Requests;
import com.valritix.spg.dbaccess.model.SystemProperties;
import com.valritix.spg.dbaccess.model.Transactions;
import com.valritix.spg.dbaccess.model.TxCommissions;
import com.valritix.spg.dbaccess.model.TxConfirmSendStatuses;
import com.valritix.spg.dbaccess.model.TxConfirmations;
import com.valritix.spg.dbaccess.model.TxStatuses;
import com.valritix.spg.dbaccess.model.TxStatusesHistory;
import com.valritix.spg.dbaccess.model.phases.PartnerTestResults;
import com.valritix.spg.dbaccess.model.phases.TestResultStatuses;
import com.valritix.spg.merchant.service.exception.MerchantServiceException;
import com.valritix.spg.merchant.service.interceptor.ReceiveInInterceptor;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Holder;
import javax.xml.ws.WebServiceContext;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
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
import ru.mirono.gisgmp._02000000.smevgisgmpservice.SmevGISGMPService;
import ru.mirono.gisgmp.xsd._116.errinfo.ResultInfo;
import ru.mirono.gisgmp.xsd._116.message.RequestMessageType;
import ru.mirono.gisgmp.xsd._116.message.ResponseMessageType;
import ru.mirono.gisgmp.xsd._116.messagedata.ObjectFactory;
import ru.mirono.gisgmp.xsd._116.pgu_importrequest.ImportRequestType;
import ru.mirono.gisgmp.xsd._116.ticket.TicketType;
import ru.mirono.xsd.paymentinfo.IncomeRowType;
import ru.mirono.xsd.paymentinfo.IncomeType;
import ru.mirono.xsd.paymentinfo.PaymentType;

/**
 * Spring singleton shared by all concurrent requests. Its constant fields are written only in init
 * and afterwards only read, and the three web-service client proxies are re-pointed to a partner
 * endpoint before each outgoing call.
 */
@Component
public class ConfirmPaymentOperation extends BaseOperation {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfirmPaymentOperation.class);

    /**
     * Result for the normal path, built in init from message 0 and handed to buildResponse when
     * updatePayment returns without throwing.
     */
    private ResultResponseType SUCCESS;
    /**
     * Used when the inner try of confirmPayment catches an exception that is neither a domain
     * error nor a fault, so the caller still gets an ordinary response rather than a SOAP fault.
     */
    private ResultResponseType RESPONSE_RESULT_SYSTEM_EXCEPTION;
    /**
     * Thrown from the outer catch of confirmPayment when something escapes the inner handling, for
     * example when buildResponse itself fails inside a catch branch.
     */
    private FaultResponse FAULT_SYSTEM_EXCEPTION;
    /**
     * Thrown by updatePayment when ChangeStatus.meaning is "3" and the reason is blank. Both catch
     * blocks in confirmPayment rethrow FaultResponse unchanged, so the caller receives a fault and
     * no response text is written to the stored request.
     */
    private FaultResponse FAULT_VALIDATION_EXCEPTION;
    // Доменные ошибки
    private MerchantServiceException DUPLICATE_REQUEST_RESPONSE_RESULT;
    /**
     * Each domain error is a single exception instance created in init and rethrown for every
     * request. confirmPayment catches it and puts its getResultResponse() into an ordinary
     * response.
     */
    private MerchantServiceException PARTNER_NOT_FOUND_RESPONSE_RESULT;
    private MerchantServiceException PARTNER_NOT_ACQUIRER_RESPONSE_RESULT;
    private MerchantServiceException WRONG_RECIPIENT_RESPONSE_RESULT;
    private MerchantServiceException INITIATOR_NOT_FOUND_RESPONSE_RESULT;
    private MerchantServiceException INITIATOR_NOT_ACTIVE_RESPONSE_RESULT;
    private MerchantServiceException INITIATOR_IS_NOT_AGGREGATOR_RESPONSE_RESULT;
    private MerchantServiceException SPG_NOT_ACTIVE_RESPONSE_RESULT;
    private MerchantServiceException PARTNER_NOT_ACTIVE_RESPONSE_RESULT;
    private MerchantServiceException PAYMENT_NOT_FOUND_RESPONSE_RESULT;
    private MerchantServiceException INCOME_CONFIRM_NOT_PRESENT_RESPONSE_RESULT;
    private MerchantServiceException PAYMENT_CONFIRM_NOT_PRESENT_RESPONSE_RESULT;
    /**
     * Raised when the bank sends REGS or POST, which updatePayment rejects as statuses a bank may
     * not send.
     */
    private MerchantServiceException PAYMENT_CONFIRM_WRONG_STATUS;
    /**
     * Raised when PROC arrives for a transaction that already reached APRI, APRP or DECL.
     */
    private MerchantServiceException PAYMENT_CONFIRM_WRONG_STATUS_SEQUENCE;
    /**
     * Raised by getPartnerTestResult when the phase lookup for a testing partner returns anything
     * other than exactly one record.
     */
    private MerchantServiceException COULD_NOT_DEFINE_TEST_PHASE_RESPONSE_RESULT;
    private MerchantServiceException UNCOMPLETED_TEST_PHASE_RESPONSE_RESULT;
    /**
     * Raised by all four confirmation builders when the OKTMO value is not 1, 8 or 11 digits.
     */
    private MerchantServiceException OKATO_WRONG_RESPONSE_RESULT;

    /**
     * Identity placed as sender on every outgoing request and every response header. It is filled
     * in init from the partner with id SPG_ID.
     */
    private SystemType spgSender;
    /**
     * storeRequest checks isActive on this object as it was read in init.
     */
    private Partners spgMerchant;    // Партнер ЕПШ

    @Resource
    private TransactionsDao transactionsDao;

    @Resource
    private TxStatusesHistoryDao txStatusesHistoryDao;

    @Resource
    private PaymentInfosDao paymentInfosDao;

    @Resource
    private BanksDao banksDao;

    @Resource
    private BudgetIndexesDao budgetIndexesDao;

    @Resource
    private IncomeConfirmsDao incomeConfirmsDao;

    @Resource
    private AddressesDao addressesDao;

    @Resource
    private PaymentConfirmsDao paymentConfirmsDao;

    @Resource
    private TxConfirmationsDao txConfirmationsDao;

    @Resource
    private PartnerTestResultsDao partnerTestResultsDao;

    @Autowired
    private TxCommissionsDao txCommissionsDao;

    /**
     * Client for forwarding the confirmation to the transaction's portal. sendNotifications sets
     * its endpoint address from the partner record before each call.
     */
    @Resource
    private ServiceProviderServiceInterface serviceProviderServiceClient;

    /**
     * Client for the initiator's message-exchange service. Its endpoint comes from
     * initiator.getServiceEndpointUrl() on each send.
     */
    @Resource
    private SmevGISGMPService aggrServiceClient;

    /**
     * Client for the payer notification system attached to the transaction's PayerInfos.
     */
    @Resource
    private NotificationServiceInterface notificationServiceClient;

    /**
     * Read in init from a system property. sendNotifications appends the payment UUID and
     * "&acquirerId=" plus the sender id, so the stored prefix must end exactly where the UUID
     * value should start.
     */
    private String PAYMENT_STATUS_FORM_URL;

    /**
     * Runs sendNotifications off the request thread so the response does not wait for three remote
     * calls. A cached pool creates threads as needed, with no upper bound.
     */
    private ExecutorService execService = Executors.newCachedThreadPool();

    /**
     * Prepended to the random UUID used as the RequestMessage id. An XML ID value must begin with
     * a letter or underscore, and a raw UUID can begin with a digit.
     */
    private static final String XSD_ID_PREFIX = "i_";

    /**
     * Creates the ImportRequest JAXB element that wraps the import package in
     * createRequestMessage's payload.
     */
    private ObjectFactory objectFactoryMessageData = new ObjectFactory();

    /**
     * Creates the GISGMPTransferMsg element, which is used only to serialise the exchanged message
     * for storage in responseAggr.
     */
    private ru.mirono.gisgmp._02000000.smevgisgmpservice.ObjectFactory objectFactorySmevGisgmpService = new ru.mirono.gisgmp._02000000.smevgisgmpservice.ObjectFactory();

    /**
     * Runs once after injection, inside a transaction, and prepares every constant the request
     * path relies on. If the SPG partner lookup returns null, the dereference that follows throws
     * and the bean fails to start.
     */
    @Transactional
    @PostConstruct
    public void init() {
        spgMerchant = partnersDao.getById(SPG_ID);
        spgSender = new SystemType();
        spgSender.setId(spgMerchant.getPartnersKey());
        spgSender.setShortName(spgMerchant.getShortName());

        // Для формирования констант
        SUCCESS = messagesUtil.createResponseType(getMessage(0));
        // Each constant wraps the message text fetched by its numeric code. Plain results are
        // ResultResponseType, domain errors are MerchantServiceException carrying a result, and
        // the last two are SOAP faults.
        RESPONSE_RESULT_SYSTEM_EXCEPTION = messagesUtil.createResponseType(getMessage(40004));
        DUPLICATE_REQUEST_RESPONSE_RESULT = messagesUtil.createException(getMessage(40005));
        PARTNER_NOT_FOUND_RESPONSE_RESULT = messagesUtil.createException(getMessage(40006));
        PARTNER_NOT_ACQUIRER_RESPONSE_RESULT = messagesUtil.createException(getMessage(40007));
        WRONG_RECIPIENT_RESPONSE_RESULT = messagesUtil.createException(getMessage(40008));
        SPG_NOT_ACTIVE_RESPONSE_RESULT = messagesUtil.createException(getMessage(40011));
        PARTNER_NOT_ACTIVE_RESPONSE_RESULT = messagesUtil.createException(getMessage(40010));
        INITIATOR_NOT_FOUND_RESPONSE_RESULT = messagesUtil.createException(getMessage(40009));
        INITIATOR_NOT_ACTIVE_RESPONSE_RESULT = messagesUtil.createException(getMessage(40012));
        INITIATOR_IS_NOT_AGGREGATOR_RESPONSE_RESULT = messagesUtil.createException(getMessage(40013));
        PAYMENT_NOT_FOUND_RESPONSE_RESULT = messagesUtil.createException(getMessage(40014));
        INCOME_CONFIRM_NOT_PRESENT_RESPONSE_RESULT = messagesUtil.createException(getMessage(40015));
        PAYMENT_CONFIRM_NOT_PRESENT_RESPONSE_RESULT = messagesUtil.createException(getMessage(40016));
        PAYMENT_CONFIRM_WRONG_STATUS = messagesUtil.createException(getMessage(40017));
        PAYMENT_CONFIRM_WRONG_STATUS_SEQUENCE = messagesUtil.createException(getMessage(40018));
        COULD_NOT_DEFINE_TEST_PHASE_RESPONSE_RESULT = messagesUtil.createException(getMessage(40020));
        UNCOMPLETED_TEST_PHASE_RESPONSE_RESULT = messagesUtil.createException(getMessage(40021));
        OKATO_WRONG_RESPONSE_RESULT = messagesUtil.createException(getMessage(40022));
        FAULT_SYSTEM_EXCEPTION = messagesUtil.createFault(getMessage(90001));
        FAULT_VALIDATION_EXCEPTION = messagesUtil.createFault(getMessage(90002));
        // Read once at startup, so a changed property value only takes effect after the bean is
        // created again.
        PAYMENT_STATUS_FORM_URL = systemPropertiesDao.getById("spg.merchant.ui.page.prefix.payment.status").getValue();
    }

    /**
     * Entry point for one confirm-payment call. The inner try turns domain errors and unexpected
     * exceptions into a response carrying the matching result, and lets FaultResponse pass. The
     * outer try turns anything else that escapes, such as a failure while building the error
     * response, into FAULT_SYSTEM_EXCEPTION. Notifications are queued only when updatePayment
     * completes.
     */
    @Transactional
    public ConfirmPaymentResponseType confirmPayment(final ConfirmPaymentRequestType request, final WebServiceContext context) throws FaultResponse {
        try {
            // Stays null when storeRequest throws, for example on a duplicate requestUUID.
            // buildResponse then skips writing the response text and message code.
            Requests requests = null;
            final HeaderRequestType requestHeader = request.getRequestHeader();
            // Stays null when test phases are off, when the status maps to no phase, or when the
            // sender is not a testing partner. In each of these cases storeTestResult does
            // nothing.
            PartnerTestResults partnerTestResults = null;
            ConfirmPaymentResponseType response;

            try {
                // Raw request XML that ReceiveInInterceptor placed in the message context. It is
                // saved as the request text and later copied into test results.
                final String requestString = (String) context.getMessageContext().get(ReceiveInInterceptor.REQUEST_STRING);
                // Сохраняем запрос в БД
                requests = storeRequest(requestHeader,requestString);
                // Taken from the stored header, which storeRequest built from
                // requestHeader.getSender().getId(), so it equals the declared sender.
                final String senderId = requests.getHeaders().getPartnersBySenderId().getPartnersKey();

                // Обработка платежных сообщений банка - изменение статусов платежей
                final ConfirmPaymentInformationType paymentInfo = request.getPaymentInfo();
                // Проверка теста
                final String paymentUUID = paymentInfo.getPaymentUUID();
                // Boolean.valueOf yields true only for "true" in any letter case. A testing
                // partner whose phase cannot be resolved fails here, before updatePayment, so the
                // payment status is left unchanged.
                if (Boolean.TRUE.equals(Boolean.valueOf(systemPropertiesDao.getById("spg.test.phases.on").getValue()))) {
                    final List<String> testPhases = definePossibleTestPhases(paymentInfo.getPaymentStatus().getStatus());
                    partnerTestResults = getPartnerTestResult(senderId, paymentUUID, testPhases);
                }

                // Either throws a domain error or fault, or returns the confirmation created for
                // APRI, APRP or a matched DECL. It returns null otherwise.
                final TxConfirmations confirmations = updatePayment(paymentInfo, requests, senderId);

                // The pool thread uses the request object and the confirmation's GUID. The
                // response below is built without waiting for the sends.
                execService.execute(new Runnable() {
                    public void run() {
                        sendNotifications(request, confirmations, context, senderId);
                    }
                });

                // SUCCESS is returned even if the later asynchronous notifications fail; their
                // outcome is recorded only on the TxConfirmations row.
                response = buildResponse(requestHeader, requests, partnerTestResults, SUCCESS);
            } catch (MerchantServiceException me) {
                LOGGER.error(me.getMessage(), me);
                // The domain error's own result goes into an ordinary response, and the request
                // row records its result code.
                response = buildResponse(requestHeader, requests, partnerTestResults, me.getResultResponse());
            } catch (final FaultResponse me) {
                // Passed on to the outer catch, which rethrows it unchanged.
                throw me;
            } catch (final Exception e) {
                LOGGER.error(e.getMessage(), e);
                response = buildResponse(requestHeader, requests, partnerTestResults, RESPONSE_RESULT_SYSTEM_EXCEPTION);
            }
            return response;
        } catch (final Exception ex) {
            if (ex instanceof FaultResponse) {
                throw (FaultResponse) ex;
            }
            LOGGER.error(ex.getMessage(), ex);
            throw FAULT_SYSTEM_EXCEPTION;
        }
    }

    /**
     * Delivers the confirmation to up to three parties, each in its own try so that one failure
     * does not stop the rest. Steps 1 and 2 record a send status and the raw reply or stack trace
     * on the confirmation, and a single update persists them in step 3. Step 4 only logs. When
     * confirmations is null, nothing is recorded, and the initiator send is skipped because its
     * condition requires a confirmation.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
    private void sendNotifications(final ConfirmPaymentRequestType request,
                                   TxConfirmations confirmations,
                                   final WebServiceContext context, final String senderId) {
        String paymentUUID = request.getPaymentInfo().getPaymentUUID();
        // Re-reads the transaction so the status, reason and date written by updatePayment are
        // what step 4 reports.
        Transactions transactions = transactionsDao.getById(paymentUUID);

        if (confirmations != null) {
            // Reloads the row by GUID so the statuses set below go onto the stored record rather
            // than the instance built in updatePayment.
            confirmations = txConfirmationsDao.getById(confirmations.getGuid());
        }

        // Set by the catch blocks and applied in step 3, where a failed channel gets send status
        // DECL.
        boolean spHasError = false;
        boolean aggregatorHasError = false;
        // Теперь отправляем извещение каждому
        //1. ПУ
        try {
            Headers headers = transactions.getHeaders();
            Partners sender = headers.getPartnersBySenderId();
            // Only an active portal partner with a non-empty endpoint receives the forward. When
            // the sender fails these checks and a confirmation exists, the SP status becomes NREQ.
            if (sender != null && sender.isPortal() && sender.isActive() && !StringUtils.isEmpty(sender.getServiceEndpointUrl())) {
                // Points the shared client at this portal and gives it a 60000 ms, 60-second,
                // receive timeout.
                Map<String, Object> requestContext = ((BindingProvider) serviceProviderServiceClient).getRequestContext();
                requestContext.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, sender.getServiceEndpointUrl());
                Client client = ClientProxy.getClient(serviceProviderServiceClient);
                HTTPConduit http = (HTTPConduit) client.getConduit();
                HTTPClientPolicy httpClientPolicy = new HTTPClientPolicy();
                httpClientPolicy.setReceiveTimeout(60000);
                http.setClient(httpClientPolicy);

                // A fresh header is built with SPG as sender, the portal as recipient and a new
                // request UUID, so the portal sees SPG as the origin rather than the bank.
                HeaderRequestType requestHeader = new HeaderRequestType();
                SystemType portal = new SystemType();
                portal.setId(sender.getPartnersKey());
                portal.setShortName(sender.getShortName());
                requestHeader.setSender(spgSender);
                requestHeader.setRecipient(portal);
                requestHeader.setCreateDateTime(DateUtils.toXMLCalendar(new Date()));
                requestHeader.setRequestUUID(UUID.randomUUID().toString());

                ConfirmPaymentRequestType confirmPaymentRequest = new ConfirmPaymentRequestType();
                confirmPaymentRequest.setRequestHeader(requestHeader);

                // The incoming paymentInfo object is modified in place, and step 2 reads
                // request.getPaymentInfo() again, so it sees the URL, the acquirer and any
                // replaced confirmation set here.
                ConfirmPaymentInformationType confirmPaymentIn = request.getPaymentInfo();
                PaymentStatusCode paymentStatus = confirmPaymentIn.getPaymentStatus().getStatus();

                // Example: with prefix P, payment UUID U1 and sender B the URL becomes
                // "PU1&acquirerId=B".
                String paymentUrl = PAYMENT_STATUS_FORM_URL + paymentUUID + "&acquirerId=" + senderId;

                confirmPaymentIn.setPaymentStatusFormURL(paymentUrl);

                // Acquirer - все статусы
                Partners acquirer = partnersDao.getById(senderId);
                // The acquirer named to the portal is the bank that sent this confirmation.
                SystemType acquirerJAXB = new SystemType();
                acquirerJAXB.setId(acquirer.getPartnersKey());
                acquirerJAXB.setShortName(acquirer.getShortName());
                confirmPaymentIn.setAcquirer(acquirerJAXB);

                //в запросе меняем ConfirmationType для статуса DECL
                if (PaymentStatusCode.DECL.equals(paymentStatus)
                        && confirmations != null) {
                    // For DECL with a stored confirmation, the forwarded part is rebuilt from the
                    // record updatePayment just saved. That record was built by
                    // getCancelConfirmationType, so it carries zero amounts and meaning "2".
                    // Income takes precedence over final payment.
                    ConfirmationType confirmIncomeOrPayment = new ConfirmationType();
                    IncomeConfirms income = confirmations.getIncomeConfirms();
                    if (income != null) {
                        IncomeType incomeJAXB = mapper.map(income, IncomeType.class);
                        confirmIncomeOrPayment.setIncome(incomeJAXB);
                    } else {
                        PaymentConfirms payment = confirmations.getPaymentConfirms();
                        if (payment != null) {
                            PaymentType paymentJAXB = new PaymentType();
                            mapper.map(payment, paymentJAXB);
                            // The second map call fills into the same target the fields kept in
                            // the related PaymentInfos entity.
                            mapper.map(payment.getPaymentInfos(), paymentJAXB);
                            confirmIncomeOrPayment.setFinalPayment(paymentJAXB);
                        }
                    }
                    confirmPaymentIn.setConfirmation(confirmIncomeOrPayment);
                } else {
                    // Without a stored cancel record, a DECL forwards no confirmation at all. For
                    // other statuses the bank's confirmation is forwarded with the signatures of
                    // both the payment and income parts removed.
                    ConfirmationType confirmation = confirmPaymentIn.getConfirmation();
                    if (confirmation != null) {
                        if (PaymentStatusCode.DECL.equals(paymentStatus)) {
                            confirmPaymentIn.setConfirmation(null);
                        } else {
                            PaymentType paymentInfoType = confirmation.getFinalPayment();
                            if (paymentInfoType != null) {
                                paymentInfoType.setSignature(null);
                            }
                            IncomeType incomeInfoType = confirmation.getIncome();
                            if (incomeInfoType != null) {
                                incomeInfoType.setSignature(null);
                            }
                        }
                    }
                }

                confirmPaymentRequest.setPaymentInfo(confirmPaymentIn);
                // Synchronous call. The serialised response is kept in responseSp when a
                // confirmation exists.
                ConfirmPaymentResponseType response = serviceProviderServiceClient.confirmPayment(confirmPaymentRequest);
                if (confirmations != null) {
                    confirmations.setResponseSp(
                            jaxbUtil.jaxbObjectToStr(
                            merchantObjectFactory.createConfirmPaymentResponse(response)));
                    String resultCode = response.getResponseResult().getResultCode();
                    // Result code "0" gives send status PSOK, and any other code gives POST.
                    if (String.valueOf(0).equals(resultCode)) {
                        confirmations.setTxConfirmSendStatusesBySendStatusSp(new TxConfirmSendStatuses("PSOK"));
                    } else {
                        confirmations.setTxConfirmSendStatusesBySendStatusSp(new TxConfirmSendStatuses("POST"));
                    }
                }
            } else if (confirmations != null) {
                confirmations.setTxConfirmSendStatusesBySendStatusSp(new TxConfirmSendStatuses("NREQ"));
            }
        } catch (com.valritix.schemas.spg.sp.service.v1.FaultResponse faultResponse) {
            LOGGER.error("Ошибка при отправке запроса поставщику услуг", faultResponse.getCause());
            if (confirmations != null) {
                confirmations.setResponseSp(ExceptionUtils.getStackTrace(faultResponse.getCause()));
            }
            spHasError = true;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            spHasError = true;
            if (confirmations != null) {
                confirmations.setResponseSp(ExceptionUtils.getStackTrace(e));
            }
        }
        //2. Инициатору
        try {
            // Step 2 runs whatever happened in step 1.
            Headers headers = transactions.getHeaders();
            Partners initiator = headers.getPartnersByInitiatorId();
            ConfirmPaymentInformationType paymentInfo = request.getPaymentInfo();
            PaymentStatusType status = paymentInfo.getPaymentStatus();

            // The acquirer is read again. A null no-send flag counts as allowed, and the protocol
            // must equal the constant compared below.
            Partners acquirerDB = partnersDao.getById(senderId);
            // Отправка в РНИП только если она не запрещена для эквайера и его протокол BANKMOSCOW
            boolean isNeedSendNotification = (acquirerDB.getIsNotSendToAggr() == null || !acquirerDB.getIsNotSendToAggr()) &&
                    "BANKMOSCOW".equals(acquirerDB.getProtocol());

            // Sends for DECL with a confirmation, or for APRP with a confirmation and a final
            // payment in the request. For a DECL on an income the document is added without a
            // final payment.
            if (initiator != null && initiator.isActive()
                    && !StringUtils.isEmpty(initiator.getServiceEndpointUrl())
                    && ((PaymentStatusCode.DECL.equals(status.getStatus()) && confirmations != null)
                    || (PaymentStatusCode.APRP.equals(status.getStatus()) && confirmations != null) && paymentInfo.getConfirmation().getFinalPayment() != null)
                    && isNeedSendNotification) {
                Map<String, Object> requestContext = ((BindingProvider) aggrServiceClient).getRequestContext();
                ((BindingProvider) aggrServiceClient).getResponseContext();
                requestContext.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, initiator.getServiceEndpointUrl());
                Client client = ClientProxy.getClient(aggrServiceClient);
                HTTPConduit http = (HTTPConduit) client.getConduit();
                HTTPClientPolicy httpClientPolicy = new HTTPClientPolicy();
                // 10000 ms connect timeout and 60000 ms receive timeout.
                httpClientPolicy.setConnectionTimeout(10000);
                httpClientPolicy.setReceiveTimeout(60000);
                http.setClient(httpClientPolicy);

                // The import package holds exactly one document.
                ImportRequestType importRequest = new ImportRequestType();
                ImportRequestType.Package packageBean = new ImportRequestType.Package();
                importRequest.setPackage(packageBean);
                ImportRequestType.Package.Document document = new ImportRequestType.Package.Document();

                // If step 1 ran for a DECL, this is the confirmation rebuilt there from the stored
                // cancel record. Otherwise it is the bank's own confirmation.
                ConfirmationType confirmation = paymentInfo.getConfirmation();
                PaymentType paymentInfoType = confirmation.getFinalPayment();
                if (paymentInfoType != null) {
                    paymentInfoType.setSignature(null);
                    document.setFinalPayment(mapper.map(paymentInfoType, ru.mirono.gisgmp.xsd._116.paymentinfo.PaymentType.class));
                }
                packageBean.getDocument().add(document);

                AppDataType appData = new AppDataType();
                // Payload envelope whose id is "i_" plus a random UUID, and whose sender
                // identifier comes from the acquirer.
                RequestMessageType requestMessage = createRequestMessage(acquirerDB);
                requestMessage.setRequestMessageData(objectFactoryMessageData.createImportRequest(importRequest));
                appData.setRequestMessage(requestMessage);
                MessageDataType messageData = new MessageDataType();
                messageData.setAppData(appData);

                Holder<MessageDataType> messageDataTypeHolder = new Holder<MessageDataType>(messageData);
                // Header values come from system properties on every call.
                Holder<MessageType> messageType = createRequest();
                // Both holders act as in-out parameters, so after the call they hold the reply's
                // message and data instead of what was sent.
                aggrServiceClient.gisgmpTransferMsg(messageType, messageDataTypeHolder);

                if (confirmations != null) {
                    MessageDataType messageDataTypeHolderResponse = messageDataTypeHolder.value;
                    if (messageDataTypeHolderResponse != null) {
                        AppDataType appDataResponse = messageDataTypeHolderResponse.getAppData();
                        if (appDataResponse != null) {
                            // Any reply with AppData first marks the channel POST. It is raised to
                            // PSOK below only when the ticket has no process result or has result
                            // code "0".
                            confirmations.setTxConfirmSendStatusesBySendStatusAggr(new TxConfirmSendStatuses("POST"));

                            BaseMessageType rnipMessage = new BaseMessageType();
                            rnipMessage.setMessageData(messageDataTypeHolder.value);
                            rnipMessage.setMessage(messageType.value);

                            // Reassembles the reply's header and data into one element so the
                            // whole reply can be stored as text.
                            JAXBElement baseMessageEl = objectFactorySmevGisgmpService.createGISGMPTransferMsg(rnipMessage);
                            confirmations.setResponseAggr(jaxbUtil.jaxbObjectToStr(baseMessageEl));

                            ResponseMessageType responseMessage = appDataResponse.getResponseMessage();
                            if (responseMessage != null && responseMessage.getResponseMessageData() != null && responseMessage.getResponseMessageData() instanceof JAXBElement) {
                                if (responseMessage.getResponseMessageData().getValue() instanceof TicketType) {
                                    TicketType ticket = (TicketType) responseMessage.getResponseMessageData().getValue();
                                    if (ticket != null) {
                                        ResultInfo requestProcessResult = ticket.getRequestProcessResult();
                                        if (requestProcessResult == null || "0".equals(requestProcessResult.getResultCode())) {
                                            confirmations.setTxConfirmSendStatusesBySendStatusAggr(new TxConfirmSendStatuses("PSOK"));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (confirmations != null) {
                // Confirmation exists but the initiator conditions were not met, so the aggregator
                // channel is marked NREQ.
                confirmations.setTxConfirmSendStatusesBySendStatusAggr(new TxConfirmSendStatuses("NREQ"));
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            aggregatorHasError = true;
            if (confirmations != null) {
                confirmations.setResponseAggr(ExceptionUtils.getStackTrace(e));
            }
        }
        // 3. если отправка получателю завершилась ошибкой - пишем для него статус DECL
        if (confirmations != null) {
            // A failure overrides whatever status its channel reached before throwing. The single
            // update then writes both send statuses and replies together.
            if (spHasError) {
                confirmations.setTxConfirmSendStatusesBySendStatusSp(new TxConfirmSendStatuses("DECL"));
            }
            if (aggregatorHasError) {
                confirmations.setTxConfirmSendStatusesBySendStatusAggr(new TxConfirmSendStatuses("DECL"));
            }
            confirmations.setUpdateDate(new Date());
            txConfirmationsDao.update(confirmations);
        }
        //4. Отправка информационки
        try{
            // Step 4 runs even without a confirmation and depends only on the transaction's payer
            // data. Its failures are logged and recorded nowhere.
            PayerInfos payerInfo = transactions.getPayerInfos();
            if (payerInfo != null) {
                Partners notificationSystem = payerInfo.getPartners();
                ConfirmPaymentInformationType paymentInfo = request.getPaymentInfo();
                PaymentStatusType status = paymentInfo.getPaymentStatus();
                // Only APRI, DECL and APRP are notified, so PROC never reaches the notification
                // system.
                if (notificationSystem != null
                        && notificationSystem.isActive()
                        && !StringUtils.isEmpty(notificationSystem.getServiceEndpointUrl())
                        && (PaymentStatusCode.APRI.equals(status.getStatus()) || PaymentStatusCode.DECL.equals(status.getStatus()) || PaymentStatusCode.APRP.equals(status.getStatus()))) {
                    // Same per-call endpoint and 60-second receive timeout pattern as in step 1.
                    Map<String, Object> requestContext = ((BindingProvider) notificationServiceClient).getRequestContext();
                    requestContext.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, notificationSystem.getServiceEndpointUrl());
                    Client client = ClientProxy.getClient(notificationServiceClient);
                    HTTPConduit http = (HTTPConduit) client.getConduit();
                    HTTPClientPolicy httpClientPolicy = new HTTPClientPolicy();
                    httpClientPolicy.setReceiveTimeout(60000);
                    http.setClient(httpClientPolicy);

                    HeaderRequestType requestHeader = new HeaderRequestType();
                    SystemType isRu = new SystemType();
                    isRu.setId(notificationSystem.getPartnersKey());
                    isRu.setShortName(notificationSystem.getShortName());
                    requestHeader.setSender(spgSender);
                    requestHeader.setRecipient(isRu);
                    requestHeader.setCreateDateTime(DateUtils.toXMLCalendar(new Date()));
                    requestHeader.setRequestUUID(UUID.randomUUID().toString());

                    SendNotificationRequestType sendNotificationRequest = new SendNotificationRequestType();
                    sendNotificationRequest.setRequestHeader(requestHeader);

                    NotificationInformationType notificationInformation = new NotificationInformationType();
                    notificationInformation.setSpID(payerInfo.getSpId());
                    // Amount, supplier name, status, date and reason come from the re-read
                    // transaction, so they reflect this confirmation.
                    notificationInformation.setAmount(transactions.getAmount());
                    notificationInformation.setOrgName(transactions.getTxSupplierOrgInfos().getName());
                    Partners acquirerDB = partnersDao.getById(senderId);
                    notificationInformation.setAcquirerName(acquirerDB.getShortName());

                    PaymentAcquirerStatusType paymentAcquirerStatus = new PaymentAcquirerStatusType();
                    // valueOf throws IllegalArgumentException when the stored status code has no
                    // matching constant. The catch below then logs it and nothing is sent.
                    paymentAcquirerStatus.setStatus(PaymentAcquirerStatusCode.valueOf(transactions.getTxStatuses().getCode()));
                    paymentAcquirerStatus.setDate(DateUtils.toXMLCalendar(transactions.getStatusDate()));
                    paymentAcquirerStatus.setReason(transactions.getStatusReason());
                    notificationInformation.setPaymentStatus(paymentAcquirerStatus);
                    // Each stored contact is copied with its kind converted by valueOf. A payer
                    // without contacts gets no contact list.
                    if (!CollectionUtils.isEmpty(payerInfo.getPayerContactses())){
                        ContactListType contactList = new ContactListType();
                        List<ContactType> contacts = contactList.getContact();
                        for(PayerContacts contactDB: payerInfo.getPayerContactses()){
                            ContactType contact = new ContactType();
                            contact.setKind(ContactCode.valueOf(contactDB.getPayerContactKinds().getCode()));
                            contact.setContactValue(contactDB.getContactValue());
                            contact.setComment(contactDB.getContactComment());
                            contacts.add(contact);
                        }
                        notificationInformation.setContacts(contactList);
                    }
                    sendNotificationRequest.setNotificationInfo(notificationInformation);
                    // The notification reply is only logged.
                    SendNotificationResponseType response = notificationServiceClient.sendNotification(sendNotificationRequest);
                    LOGGER.info("Ответ от ИС РУ '{}' - код '{}', текст: '{}'.",
                            notificationSystem.getPartnersKey(),
                            response.getResponseResult().getResultCode(),
                            response.getResponseResult().getResultText());
                }
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }
    }

    /**
     * Изменение статусов платежей (в конце метода делается сохранение изменений в бд);
     *
     * @param paymentInfo
     * @param requests
     * @return TxConfirmations
     * @throws MerchantServiceException
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
    private TxConfirmations updatePayment(final ConfirmPaymentInformationType paymentInfo, final Requests requests, String senderId) throws MerchantServiceException, FaultResponse {
        // Stays null for PROC, for DECL without a confirmation, or for DECL when no matching prior
        // APRP or APRI confirmation exists. In those cases only the status and history change.
        TxConfirmations confirmations = null;
        final String paymentUUID = paymentInfo.getPaymentUUID();
        // Проверки на дублированные операции по подтверждению - пока не делаем
        final Transactions transactions = transactionsDao.getById(paymentUUID);
        // Unknown payment UUID; nothing is written and no notification is queued.
        if (transactions == null) { // нет такого платежа
            LOGGER.error("Платеж не найден. '{}'", paymentUUID);
            throw PAYMENT_NOT_FOUND_RESPONSE_RESULT;
        }
        // Acquirer - все статусы
        Partners acquirer = partnersDao.getById(senderId);
        final PaymentStatusType paymentStatus = paymentInfo.getPaymentStatus();
        final ConfirmationType confirmation = paymentInfo.getConfirmation();
        // The meaning and reason rule is checked before any status rule, so a malformed final
        // payment is refused even for statuses that would otherwise be accepted.
        if (confirmation != null) {
            final PaymentType payment = confirmation.getFinalPayment();
            if (payment != null) {
                final PaymentType.ChangeStatus changeStatus = payment.getChangeStatus();
                final String meaning = changeStatus.getMeaning();
                final String reason = changeStatus.getReason();
                if ("3".equals(meaning) && StringUtils.isBlank(reason)) {
                    LOGGER.error("ChangeStatus.reason является обязательным, если meaning = «3».");
                    throw FAULT_VALIDATION_EXCEPTION;
                }
            }
        }
        final PaymentStatusCode status = paymentStatus.getStatus();
        // REGS and POST are refused before any write happens.
        if (PaymentStatusCode.REGS.equals(status) || PaymentStatusCode.POST.equals(status)) {
            LOGGER.error("Банк не может присылать REGS и POST - это внутренние статусы ЕПШ, присланный статус '{}' по транзакции с " +
                            "paymentUUID '{}'",
                    status.value(),
                    paymentUUID);
            throw PAYMENT_CONFIRM_WRONG_STATUS;
        }
        // после DECL, APRI, APRP статус PROC недопустим
        if (PaymentStatusCode.PROC.equals(status) &&
                (txStatusesHistoryDao.hasTransactionStatuses(paymentUUID, new String[]{"APRI", "APRP", "DECL"}) || Arrays.asList("APRI", "APRP", "DECL").contains(transactions.getTxStatuses().getCode()))) {
            // Both sources are checked because the history written below stores the status being
            // replaced, so the current status appears in history only after the next change.
            LOGGER.error("После статусов DECL, APRI и APRP не может быть статуса PROC для транзакции с paymentUUID '{}'", paymentUUID);
            throw PAYMENT_CONFIRM_WRONG_STATUS_SEQUENCE;
        }
        // APRI requires an income part. It creates the income confirmation and adds the row
        // amounts, the success count and any commission to the acquirer's totals.
        if (PaymentStatusCode.APRI.equals(status)) {
            if (confirmation != null && confirmation.getIncome() != null) {
                // Создание подтверждения зачисления
                confirmations = processIncomeConfirm(requests, transactions, paymentInfo);
                // увеличиваем количество успешных платежей
                acquirer.increasePaymentSuccessTotal();
                // Добавляем к общей сумме суммы строк поступления
                for (IncomeRowType incomeRow : confirmation.getIncome().getIncomeRows().getIncomeRow()) {
                    // The amount in kopecks is added in rubles: 12345 adds 123.45.
                    acquirer.increasePayAmountTotal(BigDecimal.valueOf(incomeRow.getAmount().longValue(), 2));
                }

                // A commission is added only when one is recorded for this acquirer and
                // transaction.
                TxCommissions txCommHistory = txCommissionsDao.getByPartnerAndTx(senderId,paymentUUID);
                if(txCommHistory!=null){
                    acquirer.increaseComAmountTotal(txCommHistory.getAmount());
                }
            } else {
                LOGGER.error("Невозможно выставить статус {} так как отсутствует подтверждение зачисления", status);
                throw INCOME_CONFIRM_NOT_PRESENT_RESPONSE_RESULT;
            }
        }
        // APRP requires a final payment. Its amount in kopecks is added as rubles, so 50000 adds
        // 500.00, followed by the success count and any commission.
        if (PaymentStatusCode.APRP.equals(status)) {
            if (confirmation != null && confirmation.getFinalPayment() != null) {
                // Создание подтверждения исполнения обязательств
                confirmations = processPaymentConfirm(requests, transactions, paymentInfo);
                //Добавляем к общей сумме сумму платежа
                acquirer.increasePayAmountTotal(BigDecimal.valueOf(confirmation.getFinalPayment().getAmount().longValue(), 2));
                //увеличиваем количество успешных платежей
                acquirer.increasePaymentSuccessTotal();
                TxCommissions txCommHistory = txCommissionsDao.getByPartnerAndTx(senderId,paymentUUID);
                if(txCommHistory!=null){
                    acquirer.increaseComAmountTotal(txCommHistory.getAmount());
                }

            } else {
                LOGGER.error("Невозможно выставить статус {} так как отсутствует подтверждение платежа", paymentStatus.getStatus());
                throw PAYMENT_CONFIRM_NOT_PRESENT_RESPONSE_RESULT;
            }
        }
        // DECL cancels only the latest confirmation by this acquirer with the same system
        // identifier, and only when that confirmation's status is APRP for a payment or APRI for
        // an income. Otherwise nothing is created, but the transaction still moves to DECL.
        if (PaymentStatusCode.DECL.equals(status)) {
            if (confirmation != null) {
                final PaymentType paymentInfoRequest = confirmation.getFinalPayment();
                if (paymentInfoRequest != null) {
                    // Создание подтверждения отмены исполнения обязательств
                    final String inSystemIdentifier = paymentInfoRequest.getPaymentIdentificationData().getSystemIdentifier();
                    final TxConfirmations txConfirm = txConfirmationsDao.getLastPaymentConfirmByTransactionAndAcquirer(paymentUUID, senderId, inSystemIdentifier);
                    if (txConfirm != null) {
                        final String statusCode = txConfirm.getTxStatuses().getCode();
                        if ("APRP".equals(statusCode)) {
                            confirmations = processCancelPaymentConfirm(requests, transactions, paymentInfo, txConfirm, statusCode);
                        }
                    }
                } else {
                    // An income cancellation is matched by the system identifier of the first
                    // income row. An empty row list makes get(0) throw.
                    final IncomeType incomeInfoRequest = confirmation.getIncome();
                    if (incomeInfoRequest != null) {
                        // Создание подтверждения отмены зачисления
                        final String inSystemIdentifier = incomeInfoRequest.getIncomeRows().getIncomeRow().get(0).getPaymentIdentificationData().getSystemIdentifier();
                        final TxConfirmations txConfirm = txConfirmationsDao.getLastIncomeConfirmByTransactionAndAcquirer(paymentUUID, senderId, inSystemIdentifier);
                        if (txConfirm != null) {
                            final String statusCode = txConfirm.getTxStatuses().getCode();
                            if ("APRI".equals(statusCode)) {
                                confirmations = processCancelIncomeConfirm(requests, transactions, paymentInfo, txConfirm, statusCode);
                            }
                        }
                    }
                }
            }
        }
        // The history row captures the status being replaced and links to the previous history
        // row, forming a chain. Example: a transaction at PROC receiving APRP gets a PROC history
        // row and then becomes APRP.
        final TxStatusesHistory history = new TxStatusesHistory();
        history.setTransactionUUID(transactions.getPaymentUuid());
        history.assignGuid();
        history.setReason(transactions.getStatusReason());
        history.setStatusDate(transactions.getStatusDate());
        history.setTxStatuses(transactions.getTxStatuses());
        history.populateCurrentDate();
        // Запись истории ссылается на предыдущую запись истории транзакции
        history.setTxStatusesHistory(transactions.getTxStatusesHistory());
        history.setPartners(transactions.getPartners());
        txStatusesHistoryDao.save(history);
        transactions.setTxStatusesHistory(history);
        // The new status is keyed by the enum constant's name, with the reason and date taken from
        // the request.
        transactions.setTxStatuses(new TxStatuses(status.toString()));
        transactions.setStatusReason(paymentStatus.getReason());
        transactions.setStatusDate(DateUtils.toDate(paymentStatus.getDate()));
        transactions.setUpdateDate(new Date());
        // The transaction's partner becomes the bank that sent this confirmation.
        transactions.setPartners(requests.getHeaders().getPartnersBySenderId());
        transactionsDao.update(transactions);

        // Reached only when every check above passed. The counter change is made on the loaded
        // acquirer entity, and there is no explicit save here.
        acquirer.increaseRequestQuantitySuccess();

        return confirmations;
    }

    /**
     * Подтверждение исполнения обязательств
     */
    private TxConfirmations processPaymentConfirm(final Requests requests, final Transactions transactions, final ConfirmPaymentInformationType paymentInfo) throws MerchantServiceException {
        // Builds a payment confirmation from the request's final payment. Banks, budget indexes
        // and payment info are saved before the confirm, so its references point at stored rows.
        final ConfirmationType confirmation = paymentInfo.getConfirmation();
        final PaymentStatusType paymentStatus = paymentInfo.getPaymentStatus();
        final PaymentType paymentInfoType = confirmation.getFinalPayment();
        //проверка значения OKATO (OKTMO) на валидность
        final String okato = paymentInfoType.getOKTMO();
        // Example: "4", "45000000" and "45000000001" pass, while "450000" fails because it has six
        // digits.
        if (!okato.matches("[0-9]{1}|[0-9]{8}|[0-9]{11}")) {
            LOGGER.error("Некорректно передан код ОКАТО/ОКТМО. '{}'.", okato);
            throw OKATO_WRONG_RESPONSE_RESULT;
        }
        //Создание подверждения
        final PaymentConfirms paymentConfirms = mapper.map(paymentInfoType, PaymentConfirms.class);
        // The same final payment is mapped into two entities, which are then linked before the
        // parent references are assigned.
        final PaymentInfos infos = mapper.map(paymentInfoType, PaymentInfos.class);
        paymentConfirms.setPaymentInfos(infos);
        paymentConfirms.assignParentEntity();
        saveBank(paymentConfirms);//PayeeBank
        saveBank(infos);
        if(infos.getBudgetIndexes()!=null){
            budgetIndexesDao.save(infos.getBudgetIndexes());
        }
        paymentInfosDao.save(infos);
        // The confirmation is linked from both sides and saved through paymentConfirmsDao rather
        // than on its own.
        final TxConfirmations confirmations = createConfirmation(requests, transactions, paymentStatus);
        confirmations.setPaymentConfirms(paymentConfirms);
        paymentConfirms.getTxConfirmationses().add(confirmations);
        paymentConfirmsDao.save(paymentConfirms);
        return confirmations;
    }

    /**
     * Creates the cancel record for an earlier APRP. Its data comes from the stored confirmation
     * through getCancelConfirmationType, not from the request, so the stored copy has a zero
     * amount and meaning "2".
     */
    private TxConfirmations processCancelPaymentConfirm(final Requests requests, final Transactions transactions, final ConfirmPaymentInformationType paymentInfo, final TxConfirmations txConfirm, final String statusCode) throws MerchantServiceException {
        final ConfirmationType confirmation = getCancelConfirmationType(txConfirm);
        final PaymentStatusType paymentStatus = paymentInfo.getPaymentStatus();
        final PaymentType paymentInfoType = confirmation.getFinalPayment();
        //проверка значения OKATO (OKTMO) на валидность
        final String okato = paymentInfoType.getOKTMO();
        if (!okato.matches("[0-9]{1}|[0-9]{8}|[0-9]{11}")) {
            LOGGER.error("Некорректно переданн код ОКАТО/ОКТМО. '{}'.", okato);
            throw OKATO_WRONG_RESPONSE_RESULT;
        }
        //Создание подверждения
        final PaymentConfirms paymentConfirms = mapper.map(paymentInfoType, PaymentConfirms.class);
        final PaymentInfos infos = mapper.map(paymentInfoType, PaymentInfos.class);
        // The payee bank is saved before the payment info is linked. The remaining saves follow
        // processPaymentConfirm.
        saveBank(paymentConfirms);
        paymentConfirms.setPaymentInfos(infos);
        paymentConfirms.assignParentEntity();

        saveBank(infos);
        if(infos.getBudgetIndexes()!=null){
            budgetIndexesDao.save(infos.getBudgetIndexes());
        }
        paymentInfosDao.save(infos);
        final TxConfirmations confirmations = createConfirmation(requests, transactions, paymentStatus);
        confirmations.setPaymentConfirms(paymentConfirms);
        paymentConfirms.getTxConfirmationses().add(confirmations);
        paymentConfirmsDao.save(paymentConfirms);
        return confirmations;
    }

    /**
     * Turns a stored confirmation into a cancellation. Income takes precedence over payment, and
     * when neither is present the returned ConfirmationType is empty.
     */
    private ConfirmationType getCancelConfirmationType(TxConfirmations txConfirm) {
        ConfirmationType confirmIncomeOrPayment = new ConfirmationType();
        IncomeConfirms income = txConfirm.getIncomeConfirms();
        if (income != null) {
            IncomeType incomeJAXB = mapper.map(income, IncomeType.class);
            IncomeType.ChangeStatus changeStatusAnn = new IncomeType.ChangeStatus();
            // Every income row's amount is zeroed; for example, rows of 1000 and 500 both become
            // 0.
            changeStatusAnn.setMeaning("2");
            incomeJAXB.setChangeStatus(changeStatusAnn);
            for (IncomeRowType incomeRow :
                    incomeJAXB.getIncomeRows().getIncomeRow()) {
                incomeRow.setAmount(BigInteger.ZERO);
            }

            confirmIncomeOrPayment.setIncome(incomeJAXB);
            return confirmIncomeOrPayment;
        }
        PaymentConfirms payment = txConfirm.getPaymentConfirms();
        if (payment != null) {
            PaymentType paymentJAXB = new PaymentType();
            mapper.map(payment, paymentJAXB);
            mapper.map(payment.getPaymentInfos(), paymentJAXB);
            // A payment cancel keeps all mapped fields except the amount, which becomes zero.
            paymentJAXB.setAmount(BigInteger.ZERO);
            PaymentType.ChangeStatus changeStatusAnn = new PaymentType.ChangeStatus();
            changeStatusAnn.setMeaning("2");
            paymentJAXB.setChangeStatus(changeStatusAnn);
            confirmIncomeOrPayment.setFinalPayment(paymentJAXB);
        }
        return confirmIncomeOrPayment;
    }

    /**
     * Подтверждение зачисления.
     */
    private TxConfirmations processIncomeConfirm(final Requests requests, final Transactions transactions, final ConfirmPaymentInformationType paymentInfo) throws MerchantServiceException {
        // Builds an income confirmation from the request. The payee bank and each payment info's
        // bank and budget index are saved before the income confirm that refers to them.
        final ConfirmationType confirmation = paymentInfo.getConfirmation();
        final PaymentStatusType paymentStatus = paymentInfo.getPaymentStatus();
        final IncomeType income = confirmation.getIncome();
        //проверка значения OKATO (OKTMO) на валидность
        final String okato = income.getOKTMO();
        // Uses the same one, eight or eleven digit rule as the payment builders.
        if (!okato.matches("[0-9]{1}|[0-9]{8}|[0-9]{11}")) {
            LOGGER.error("Некорректно передан код ОКАТО/ОКТМО. '{}'.", okato);
            throw OKATO_WRONG_RESPONSE_RESULT;
        }
        // Создание подвержения
        final IncomeConfirms incomeConfirms = mapper.map(income, IncomeConfirms.class);
        incomeConfirms.assignParentEntity();
        saveBank(incomeConfirms);//PayeeBank
        // сохраняем банки и бюджетные индексы paymentInfoses
        for (PaymentInfos infos : incomeConfirms.getPaymentInfoses()) {
            saveBank(infos);
            if(infos.getBudgetIndexes()!=null){
               budgetIndexesDao.save(infos.getBudgetIndexes());
            }
        }
        // The confirmation is linked from both sides and saved through incomeConfirmsDao.
        final TxConfirmations confirmations = createConfirmation(requests, transactions, paymentStatus);
        confirmations.setIncomeConfirms(incomeConfirms);
        incomeConfirms.getTxConfirmationses().add(confirmations);
        incomeConfirmsDao.save(incomeConfirms);
        return confirmations;
    }

    /**
     * Same steps as processIncomeConfirm, but the source is the stored confirmation turned into a
     * zero-amount cancellation with meaning "2".
     */
    private TxConfirmations processCancelIncomeConfirm(final Requests requests, final Transactions transactions, final ConfirmPaymentInformationType paymentInfo, final TxConfirmations txConfirm, final String statusCode) throws MerchantServiceException {
        final ConfirmationType confirmation = getCancelConfirmationType(txConfirm);
        final PaymentStatusType paymentStatus = paymentInfo.getPaymentStatus();
        final IncomeType income = confirmation.getIncome();
        //проверка значения OKATO (OKTMO) на валидность
        final String okato = income.getOKTMO();
        if (!okato.matches("[0-9]{1}|[0-9]{8}|[0-9]{11}")) {
            LOGGER.error("Некорректно передан код ОКАТО/ОКТМО. '{}'.", okato);
            throw OKATO_WRONG_RESPONSE_RESULT;
        }
        // Создание подвержения
        final IncomeConfirms incomeConfirms = mapper.map(income, IncomeConfirms.class);
        incomeConfirms.assignParentEntity();
        saveBank(incomeConfirms);//PayeeBank
        // сохраняем банки и бюджетные индексы paymentInfoses
        for (PaymentInfos infos : incomeConfirms.getPaymentInfoses()) {
            saveBank(infos);
            if(infos.getBudgetIndexes()!=null){
                budgetIndexesDao.save(infos.getBudgetIndexes());
            }
        }
        final TxConfirmations confirmations = createConfirmation(requests, transactions, paymentStatus);
        confirmations.setIncomeConfirms(incomeConfirms);
        incomeConfirms.getTxConfirmationses().add(confirmations);
        incomeConfirmsDao.save(incomeConfirms);
        return confirmations;
    }

    /**
     * Сохранение банка вместе с его адресом
     *
     * @param infos
     */
    private void saveBank(PaymentInfos infos) {
        // The address is saved before the bank that refers to it, and a bank without an address is
        // saved alone.
        Banks banks = infos.getBanks();
        banks.assignParentEntity();
        Addresses addresses = banks.getAddresses();
        if (addresses != null) {
            addresses.assignParentEntity();
            addressesDao.save(addresses);
        }
        banksDao.save(banks);
    }

    /**
     * Сохранение банка получателя из подтверждения зачисления.
     */
    private void saveBank(IncomeConfirms income) {
        // Only the payee bank is saved here; its address is not handled.
        Banks bank = income.getPayeeBank();
        banksDao.save(bank);
    }

    /**
     * Сохранение банка получателя из подтверждения платежа.
     */
    private void saveBank(PaymentConfirms payment) {
        // Only the payee bank is saved here; its address is not handled.
        Banks bank = payment.getPayeeBank();
        banksDao.save(bank);
    }

    /**
     * Builds an unsaved TxConfirmations row with status, reason and date from the request. Both
     * send statuses start as NEW until sendNotifications replaces them.
     */
    private TxConfirmations createConfirmation(final Requests requests, final Transactions transactions, final PaymentStatusType paymentStatus) {
        final TxConfirmations confirmations = new TxConfirmations();
        confirmations.assignGuid();
        confirmations.setHeaders(requests.getHeaders());
        confirmations.populateCurrentDate();
        confirmations.setStatusDate(DateUtils.toDate(paymentStatus.getDate()));
        confirmations.setStatusReason(paymentStatus.getReason());
        confirmations.setTxStatuses(new TxStatuses(paymentStatus.getStatus().toString()));
        confirmations.setTransactions(transactions);
        confirmations.setTxConfirmSendStatusesBySendStatusAggr(new TxConfirmSendStatuses("NEW"));
        confirmations.setTxConfirmSendStatusesBySendStatusSp(new TxConfirmSendStatuses("NEW"));
        return confirmations;
    }

    /**
     * Checks run in this order: duplicate request UUID, sender exists, sender is an acquirer,
     * sender is active, recipient is SPG, SPG is active, then the optional initiator. The first
     * failure throws its domain error. The request and header rows are saved only after every
     * check passes.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
    private Requests storeRequest(final HeaderRequestType requestHeader, final String stringRequest) throws MerchantServiceException {
        Requests requests = null;
        final String requestUUID = requestHeader.getRequestUUID();
        // A duplicate is found before any partner lookup, so a repeated UUID is refused even if
        // the sender is now blocked.
        requests = requestsDao.getById(requestUUID);
        if (requests != null) { // Дубликат запроса
            LOGGER.error("Дублирующий запрос - запрос с идентификатором requestUUID='{}' уже был обработан системой.", requestUUID);
            throw DUPLICATE_REQUEST_RESPONSE_RESULT;
        }
        final String senderId = requestHeader.getSender().getId();
        Partners sender = partnersDao.getById(senderId);
        if (sender == null) {
            LOGGER.error("Незарегистрированный отправитель запроса. ('{}')", senderId);
            throw PARTNER_NOT_FOUND_RESPONSE_RESULT;
        }
        // Проверки запроса на верность данных на уровне доменных ошибок
        // Проверка на тип отправителя
        if (!sender.isAcquirer()) {
            LOGGER.error("Отправитель запроса '{}' не является поставщик платежных сервисов", senderId);
            throw PARTNER_NOT_ACQUIRER_RESPONSE_RESULT;
        }
        // Проверка на активность отправителя
        if (!sender.isActive()) {
            LOGGER.error("Отправитель запроса заблокирован.");
            throw PARTNER_NOT_ACTIVE_RESPONSE_RESULT;
        }

        // The counter goes up after the acquirer and active checks but before the remaining
        // checks, so a request rejected later still counts.
        sender.increaseRequestQuantityTotal();
        final String recipientId = requestHeader.getRecipient().getId();
        // Проверка на то что получатель ЕПШ
        if (!SPG_ID.equals(recipientId)) {
            LOGGER.error("Получателем запроса может быть только ЕПШ. Получатель - '{}'", recipientId);
            throw WRONG_RECIPIENT_RESPONSE_RESULT;
        }

        // Проверка на активность ЕПШ
        if (!spgMerchant.isActive()) {
            LOGGER.error("ЕПШ временно недоступен");
            throw SPG_NOT_ACTIVE_RESPONSE_RESULT;
        }

        String initiatorId = null;
        // Проверка на инициатора
        if ((requestHeader.getInitiator() != null) && !StringUtils.isEmpty(requestHeader.getInitiator().getId())) {
            initiatorId = requestHeader.getInitiator().getId();
            final Partners initiator = partnersDao.getById(initiatorId);
            if (initiator == null) {
                LOGGER.error("Инициатор запроса не найден. Иентификатор инициатора - '{}'", initiatorId);
                throw INITIATOR_NOT_FOUND_RESPONSE_RESULT;
            } else {// проверка на то что инициатор агрегатор
                if (!initiator.isAggregator()) {
                    LOGGER.error("Инициатор запроса {} не является агрегатором начислений и предложений услуг", initiatorId);
                    throw INITIATOR_IS_NOT_AGGREGATOR_RESPONSE_RESULT;
                } else {// Проверка инициатора на активность
                    if (!initiator.isActive()) {
                        LOGGER.error("Инициатор запроса заблокирован");
                        throw INITIATOR_NOT_ACTIVE_RESPONSE_RESULT;
                    }
                }
            }
        }

        // Сохраняем запрос в БД
        requests = new Requests();
        // Request and header rows share the request UUID as key and refer to each other. The
        // request row is saved before its header.
        requests.setInsertDate(new Date());
        requests.setCreateDateTime(DateUtils.toDate(requestHeader.getCreateDateTime()));
        requests.setRequest(stringRequest);
        requests.setRequestsKey(requestUUID);
        requests.makeConfirmPayment();
        final Headers headers = new Headers();
        headers.setInsertDate(new Date());
        headers.setCreateDateTime(DateUtils.toDate(requestHeader.getCreateDateTime()));
        headers.setGuid(requestUUID);
        // Partners are set by id only, as references to existing rows.
        headers.setPartnersByRecipientId(new Partners(recipientId));
        headers.setPartnersBySenderId(new Partners(senderId));
        if (initiatorId != null) {
            headers.setPartnersByInitiatorId(new Partners(initiatorId));
        }
        headers.setRequests(requests);
        requests.setHeaders(headers);

        requestsDao.save(requests);
        headersDao.save(headers);

        return requests;
    }

    /**
     * Echoes the request header and addresses the response to its sender. When a request row
     * exists, the serialised response and the numeric result code are stored on it, and then the
     * test result is stored. parseInt requires the result code to be numeric.
     */
    private ConfirmPaymentResponseType buildResponse(final HeaderRequestType requestHeader, final Requests requests, final PartnerTestResults testResult, final ResultResponseType result) throws JAXBException, IOException {
        final ConfirmPaymentResponseType response = new ConfirmPaymentResponseType();
        response.setRequestHeader(requestHeader);
        final HeaderResponseType responseHeader = new HeaderResponseType();
        responseHeader.setCreateDateTime(DateUtils.toXMLCalendar(new Date()));
        responseHeader.setResponseUUID(UUID.randomUUID().toString());
        responseHeader.setRecipient(requestHeader.getSender());
        responseHeader.setSender(spgSender);
        response.setResponseHeader(responseHeader);
        response.setResponseResult(result);
        if (requests != null) {
            requests.setResponse(jaxbUtil.jaxbObjectToStr(merchantObjectFactory.createConfirmPaymentResponse(response)));
            requests.setMessageCode(Integer.parseInt(result.getResultCode()));
            requestsDao.update(requests);
        }
        // The property is read again here, so the flag can change between the check in
        // confirmPayment and this one.
        if (Boolean.TRUE.equals(Boolean.valueOf(systemPropertiesDao.getById("spg.test.phases.on").getValue()))) {
            storeTestResult(requestHeader, requests, testResult, result);
        }
        return response;
    }

    /**
     * Maps the status to the test phases it can satisfy: DECL gives 0402, APRP gives 0302 and PROC
     * gives 0301 or 0401. Any other status gives an empty list, and no test record is used.
     */
    private List<String> definePossibleTestPhases(final PaymentStatusCode status) {
        if (PaymentStatusCode.DECL.equals(status)) {
            return Arrays.asList("0402");
        } else if (PaymentStatusCode.APRP.equals(status)) {
            return Arrays.asList("0302");
        } else if (PaymentStatusCode.PROC.equals(status)) {
            return Arrays.asList("0301", "0401");
        }
        return new ArrayList<String>();
    }

    /**
     * Finds the single record for the phases and payment UUID and then moves to the partner's next
     * phase. phaseCode is not updated between the two if chains, so 0301 becomes 0302, 0401
     * becomes 0402, 0302 becomes 0303 and 0402 becomes 0403. The resulting phase must be allowed
     * to run.
     */
    private PartnerTestResults getPartnerTestResult(String senderId, String paymentUUID, List<String> testPhases) throws MerchantServiceException {
        if (testPhases.isEmpty() || paymentUUID == null) {
            return null;
        }

        final Partners partners = partnersDao.getById(senderId);

        if (partners.isTestingPartner()) {
            List<PartnerTestResults> testResults = partnerTestResultsDao.searchByPhaseAndResourceId(
                    testPhases, paymentUUID);

            // Zero matches and two or more matches both fail, so a payment UUID must be bound to
            // exactly one phase record.
            if (testResults.size() != 1) {
                throw COULD_NOT_DEFINE_TEST_PHASE_RESPONSE_RESULT;
            }

            PartnerTestResults testResult = testResults.get(0);
            //меняем
            String phaseCode = testResult.getTestPhases().getCode();
            if ("0301".equals(phaseCode)) {
                testResult = partners.findByPhaseCode("0302");
            } else if ("0401".equals(phaseCode)) {
                testResult = partners.findByPhaseCode("0402");
            }

            // проверяем фазу ридонли
            if ("0302".equals(phaseCode)) {
                testResult = partners.findByPhaseCode("0303");
            } else if ("0402".equals(phaseCode)) {
                testResult = partners.findByPhaseCode("0403");
            }

            // The run-allowed check uses the phase chosen above, not the phase that was found.
            phaseCode = testResult.getTestPhases().getCode();
            if (!partners.isRunAllowed(phaseCode)) {
                throw UNCOMPLETED_TEST_PHASE_RESPONSE_RESULT;
            }

            // The chosen record is tied to this payment. The change is saved later by
            // storeTestResult.
            testResult.setResourceId(paymentUUID);
            return testResult;
        }
        return null;
    }

    /**
     * Runs only with a test record, which exists only after storeRequest succeeded, so requests is
     * non-null here. The response text it copies was set moments before by buildResponse.
     */
    private void storeTestResult(HeaderRequestType requestHeader, Requests requests,
                                 PartnerTestResults testResult, ResultResponseType result) {
        if (testResult == null) {
            return;
        }

        final String senderId = requestHeader.getSender().getId();
        final Partners partners = partnersDao.getById(senderId);

        if (partners == null) {
            return;
        }

        if (partners.isTestingPartner()) {
            testResult.setRequestText(requests.getRequest());
            testResult.setResponseText(requests.getResponse());
            testResult.setResultText(result.getResultText());
            final String resultCode = result.getResultCode();
            testResult.setResultCode(resultCode);
            testResult.setTestDate(new Date());
            // Result code "0" marks the phase COMPLETED, and anything else marks it ERROR.
            if ("0".equals(resultCode)) {
                testResult.setTestResultStatuses(new TestResultStatuses("COMPLETED"));
            } else {
                testResult.setTestResultStatuses(new TestResultStatuses("ERROR"));
            }
            partnerTestResultsDao.update(testResult);
        }
    }

    /* Шапка по протоколу РНИП */
    private Holder<MessageType> createRequest() {
        // Builds the message header from eight system properties read on every call. fromValue
        // throws when the type-code or status property holds a value the enum does not define.
        final MessageType messageTypeRequest = new MessageType();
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

    private RequestMessageType createRequestMessage(final Partners acquirerDB) {
        RequestMessageType requestMessage = new RequestMessageType();
        // Example id: "i_" followed by a random UUID. The timestamp is the current time.
        requestMessage.setId(XSD_ID_PREFIX + UUID.randomUUID().toString());
        requestMessage.setSenderIdentifier(acquirerDB.getSenderId());
        requestMessage.setTimestamp(DateUtils.toXMLCalendar(new Date()));
        return requestMessage;
    }
}
