/*
 * Handles the Alfa-Bank acquirer protocol: registerPayment registers an order with the bank's SOAP
 * service and redirects the payer to the bank's payment form, and confirmPayment later asks the
 * bank for that order's status and sends a confirm or decline to the SPG merchant service. Both
 * flows point the shared alfaServiceClient at the acquirer's endpoint URL. Both also put
 * per-transaction bank credentials into SecurityHandlerUtils before calling the bank, and clear
 * them in a finally block. registerPayment stores the bank's order id on the transaction, and
 * confirmPayment uses that id for the status query. init must have run first, because
 * confirmPayment relies on spgMerchant and spgRecipient.
 */
package com.valritix.spg.ui.payment.alfabank;

import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.SystemType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentRequestType;
import com.valritix.spg.common.util.DateUtils;
import com.valritix.spg.common.util.Transliter;
import com.valritix.spg.dbaccess.dao.SimplePaymentIdsDao;
import com.valritix.spg.dbaccess.model.ExternalProtocolSettings;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.SimplePaymentIds;
import com.valritix.spg.dbaccess.model.Transactions;
import com.valritix.spg.ui.exception.NoReturnUrlException;
import com.valritix.spg.ui.exception.NotSuccessAcquirerCall;
import com.valritix.spg.ui.payment.AbstractPaymentProcessor;
import com.valritix.spg.ui.util.PaymentConstants;
import com.valritix.spg.ws.security.util.EncryptionUtils;
import com.valritix.spg.ws.security.util.SecurityHandlerHolder;
import com.valritix.spg.ws.security.util.SecurityHandlerUtils;

import java.util.Date;
import java.util.Map;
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
import org.springframework.util.StringUtils;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.view.RedirectView;

import ru.garvefen.phoenix.web.api.merchant.soap.MerchantService;
import ru.obrilin.engine.webservices.merchant.OrderParams;
import ru.obrilin.engine.webservices.merchant.OrderStatusRequest;
import ru.obrilin.engine.webservices.merchant.OrderStatusResponse;
import ru.obrilin.engine.webservices.merchant.RegisterOrderResult;

@Component
@Qualifier("paymentProcessor")
public class AlfaBankPaymentProcessor extends AbstractPaymentProcessor {

    private static final Logger logger = LoggerFactory.getLogger(AlfaBankPaymentProcessor.class);

    /**
     * Upper bound for the order description in getPaymentDescription; for example a 600-character
     * text is cut to its first 512 characters.
     */
    public static final int MAX_LENGTH = 512;
    /**
     * Built once in init from the SPG partner and reused as the recipient in the header of every
     * confirm request.
     */
    private SystemType spgRecipient;
    /**
     * SPG partner loaded in init; its service endpoint URL is where confirm and decline requests
     * go.
     */
    private Partners spgMerchant;
    
    /**
     * Single injected proxy; its endpoint address is overwritten on each call with the current
     * acquirer's URL, so it must also implement BindingProvider for the casts below.
     */
    @Autowired
    private MerchantService alfaServiceClient;
    
    /**
     * Persists the link between the merchant order number, the acquirer and the transaction after
     * a successful registration.
     */
    @Autowired
    private SimplePaymentIdsDao simplePaymentIdsDao;

    /**
     * Runs once after injection, loading the partner with key "SPG" and copying its key and short
     * name into the reusable recipient SystemType.
     */
    @Transactional
    @PostConstruct
    public void init() {
        spgMerchant = partnersDao.getById("SPG");
        spgRecipient = new SystemType();
        spgRecipient.setId(spgMerchant.getPartnersKey());
        spgRecipient.setShortName(spgMerchant.getShortName());
    }
    
    @Override
    public String confirmPayment(final Partners acquirer, final Transactions transactions, final HttpServletRequest request) {
        try {
            // адрес сервиса эквайера
            logger.debug("Устанавливаем адрес  сервиса альфабанка = {}", acquirer.getServiceEndpointUrl());
            // Sets the endpoint per call, so one proxy can serve every acquirer that uses this
            // protocol.
            Map<String,Object> alfaMerchantRequestContext = ((BindingProvider)alfaServiceClient).getRequestContext();
            alfaMerchantRequestContext.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, acquirer.getServiceEndpointUrl());
            
            //адрес сервиса ЕПШ
            logger.debug("Устанавливаем адрес  сервиса ЕПШ = {}", spgMerchant.getServiceEndpointUrl());
            Map<String, Object> requestContextSPG = ((BindingProvider) merchantService).getRequestContext();
            requestContextSPG.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, spgMerchant.getServiceEndpointUrl());            
            
             /*
             Устанавливаем для Service Proxy таймаут, это сработает для всех сервисов, вызываемых данным Service Proxy
              */
            Client client = ClientProxy.getClient(merchantService);
            // A new policy replaces whatever client settings the conduit had; only the receive
            // timeout is set, at 60 * 1000 = 60000 ms.
            HTTPConduit conduit = (HTTPConduit) client.getConduit();
            HTTPClientPolicy httpClientPolicy = new HTTPClientPolicy();
            httpClientPolicy.setReceiveTimeout(60 * 1000);     //60 секунд
            conduit.setClient(httpClientPolicy);
            
            //если случайно данный протокол подключен к СПГ
            if (acquirer.isDefaultProtocol()) {
                logger.error("Данный способ работки подтверждения платежа не доступен для клиента {}",acquirer.getPartnersKey());
                // This exception is thrown inside the try, so the catch below wraps it again in a
                // RuntimeException.
                throw new RuntimeException("Illegal usage of the component");
            }

            //положим параметры безопасности в securityHandler
            this.populateAlfaSecurityInformation(transactions);

            //проверяем статус платежа в альфабанке
            OrderStatusRequest orderStatusRequest = new OrderStatusRequest();
            // This is the order id that registerPayment saved from the bank's registerOrder
            // response.
            orderStatusRequest.setOrderId(transactions.getAcquirerOrderId());
            orderStatusRequest.setLanguage("ru");
            OrderStatusResponse paymentStatus = alfaServiceClient.getOrderStatus(orderStatusRequest);
            logger.debug("Статус платежа в альфабанке - код ответа :{}, статус платежа :{}",paymentStatus.getErrorCode(), paymentStatus.getOrderStatus());

            // формируем запрос на отмену/подтверждение платежа в ЕПШ платежа
            ConfirmPaymentRequestType confirm = new ConfirmPaymentRequestType();
            HeaderRequestType requestHeader = new HeaderRequestType();
            requestHeader.setCreateDateTime(DateUtils.toXMLCalendar(new Date()));
            requestHeader.setRequestUUID(UUID.randomUUID().toString());
            requestHeader.setRecipient(spgRecipient);
            SystemType acquirerSender = new SystemType();
            acquirerSender.setId(acquirer.getPartnersKey());
            requestHeader.setSender(acquirerSender);
            confirm.setRequestHeader(requestHeader);

            //сначала нужно понять подтвержден платеж или нет
            if (paymentStatus.getErrorCode() == 0 && paymentStatus.getOrderStatus() == 2) {
                logger.error("Отправка запроса на подтверждение платежа в ЕПШ на адрес {}", spgMerchant.getServiceEndpointUrl());
                sendConfirmPayment(transactions, confirm, acquirer);      
            } else {
                String paymentStatusErrorMessage = paymentStatus.getErrorMessage();
                logger.error("Отправка запроса на отмену платежа в ЕПШ на адрес {}", spgMerchant.getServiceEndpointUrl());
                 sendDeclinePayment(transactions, paymentStatusErrorMessage, confirm);
            }
        } catch (Exception ex) {
            logger.error("Ошибка при обработке подтверждения платежа от альфа банка: ", ex);
            throw new RuntimeException(ex);
        } finally {
            SecurityHandlerUtils.reset();
        }
        // The result is always null; every failure reaches the caller as a RuntimeException that
        // wraps the cause.
        return null;
    }

    @Override
    public boolean isApplicable(final Partners acquirer) {
        // Selects this processor only when the acquirer's protocol is exactly "ALFABANK"; a null
        // protocol gives false.
        return "ALFABANK".equals(acquirer.getProtocol());
    }

    @Override
    public View registerPayment(final Partners acquirer, final Transactions transactions, final HttpServletRequest request) {
        try {
            // адрес сервиса эквайера
            Map<String,Object> alfaMerchantRequestContext = ((BindingProvider)alfaServiceClient).getRequestContext();
            alfaMerchantRequestContext.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, acquirer.getServiceEndpointUrl());

            //если случайно данный протокол подключен к СПГ
            if (acquirer.isDefaultProtocol()) {
                throw new RuntimeException("Illegal usage of the component");
            }
            
            // Payer bank details are required before anything is sent to the bank; without them
            // registration stops with the payment UUID and partner key in the message.
            if (acquirer.getPartnerBankSettings() == null) {
                throw new RuntimeException(new StringBuilder("Оплата по платежным реквизитам с идентификатором '")
                        .append(transactions.getPaymentUuid())
                        .append("' невозможна. Для данного ППС с идентификатором '")
                        .append(acquirer.getPartnersKey())
                        .append("' не заданы реквизиты банка плательщика в таблице PARTNER_BANK_SETTINGS.")
                        .toString());
            }
            
            // The sending partner's key decides where the description comes from in
            // getPaymentDescription.
            String senderId = transactions.getHeaders().getPartnersBySenderId().getPartnersKey();
            String description = getPaymentDescription(transactions, senderId);
            
            //положим параметры безопасности в securityHandler
            this.populateAlfaSecurityInformation(transactions);
            
            // The mapper fills the order fields, including the merchant order number later stored
            // as the simple payment id, according to the acquirer's protocol.
            OrderParams orderParams = paymentMapper.map(transactions, OrderParams.class, acquirer.getProtocol());
            orderParams.setDescription(description);
            orderParams.setLanguage("ru");
            orderParams.setCurrency("810");//валюта - рубли
            // Address the bank sends the payer back to after the payment form.
            orderParams.setReturnUrl(this.getRedirectReturnUrl(acquirer, transactions, request));
            
            // call to Alfa
            RegisterOrderResult response = alfaServiceClient.registerOrder(orderParams);

            // Any nonzero code aborts registration; a code missing from
            // ALFA_RESPONSE_STATUS_MAPPING gives a null message, since Map.get returns null for
            // absent keys.
            if (response.getErrorCode() != 0) {
                throw new NotSuccessAcquirerCall(String.valueOf(response.getErrorCode()),
                        PaymentConstants.ALFA_RESPONSE_STATUS_MAPPING.get(response.getErrorCode()));
            }
            
            // A null, empty or whitespace-only form URL is rejected, because the redirect below
            // needs it.
            if (!StringUtils.hasText(response.getFormUrl())) {
                throw new NoReturnUrlException();
            }

            // Не забываем сохранить simple payment id
            SimplePaymentIds simplePaymentIdBean = new SimplePaymentIds();
            // A fresh random GUID identifies each saved record.
            simplePaymentIdBean.setGuid(UUID.randomUUID().toString());
            simplePaymentIdBean.setPartners(acquirer);
            simplePaymentIdBean.setSimplePaymentId(orderParams.getMerchantOrderNumber());
            simplePaymentIdBean.setTransactions(transactions);
            simplePaymentIdsDao.save(simplePaymentIdBean);

            // Set before sendTransactionToBank so that it carries the bank's order id, which
            // confirmPayment later reads.
            transactions.setAcquirerOrderId(response.getOrderId());

            sendTransactionToBank(transactions, acquirer);            
            
            return new RedirectView(response.getFormUrl());
        } finally {
            SecurityHandlerUtils.reset();
        }
    }
    
    /**
     * Looks up the acquirer credentials by the EncryptionUtils.encryptString result of the client
     * pre-MD5 value; if no settings row matches, the call fails with the payment UUID in the
     * message.
     */
    private void populateAlfaSecurityInformation(Transactions transactions) {
        String md5 = EncryptionUtils.encryptString(transactions.getClientPreMd5Value());
        ExternalProtocolSettings settings = externalProtocolSettingsDao.getById(md5);
        if (settings == null) {
            throw new RuntimeException(new StringBuilder("Протакол нереализуем по платежным реквизитам. paymentUUID=")
                .append(transactions.getPaymentUuid()).toString());
        } else {
            // Login and password are taken from the matched settings row and handed to
            // SecurityHandlerUtils for the next bank call.
            SecurityHandlerHolder holder = new SecurityHandlerHolder(settings.getAlfaBankLogin(), 
                    settings.getAlfaBankPassword());
            SecurityHandlerUtils.setHolder(holder);
        }
    }
    
    /**
     * For sender "EPP" the text is built by descriptionConverter and transliterated; for any other
     * sender the client's own description text is used as is.
     */
    private String getPaymentDescription(final Transactions transactions, final String senderId) {
        String description;
        if (! "EPP".equals(senderId)) {
            description = transactions.getClientDescriptionText();
        }  else {
            description = descriptionConverter.convertTo(transactions);
            description = Transliter.toTranslit(description);
        }
        // The cut is applied after transliteration, so the 512-character limit counts the final
        // characters sent to the bank.
        if ( description.length() > MAX_LENGTH ) {
            description = description.substring(0, MAX_LENGTH);
        }
        return description;
    }    
}
