/*
 * Answers a portal's query for the status of one of its payments. checkPaymentStatus saves the
 * request with the shared header checks and lets getPaymentInfo read the payment and build the
 * status, the acquirer and the status form link. Through createConfirmation it also adds the
 * acquirer's last confirmation of the current status. It then always builds a response and saves
 * it with the request. Domain errors become the response result, other errors a system-error
 * result, and a failure while building or saving the response becomes the shared fault. init sets
 * the not-found error and the link prefix once, and every call uses them.
 */
package com.valritix.spg.merchant.operation;

import com.valritix.schemas.spg.merchant.service.payment.status.v1.CheckPaymentStatusRequestType;
import com.valritix.schemas.spg.merchant.service.payment.status.v1.CheckPaymentStatusResponseType;
import com.valritix.schemas.spg.merchant.service.v1.FaultResponse;
import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.PaymentStatusCode;
import com.valritix.schemas.spg.service.common.v1.PaymentStatusType;
import com.valritix.schemas.spg.service.common.v1.ResultResponseType;
import com.valritix.schemas.spg.service.common.v1.SystemType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentInformationType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmationType;
import com.valritix.spg.common.util.DateUtils;
import com.valritix.spg.dbaccess.dao.TransactionsDao;
import com.valritix.spg.dbaccess.dao.TxConfirmationsDao;
import com.valritix.spg.dbaccess.model.IncomeConfirms;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.PaymentConfirms;
import com.valritix.spg.dbaccess.model.Requests;
import com.valritix.spg.dbaccess.model.Transactions;
import com.valritix.spg.dbaccess.model.TxConfirmations;
import com.valritix.spg.merchant.service.exception.MerchantServiceException;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.xml.ws.WebServiceContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

import ru.mirono.xsd.paymentinfo.IncomeType;
import ru.mirono.xsd.paymentinfo.PaymentType;

/**
 * Проверка статуса платежа порталом: текущий статус платежа, эквайер и последнее подтверждение
 * этого статуса - в том виде, в каком ЕПШ передает их порталу при подтверждении платежа.
 */
@Component
public class CheckPaymentStatusOperation extends BaseOperation {
    private static final Logger LOGGER = LoggerFactory.getLogger(CheckPaymentStatusOperation.class);

    // Доменные ошибки
    private MerchantServiceException PAYMENT_NOT_FOUND_RESPONSE_RESULT;

    @Resource
    private TransactionsDao transactionsDao;

    @Resource
    private TxConfirmationsDao txConfirmationsDao;

    /**
     * Link prefix read once in init; the payment UUID and, when it is known, the acquirer id are
     * appended on each call.
     */
    private String PAYMENT_STATUS_FORM_URL;

    @Transactional
    @PostConstruct
    public void init() {
        // One exception instance, thrown for every payment that is not found.
        PAYMENT_NOT_FOUND_RESPONSE_RESULT = messagesUtil.createException(getMessage(40014));
        // As in confirmPayment, the prefix is joined directly with the payment UUID.
        PAYMENT_STATUS_FORM_URL = systemPropertiesDao.getById("spg.merchant.ui.page.prefix.payment.status").getValue();
    }

    @Transactional
    public CheckPaymentStatusResponseType checkPaymentStatus(final CheckPaymentStatusRequestType request, final WebServiceContext context) throws FaultResponse {
        try {
            final HeaderRequestType requestHeader = request.getRequestHeader();
            Requests requests = null;
            ResultResponseType result;
            ConfirmPaymentInformationType paymentInfo = null;
            try {
                final String requestString = getRequestString(context);
                // Сохраняем запрос в БД; статус спрашивают порталы
                requests = storeRequest(requestHeader, requestString, "CHECK_PAYMENT_STATUS", 40001, "PORT");
                final String senderId = requests.getHeaders().getPartnersBySenderId().getPartnersKey();
                final Partners sender = partnersDao.getById(senderId);
                paymentInfo = getPaymentInfo(request.getPaymentUUID(), senderId);
                // Counts the request as successful only after getPaymentInfo has returned, so a
                // request for a payment that was not found is not counted.
                sender.increaseRequestQuantitySuccess();
                result = SUCCESS;
            } catch (MerchantServiceException me) {
                LOGGER.error(me.getMessage(), me);
                // paymentInfo stays null, as it is only assigned once getPaymentInfo returns.
                result = me.getResultResponse();
            } catch (final Exception e) {
                LOGGER.error(e.getMessage(), e);
                // Resets paymentInfo, which is already set if the success count failed, so a
                // system-error result carries no payment data.
                paymentInfo = null;
                result = RESPONSE_RESULT_SYSTEM_EXCEPTION;
            }
            // A response is built even after an error; storeResponse skips saving when the request
            // itself was not stored.
            final CheckPaymentStatusResponseType response = new CheckPaymentStatusResponseType();
            response.setRequestHeader(requestHeader);
            response.setResponseHeader(createResponseHeader(requestHeader));
            response.setResponseResult(result);
            response.setPaymentInfo(paymentInfo);
            storeResponse(requests, merchantObjectFactory.createCheckPaymentStatusResponse(response), result);
            return response;
        } catch (final Exception ex) {
            LOGGER.error(ex.getMessage(), ex);
            // Any failure while building or saving the response ends in the shared fault.
            throw FAULT_SYSTEM_EXCEPTION;
        }
    }

    /**
     * Статус платежа. Портал видит только зарегистрированные им платежи: на платеж другого
     * портала отвечается, что платеж не найден.
     */
    private ConfirmPaymentInformationType getPaymentInfo(final String paymentUUID, final String senderId) throws MerchantServiceException {
        // A null UUID counts as not found, without a query.
        final Transactions transactions = paymentUUID == null ? null : transactionsDao.getById(paymentUUID);
        // A payment registered by another portal gets the same not-found error, so its existence
        // is not revealed.
        if (transactions == null || !senderId.equals(transactions.getHeaders().getPartnersBySenderId().getPartnersKey())) {
            LOGGER.error("Платеж не найден. '{}'", paymentUUID);
            throw PAYMENT_NOT_FOUND_RESPONSE_RESULT;
        }
        final String statusCode = transactions.getTxStatuses().getCode();
        final ConfirmPaymentInformationType paymentInfo = new ConfirmPaymentInformationType();
        paymentInfo.setPaymentUUID(paymentUUID);
        final PaymentStatusType paymentStatus = new PaymentStatusType();
        // valueOf needs the stored status code to be the name of a PaymentStatusCode constant; any
        // other code throws IllegalArgumentException, which checkPaymentStatus turns into a
        // system-error result.
        paymentStatus.setStatus(PaymentStatusCode.valueOf(statusCode));
        paymentStatus.setDate(DateUtils.toXMLCalendar(transactions.getStatusDate()));
        paymentStatus.setReason(transactions.getStatusReason());
        paymentInfo.setPaymentStatus(paymentStatus);

        // For prefix P and payment u1 the link is Pu1, and with acquirer a1 it becomes
        // Pu1&acquirerId=a1.
        String paymentUrl = PAYMENT_STATUS_FORM_URL + paymentUUID;
        // The acquirer is known once a bank has confirmed the payment.
        final Partners acquirer = transactions.getPartners();
        if (acquirer != null) {
            final SystemType acquirerJAXB = new SystemType();
            acquirerJAXB.setId(acquirer.getPartnersKey());
            acquirerJAXB.setShortName(acquirer.getShortName());
            paymentInfo.setAcquirer(acquirerJAXB);
            paymentUrl = paymentUrl + "&acquirerId=" + acquirer.getPartnersKey();
            // Подтверждение - последнее, присланное эквайером для текущего статуса
            final TxConfirmations confirmations = txConfirmationsDao.getLatestConfirmation(paymentUUID, acquirer.getPartnersKey(), statusCode);
            // Without such a confirmation the element is left out.
            if (confirmations != null) {
                paymentInfo.setConfirmation(createConfirmation(confirmations));
            }
        }
        paymentInfo.setPaymentStatusFormURL(paymentUrl);
        return paymentInfo;
    }

    /**
     * The stored confirmation rebuilt as the bank sent it: an income, else a payment (its
     * confirmation and payment data mapped into one FinalPayment).
     */
    private ConfirmationType createConfirmation(final TxConfirmations confirmations) {
        // If the stored confirmation links neither an income nor a payment, an empty
        // ConfirmationType is returned.
        final ConfirmationType confirmation = new ConfirmationType();
        final IncomeConfirms income = confirmations.getIncomeConfirms();
        // An income wins when both are linked.
        if (income != null) {
            confirmation.setIncome(mapper.map(income, IncomeType.class));
        } else {
            final PaymentConfirms payment = confirmations.getPaymentConfirms();
            if (payment != null) {
                final PaymentType paymentJAXB = new PaymentType();
                // Both map calls fill the same PaymentType, first from the confirmation and then
                // from its PaymentInfos.
                mapper.map(payment, paymentJAXB);
                mapper.map(payment.getPaymentInfos(), paymentJAXB);
                confirmation.setFinalPayment(paymentJAXB);
            }
        }
        return confirmation;
    }
}
