/*
 * Registers a new payment from a portal and answers with the address of the payer page.
 * registerPayment saves the raw request, then storePayment refuses a paymentUUID that already
 * exists and maps PaymentDetailsType to Transactions. storePayment saves the supplier organisation
 * and the payer information separately, links the payment to the request header and saves it in
 * status REGS. On success the page address is PAYMENT_START_FORM_URL followed by the payment UUID.
 * On a domain error or other failure the response carries only the result code. init must have run
 * first, since it builds both domain errors and reads the URL prefix from the system properties.
 */
package com.valritix.spg.merchant.operation;

import com.valritix.schemas.spg.merchant.service.v1.FaultResponse;
import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.ResultResponseType;
import com.valritix.schemas.spg.service.payment.details.v1.PaymentDetailsType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentAcquirerResultType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentMerchantResponseType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentRequestType;
import com.valritix.spg.dbaccess.dao.PayerInfosDao;
import com.valritix.spg.dbaccess.dao.TransactionsDao;
import com.valritix.spg.dbaccess.dao.TxSupplierOrgInfosDao;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.PayerContacts;
import com.valritix.spg.dbaccess.model.PayerInfos;
import com.valritix.spg.dbaccess.model.Requests;
import com.valritix.spg.dbaccess.model.Transactions;
import com.valritix.spg.dbaccess.model.TxStatuses;
import com.valritix.spg.merchant.service.exception.MerchantServiceException;

import java.util.Date;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.xml.ws.WebServiceContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Регистрация платежа порталом: платеж сохраняется со статусом REGS вместе с поставщиком и
 * сведениями для информирования плательщика, в ответе - адрес страницы оплаты.
 */
@Component
public class RegisterPaymentOperation extends BaseOperation {
    private static final Logger LOGGER = LoggerFactory.getLogger(RegisterPaymentOperation.class);

    // Доменные ошибки
    private MerchantServiceException DUPLICATE_PAYMENT_RESPONSE_RESULT;
    /**
     * Thrown when the payer's notification system is not a known partner.
     */
    private MerchantServiceException NOTIFICATION_SYSTEM_NOT_FOUND_RESPONSE_RESULT;

    /**
     * Used both for the duplicate check and for the final save of the payment.
     */
    @Resource
    private TransactionsDao transactionsDao;

    /**
     * Saves the supplier organisation before the payment that refers to it.
     */
    @Resource
    private TxSupplierOrgInfosDao txSupplierOrgInfosDao;

    /**
     * Saves the payer, together with its contacts, before the payment that refers to it.
     */
    @Resource
    private PayerInfosDao payerInfosDao;

    /** The payer page starts from this prefix followed by the payment UUID. */
    private String PAYMENT_START_FORM_URL;

    @Transactional
    @PostConstruct
    public void init() {
        DUPLICATE_PAYMENT_RESPONSE_RESULT = messagesUtil.createException(getMessage(40002));
        NOTIFICATION_SYSTEM_NOT_FOUND_RESPONSE_RESULT = messagesUtil.createException(getMessage(40003));
        // Read once at startup, so a later change to this system property is seen only after the
        // bean is created again.
        PAYMENT_START_FORM_URL = systemPropertiesDao.getById("spg.merchant.ui.page.prefix.payment.start").getValue();
    }

    @Transactional
    public RegisterPaymentMerchantResponseType registerPayment(final RegisterPaymentRequestType request, final WebServiceContext context) throws FaultResponse {
        try {
            final HeaderRequestType requestHeader = request.getRequestHeader();
            Requests requests = null;
            ResultResponseType result;
            // Stays null unless the payment was saved, so a failed registration is answered
            // without a page address.
            String formURL = null;
            try {
                final String requestString = getRequestString(context);
                // Сохраняем запрос в БД; платежи регистрируют только порталы
                requests = storeRequest(requestHeader, requestString, "REGISTER_PAYMENT", 40001, "PORT");
                final Transactions transactions = storePayment(request, requests);
                // A plain concatenation: prefix P and UUID u give P immediately followed by u,
                // with no separator added.
                formURL = PAYMENT_START_FORM_URL + transactions.getPaymentUuid();
                result = SUCCESS;
            } catch (MerchantServiceException me) {
                LOGGER.error(me.getMessage(), me);
                result = me.getResultResponse();
            } catch (final Exception e) {
                LOGGER.error(e.getMessage(), e);
                result = RESPONSE_RESULT_SYSTEM_EXCEPTION;
            }
            final RegisterPaymentMerchantResponseType response = new RegisterPaymentMerchantResponseType();
            response.setRequestHeader(requestHeader);
            response.setResponseHeader(createResponseHeader(requestHeader));
            final RegisterPaymentAcquirerResultType responseResult = new RegisterPaymentAcquirerResultType();
            responseResult.setResult(result);
            // Адрес страницы оплаты - только для зарегистрированного платежа
            responseResult.setFormURL(formURL);
            response.setResponseResult(responseResult);
            // The stored response contains the same page address the caller receives.
            storeResponse(requests, merchantObjectFactory.createRegisterPaymentResponse(response), result);
            return response;
        } catch (final Exception ex) {
            LOGGER.error(ex.getMessage(), ex);
            throw FAULT_SYSTEM_EXCEPTION;
        }
    }

    /**
     * Сохранение платежа: реквизиты платежа, поставщик со счетом, плательщик с контактами; статус
     * REGS. Выполняется в своей транзакции, как updatePayment для подтверждений.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
    private Transactions storePayment(final RegisterPaymentRequestType request, final Requests requests) throws MerchantServiceException {
        final PaymentDetailsType paymentDetails = request.getPaymentDetails();
        final String paymentUUID = paymentDetails.getPaymentUUID();
        // An existing payment with this UUID refuses the whole registration before anything is
        // mapped or saved.
        if (transactionsDao.getById(paymentUUID) != null) {
            LOGGER.error("Платеж с paymentUUID '{}' уже зарегистрирован.", paymentUUID);
            throw DUPLICATE_PAYMENT_RESPONSE_RESULT;
        }
        // The mapping gives every new entity its guid, so they are saved in any order, and the
        // payment its insert date.
        final Transactions transactions = mapper.map(paymentDetails, Transactions.class);
        // The supplier part is optional, and nothing is saved for it when it is absent.
        if (transactions.getTxSupplierOrgInfos() != null) {
            // the accounts and their banks are saved with the organisation
            txSupplierOrgInfosDao.save(transactions.getTxSupplierOrgInfos());
        }
        final PayerInfos payerInfos = transactions.getPayerInfos();
        if (payerInfos != null) {
            // Система информирования должна быть известна ЕПШ
            final String notificationSystemId = payerInfos.getPartners().getPartnersKey();
            final Partners notificationSystem = partnersDao.getById(notificationSystemId);
            if (notificationSystem == null) {
                LOGGER.error("Система информирования плательщика '{}' не найдена.", notificationSystemId);
                throw NOTIFICATION_SYSTEM_NOT_FOUND_RESPONSE_RESULT;
            }
            payerInfos.setPartners(notificationSystem);
            // Each contact is linked back to its payer so that saving the payer writes the
            // contacts too.
            for (PayerContacts contact : payerInfos.getPayerContactses()) {
                contact.setPayerInfos(payerInfos);
            }
            // the contacts are saved with the payer
            payerInfosDao.save(payerInfos);
        }
        // One timestamp serves as the status date of the REGS status set just below.
        final Date now = new Date();
        transactions.setSpReturnUrl(request.getReturnURL());
        // Linking the payment to the request header ties it to its sender and to the original
        // request.
        transactions.setHeaders(requests.getHeaders());
        transactions.setTxStatuses(new TxStatuses("REGS"));
        transactions.setStatusDate(now);
        transactionsDao.save(transactions);

        // The sender is loaded again by the header's key, and its counter is raised only after
        // every save has succeeded, so a refused payment is not counted.
        partnersDao.getById(requests.getHeaders().getPartnersBySenderId().getPartnersKey()).increaseRequestQuantitySuccess();
        return transactions;
    }
}
