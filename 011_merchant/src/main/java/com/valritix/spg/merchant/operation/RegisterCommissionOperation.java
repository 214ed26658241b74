/*
 * Records an acquirer's commission for a payment that is already registered. registerCommission
 * saves the raw request through storeRequest, accepting only acquirer senders. storeCommission
 * then finds the payment by paymentUUID and inserts or overwrites the TxCommissions row for that
 * acquirer and payment. Domain errors and other failures become a result code in a normal
 * response, which is stored against the request. Only a failure after that point becomes a SOAP
 * fault. The payment-not-found error is built once in init.
 */
package com.valritix.spg.merchant.operation;

import com.valritix.schemas.spg.merchant.service.register.commission.v1.RegisterCommissionRequestType;
import com.valritix.schemas.spg.merchant.service.register.commission.v1.RegisterCommissionResponseType;
import com.valritix.schemas.spg.merchant.service.v1.FaultResponse;
import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.ResultResponseType;
import com.valritix.spg.dbaccess.dao.TransactionsDao;
import com.valritix.spg.dbaccess.dao.TxCommissionsDao;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.Requests;
import com.valritix.spg.dbaccess.model.Transactions;
import com.valritix.spg.dbaccess.model.TxCommissions;
import com.valritix.spg.merchant.service.exception.MerchantServiceException;

import java.util.UUID;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.xml.ws.WebServiceContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Регистрация эквайером комиссии за платеж. Подтверждение платежа (APRP, APRI) добавляет ее к
 * сумме комиссий эквайера.
 */
@Component
public class RegisterCommissionOperation extends BaseOperation {
    private static final Logger LOGGER = LoggerFactory.getLogger(RegisterCommissionOperation.class);

    // Доменные ошибки
    private MerchantServiceException PAYMENT_NOT_FOUND_RESPONSE_RESULT;

    /**
     * Used only to check that the payment exists and to link the commission to it.
     */
    @Resource
    private TransactionsDao transactionsDao;

    /**
     * Looks up the existing commission by acquirer and payment, and saves or updates it.
     */
    @Resource
    private TxCommissionsDao txCommissionsDao;

    @Transactional
    @PostConstruct
    public void init() {
        // Built once at startup. The same instance is thrown every time a payment is not found.
        PAYMENT_NOT_FOUND_RESPONSE_RESULT = messagesUtil.createException(getMessage(40014));
    }

    @Transactional
    public RegisterCommissionResponseType registerCommission(final RegisterCommissionRequestType request, final WebServiceContext context) throws FaultResponse {
        try {
            final HeaderRequestType requestHeader = request.getRequestHeader();
            // Remains null if storeRequest fails, and is then still passed to storeResponse.
            Requests requests = null;
            ResultResponseType result;
            try {
                final String requestString = getRequestString(context);
                // Сохраняем запрос в БД; комиссию регистрируют эквайеры
                requests = storeRequest(requestHeader, requestString, "REGISTER_COMMISSION", 40007, "ACQR");
                // The sender key comes from the header saved with the request, so the commission
                // is filed under the acquirer that sent it.
                storeCommission(request, requests.getHeaders().getPartnersBySenderId().getPartnersKey());
                result = SUCCESS;
            } catch (MerchantServiceException me) {
                LOGGER.error(me.getMessage(), me);
                result = me.getResultResponse();
            } catch (final Exception e) {
                LOGGER.error(e.getMessage(), e);
                result = RESPONSE_RESULT_SYSTEM_EXCEPTION;
            }
            final RegisterCommissionResponseType response = new RegisterCommissionResponseType();
            response.setRequestHeader(requestHeader);
            response.setResponseHeader(createResponseHeader(requestHeader));
            response.setResponseResult(result);
            // The response is stored for failures too, so every answered request has its response
            // recorded.
            storeResponse(requests, merchantObjectFactory.createRegisterCommissionResponse(response), result);
            return response;
        } catch (final Exception ex) {
            LOGGER.error(ex.getMessage(), ex);
            throw FAULT_SYSTEM_EXCEPTION;
        }
    }

    /**
     * Keeps at most one commission per acquirer and payment: a repeated registration overwrites
     * the stored amount, as a repeated clarification on the payment page does.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
    private void storeCommission(final RegisterCommissionRequestType request, final String senderId) throws MerchantServiceException {
        final String paymentUUID = request.getPaymentUUID();
        // A missing UUID skips the lookup and is treated exactly like an unknown payment.
        final Transactions transactions = paymentUUID == null ? null : transactionsDao.getById(paymentUUID);
        if (transactions == null) {
            LOGGER.error("Платеж не найден. '{}'", paymentUUID);
            throw PAYMENT_NOT_FOUND_RESPONSE_RESULT;
        }
        final Partners acquirer = partnersDao.getById(senderId);
        // The pair of sender and payment is the key that keeps at most one commission row.
        TxCommissions txCommissions = txCommissionsDao.getByPartnerAndTx(senderId, paymentUUID);
        if (txCommissions == null) {
            // New row: the guid is random, and the links to the acquirer and the payment are set
            // once, here.
            txCommissions = new TxCommissions();
            txCommissions.setGuid(UUID.randomUUID().toString());
            txCommissions.setPartners(acquirer);
            txCommissions.setTransactions(transactions);
            txCommissions.setAmount(request.getAmount());
            txCommissionsDao.save(txCommissions);
        } else {
            // Existing row: only the amount changes. Registering 30 and then 25 leaves 25, not 55.
            txCommissions.setAmount(request.getAmount());
            txCommissionsDao.update(txCommissions);
        }
        // The counter is raised only after the save or update, so a payment-not-found refusal is
        // not counted.
        acquirer.increaseRequestQuantitySuccess();
    }
}
