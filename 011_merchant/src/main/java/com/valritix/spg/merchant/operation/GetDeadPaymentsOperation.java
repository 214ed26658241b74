/*
 * Accepts a portal's or aggregator's request for undelivered confirmations and queues it instead
 * of answering with payment data. getDeadPayments saves the raw request through storeRequest.
 * storeUndeliveredRequest then writes one UNDELIVERED_REQUESTS row in status NEW, with a child row
 * for each requested payment status. Domain errors and other failures in these steps become a
 * result code in an ordinary response. That response is stored against the request before it is
 * returned. The error for a request that is already pending is built once in init and is thrown by
 * the queueing step.
 */
package com.valritix.spg.merchant.operation;

import com.valritix.schemas.spg.merchant.service.payment.status.v1.GetDeadPaymentsRequestType;
import com.valritix.schemas.spg.merchant.service.payment.status.v1.GetDeadPaymentsResponseType;
import com.valritix.schemas.spg.merchant.service.v1.FaultResponse;
import com.valritix.schemas.spg.service.common.v1.DeadPaymentStatusCode;
import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.ResultResponseType;
import com.valritix.spg.dbaccess.dao.UndeliveredRequestsDao;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.Requests;
import com.valritix.spg.dbaccess.model.TxStatuses;
import com.valritix.spg.dbaccess.model.UndelRequestTxStatuses;
import com.valritix.spg.dbaccess.model.UndeliveredRequestStatuses;
import com.valritix.spg.dbaccess.model.UndeliveredRequests;
import com.valritix.spg.merchant.service.exception.MerchantServiceException;

import java.util.Date;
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
 * Запрос недоставленных подтверждений от портала или агрегатора: запрос ставится в очередь
 * (UNDELIVERED_REQUESTS, статус NEW) с запрошенными статусами платежей; подтверждения
 * отправляет планировщик (UndeliveredRequestsScheduler). Пока запрос отправителя не обработан,
 * новый не принимается.
 */
@Component
public class GetDeadPaymentsOperation extends BaseOperation {
    private static final Logger LOGGER = LoggerFactory.getLogger(GetDeadPaymentsOperation.class);

    // Доменные ошибки
    private MerchantServiceException UNDELIVERED_REQUEST_EXISTS_RESPONSE_RESULT;

    /**
     * Used twice in storeUndeliveredRequest: to check whether the sender already has a NEW
     * request, and to save the new request together with its statuses.
     */
    @Resource
    private UndeliveredRequestsDao undeliveredRequestsDao;

    @Transactional
    @PostConstruct
    public void init() {
        // Built once at startup from the stored message. Each refused duplicate throws this same
        // instance, and its result is what the caller receives instead of SUCCESS.
        UNDELIVERED_REQUEST_EXISTS_RESPONSE_RESULT = messagesUtil.createException(getMessage(40019));
    }

    @Transactional
    public GetDeadPaymentsResponseType getDeadPayments(final GetDeadPaymentsRequestType request, final WebServiceContext context) throws FaultResponse {
        try {
            final HeaderRequestType requestHeader = request.getRequestHeader();
            // Stays null when storeRequest itself fails, and in that case is still passed on to
            // storeResponse.
            Requests requests = null;
            ResultResponseType result;
            try {
                final String requestString = getRequestString(context);
                // Сохраняем запрос в БД; подтверждения запрашивают порталы и агрегаторы
                requests = storeRequest(requestHeader, requestString, "GET_DEAD_PAYMENTS", 40023, "PORT", "AGGR");
                // The sender key is taken from the header that storeRequest has just saved, so the
                // queued row belongs to the partner that actually sent this request.
                storeUndeliveredRequest(request, requests.getHeaders().getPartnersBySenderId().getPartnersKey());
                result = SUCCESS;
            } catch (MerchantServiceException me) {
                LOGGER.error(me.getMessage(), me);
                result = me.getResultResponse();
            } catch (final Exception e) {
                // Any other failure maps to the generic system result, so the caller still gets a
                // normal response rather than a fault.
                LOGGER.error(e.getMessage(), e);
                result = RESPONSE_RESULT_SYSTEM_EXCEPTION;
            }
            final GetDeadPaymentsResponseType response = new GetDeadPaymentsResponseType();
            response.setRequestHeader(requestHeader);
            response.setResponseHeader(createResponseHeader(requestHeader));
            response.setResult(result);
            // Runs for success and failure alike. If storing the request failed, requests is null
            // here.
            storeResponse(requests, merchantObjectFactory.createGetDeadPaymentsResponse(response), result);
            return response;
        } catch (final Exception ex) {
            LOGGER.error(ex.getMessage(), ex);
            throw FAULT_SYSTEM_EXCEPTION;
        }
    }

    /**
     * Постановка запроса в очередь с его статусами платежей.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
    private void storeUndeliveredRequest(final GetDeadPaymentsRequestType request, final String senderId) throws MerchantServiceException {
        // Only one NEW request per sender may wait at a time. A second one is refused before
        // anything is saved.
        if (undeliveredRequestsDao.isExistByPartnerIdAndStatus(senderId, "NEW")) {
            LOGGER.error("Запрос недоставленных подтверждений от '{}' уже ожидает обработки.", senderId);
            throw UNDELIVERED_REQUEST_EXISTS_RESPONSE_RESULT;
        }
        final Partners sender = partnersDao.getById(senderId);
        final UndeliveredRequests undeliveredRequests = new UndeliveredRequests();
        undeliveredRequests.setGuid(UUID.randomUUID().toString());
        undeliveredRequests.setInsertDate(new Date());
        undeliveredRequests.setPartners(sender);
        // NEW is the status the duplicate check above looks for.
        undeliveredRequests.setUndeliveredRequestStatuses(new UndeliveredRequestStatuses("NEW"));
        // Adds one UndelRequestTxStatuses per requested status, each linked back to the parent so
        // that saving the parent writes them as well. An empty status list still queues the
        // request, with no child rows.
        for (DeadPaymentStatusCode status : request.getDeadPaymentsParameters().getStatuses()) {
            final UndelRequestTxStatuses txStatus = new UndelRequestTxStatuses();
            txStatus.setGuid(UUID.randomUUID().toString());
            txStatus.setTxStatuses(new TxStatuses(status.value()));
            txStatus.setUndeliveredRequests(undeliveredRequests);
            undeliveredRequests.getUndelRequestTxStatuseses().add(txStatus);
        }
        // the statuses are saved with the request
        undeliveredRequestsDao.save(undeliveredRequests);
        // The success counter is raised only after the save, so a refused or failed queueing is
        // not counted.
        sender.increaseRequestQuantitySuccess();
    }
}
