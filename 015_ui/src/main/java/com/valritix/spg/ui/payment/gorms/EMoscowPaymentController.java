/*
 * Handles payments for partners on the "RURU" protocol. Registering a payment saves a random short
 * acquirer payment id linked to the transaction, passes the transaction to the bank, and redirects
 * the browser to the acquirer with that id and the amount. Confirming reads the acquirer's
 * callback parameters and finds the transaction by that short id and the acquirer's key. It then
 * points the merchant web service client at the SPG partner's endpoint and sends either a
 * confirmation or a decline. init must run before any confirmation, because it loads the SPG
 * partner and the recipient header that confirmPayment uses.
 */
package com.valritix.spg.ui.payment.gorms;

import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.SystemType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentRequestType;
import com.valritix.spg.common.util.DateUtils;
import com.valritix.spg.dbaccess.dao.SimplePaymentIdsDao;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.SimplePaymentIds;
import com.valritix.spg.dbaccess.model.Transactions;
import com.valritix.spg.ui.payment.AbstractPaymentProcessor;
import com.valritix.spg.ui.util.PaymentUUIDUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.UUID;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServletRequest;
import javax.xml.ws.BindingProvider;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.view.RedirectView;

/**
 * Обработчик платежей по протоколу RURU
 */
@Component
@Qualifier("paymentProcessor")
public class EMoscowPaymentController extends AbstractPaymentProcessor {

    private final static Logger logger = LoggerFactory.getLogger(EMoscowPaymentController.class);

    @Autowired
    private SimplePaymentIdsDao simplePaymentIdsDao;

    /**
     * Built once in init from the SPG partner and used as the recipient in every confirmation
     * request header.
     */
    private SystemType spgRecipient;
    private Partners spgMerchant;

    @Transactional
    @PostConstruct
    public void init() {
        // The partner keyed "SPG" must exist, because its key and short name are read on the next
        // lines.
        spgMerchant = partnersDao.getById("SPG");
        spgRecipient = new SystemType();
        spgRecipient.setId(spgMerchant.getPartnersKey());
        spgRecipient.setShortName(spgMerchant.getShortName());
    }

    @Override
    public View registerPayment(Partners acquirer, Transactions transactions, HttpServletRequest request) {
        // компонент не применим к партнерам со стандартным протоколом
        if (acquirer.isDefaultProtocol()) {
            // Only partners with their own protocol take this path.
            throw new RuntimeException("Illegal usage of the component");
        }
        SimplePaymentIds simplePaymentIdBean = new SimplePaymentIds();
        simplePaymentIdBean.setGuid(UUID.randomUUID().toString());
        simplePaymentIdBean.setPartners(acquirer);
        simplePaymentIdBean.setSimplePaymentId(PaymentUUIDUtil.generateRandomAcquirerPaymentId());
        simplePaymentIdBean.setTransactions(transactions);
        // The record is saved before its id is copied to the transaction, so that confirmPayment
        // can later look the transaction up by this id and the acquirer key.
        simplePaymentIdsDao.save(simplePaymentIdBean);
        transactions.setSimplePaymentId(simplePaymentIdBean.getSimplePaymentId());

        // The transaction goes to the bank before the redirect is built, so a failure here stops
        // the redirect.
        sendTransactionToBank(transactions, acquirer);


        final DecimalFormatSymbols currencySymbols = new DecimalFormatSymbols();
        // Forces '.' as the decimal separator, whatever the default locale would use.
        currencySymbols.setDecimalSeparator('.');

        final DecimalFormat currencyFormatter = new DecimalFormat("0.00", currencySymbols);
        // The amount is held in kopecks; for example, 12345 becomes "123.45" and 5 becomes "0.05".
        final String formattedAmount = currencyFormatter.format(transactions.getAmount() / 100.00); // из копеек в рубли

        // The endpoint URL must already contain a query string, because the parameters are
        // appended starting with '&'.
        return new RedirectView(acquirer.getServiceEndpointUrl() + "&subscriber=SPG&scenario=payment&payment_id=" + transactions.getSimplePaymentId() + "&amount=" + formattedAmount);
    }

    @Override
    public String confirmPayment(Partners acquirer, Transactions transactions, HttpServletRequest request) {
        try {
            // компонент не применим к партнерам со стандартным протоколом
            if (acquirer.isDefaultProtocol()) {
                logger.error("Данный способ боработки подтверждения платежа не доступен для клиента {}", acquirer.getPartnersKey());
                throw new RuntimeException("Illegal usage of the component");
            }
            // упрощенный идентификатор начисления
            final String simplePaymentId = request.getParameter("payment_id");
            logger.debug("Обработка ответа о статусе платежа {} полученного от {}", simplePaymentId, acquirer.getPartnersKey());
            // A missing id is logged and null is returned without throwing, which is the same
            // result the method returns on success.
            if (simplePaymentId == null) {
                logger.error("Не передан упрощенный идентификатор начисления");
                return null;
            }
            // The transaction passed in is replaced by the one found through the callback's short
            // id.
            transactions = transactionsDao.getTransactionBySimplePaymentIdAndAcquirerId(simplePaymentId, acquirer.getPartnersKey());
            if (transactions == null) {
                logger.error("Начисление не может быть найдено по упрощенному идентификатору '{}' для партнера с идентификатором '{}'", simplePaymentId, acquirer.getPartnersKey());
                return null;
            }

            final String externalPaymentId = request.getParameter("systemIdentifier");
            logger.debug("Получен идентификатор платежа во внешней системе {}", externalPaymentId);
            transactions.setAcquirerOrderId(externalPaymentId);

            logger.debug("Устанавливаем адрес  сервиса ЕПШ = {}", spgMerchant.getServiceEndpointUrl());
            ((BindingProvider) merchantService).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, spgMerchant.getServiceEndpointUrl());

            // The endpoint address and a 60-second (60000 ms) receive timeout are set on the
            // merchant service client on each callback, before the request is sent.
            Client client = ClientProxy.getClient(merchantService);
            HTTPConduit http = (HTTPConduit) client.getConduit();
            HTTPClientPolicy httpClientPolicy = new HTTPClientPolicy();
            httpClientPolicy.setReceiveTimeout(60000);
            http.setClient(httpClientPolicy);

            // код результата обработки платежа
            final String responseCodeValue = request.getParameter("result");
            // 0 - подтверждение, иначе отмена платежа
            final String status = request.getParameter("status");
            logger.debug("Статус платежа в системе - код ответа :{}, статус платежа :{}", responseCodeValue, status);

            ConfirmPaymentRequestType confirm = new ConfirmPaymentRequestType();
            HeaderRequestType requestHeader = new HeaderRequestType();
            requestHeader.setCreateDateTime(DateUtils.toXMLCalendar(new Date()));
            requestHeader.setRequestUUID(UUID.randomUUID().toString());
            requestHeader.setRecipient(spgRecipient);
            SystemType acquirerSender = new SystemType();
            acquirerSender.setId(acquirer.getPartnersKey());
            requestHeader.setSender(acquirerSender);
            confirm.setRequestHeader(requestHeader);
            // Only a status of exactly "0" confirms the payment; any other value, including a
            // missing one, sends a decline with the acquirer's result code.
            if (!"0".equals(status)) {
                //отменяем платеж
                logger.debug("Отправка запроса на отмену платежа в ЕПШ на адрес {}", spgMerchant.getServiceEndpointUrl());
                sendDeclinePayment(transactions, responseCodeValue, confirm);
            } else {
                logger.debug("Отправка запроса на подтверждение платежа в ЕПШ на адрес {}", spgMerchant.getServiceEndpointUrl());
                sendConfirmPayment(transactions, confirm, acquirer);
            }
            logger.debug("Обновляем состояние транзакции");
            // Reloads the state that the send methods changed, which discards the in-memory
            // acquirer order id set earlier, so it is set again before the update.
            transactionsDao.refresh(transactions);
            logger.debug("Текущий статус транзакции guid={} status={}", transactions.getPaymentUuid(), transactions.getTxStatuses().getCode());
            transactions.setAcquirerOrderId(externalPaymentId);
            transactionsDao.update(transactions);
            return null;
        } catch (Exception ex) {
            logger.error("Ошибка при обработке подтверждения платежа: ", ex);
            // Any failure, including the protocol guard above, is logged and rethrown wrapped in a
            // RuntimeException.
            throw new RuntimeException(ex);
        }
    }

    @Override
    public boolean isApplicable(Partners acquirer) {
        // A partner whose protocol is null or any other value is not handled by this component.
        return "RURU".equals(acquirer.getProtocol());
    }

}
