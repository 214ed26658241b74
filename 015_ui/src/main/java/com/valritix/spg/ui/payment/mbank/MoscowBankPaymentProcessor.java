/*
 * Handles card payments through an external e-commerce gateway for acquirers whose protocol is
 * "BANKMOSCOW". registerPayment stores a random simple payment id for the transaction, notifies
 * the bank, and returns a redirect that sends the payer to the gateway with a signed parameter
 * map. The gateway later calls back, and confirmPayment finds the transaction by that id, checks
 * the HMAC-SHA1 sign and the amount, builds an external payment id from RRN and TIMESTAMP, and
 * sends a confirm or decline to the SPG merchant web service. Both directions sign fields with the
 * same length-prefixed encoding and the client's MAC key from ExternalProtocolSettings. The
 * spgMerchant and spgRecipient fields set by init must be present before confirmPayment runs.
 */
package com.valritix.spg.ui.payment.mbank;

import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.SystemType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentRequestType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentResponseType;
import com.valritix.spg.common.crypto.MBankMacCryptor;
import com.valritix.spg.common.util.DateUtils;
import com.valritix.spg.common.util.Transliter;
import com.valritix.spg.dbaccess.dao.SimplePaymentIdsDao;
import com.valritix.spg.dbaccess.dao.TxConfirmationsDao;
import com.valritix.spg.dbaccess.model.ExternalProtocolSettings;
import com.valritix.spg.dbaccess.model.PartnerBankSettings;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.SimplePaymentIds;
import com.valritix.spg.dbaccess.model.Transactions;
import com.valritix.spg.dbaccess.model.TxConfirmations;
import com.valritix.spg.ui.payment.AbstractPaymentProcessor;
import com.valritix.spg.ui.util.PaymentUUIDUtil;
import com.valritix.spg.ws.security.util.EncryptionUtils;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServletRequest;
import javax.xml.ws.BindingProvider;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang.StringUtils;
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

@Component
@Qualifier("paymentProcessor")
public class MoscowBankPaymentProcessor extends AbstractPaymentProcessor {

    private static final Logger logger = LoggerFactory.getLogger(MoscowBankPaymentProcessor.class);

    /**
     * The RRN from the callback must match this in full through String.matches, so it must be
     * exactly 12 digits with nothing before or after.
     */
    public static final String EXTERNAL_PAYMENT_ID_REGEX  = "\\d{12}";

    /** Поля уведомления банка о результате оплаты, которые подписывает его P_SIGN, в порядке подписи. */
    public static final String[] CALLBACK_MAC_FIELDS = {"AMOUNT", "ORDER", "RRN", "TIMESTAMP", "RC", "ACTION"};

    @Autowired
    private SimplePaymentIdsDao simplePaymentIdsDao;

    @Autowired
    private TxConfirmationsDao txConfirmationsDao;

    /**
     * Pattern for TIMESTAMP, always formatted in UTC. generateExternalPaymentId relies on this
     * layout when it cuts characters 2 to 7 (yyMMdd) out of the callback TIMESTAMP.
     */
    public static final String MM_BANK_DATE_FORMAT = "yyyyMMddHHmmss";
    /**
     * Upper bound on PAYMENT_TEXT length, in characters.
     */
    public static final int MAX_LENGTH = 100;

    /**
     * Header recipient reused for every confirm request. It is built once in init from the SPG
     * partner record.
     */
    private SystemType spgRecipient;
    /**
     * SPG partner record. Its service endpoint URL is the address that confirmPayment points the
     * merchant service proxy at.
     */
    private Partners spgMerchant;

    @Transactional
    @PostConstruct
    public void init() {
        // Runs once after injection. If the "SPG" partner is not found, the next line fails, and
        // so does the bean's startup.
        this.spgMerchant = partnersDao.getById("SPG");
        spgRecipient = new SystemType();
        spgRecipient.setId(spgMerchant.getPartnersKey());
        spgRecipient.setShortName(spgMerchant.getShortName());

    }

    @Override
    public boolean isApplicable(Partners acquirer) {
        // Acquirers with any other protocol value, including null, are not handled by this
        // processor.
        return "BANKMOSCOW".equals(acquirer.getProtocol());
    }

    @Override
    public View registerPayment(Partners acquirer, Transactions transactions, HttpServletRequest request) {
        // Acquirers on the default protocol use a different processor, so reaching here with one
        // is rejected outright.
        if (acquirer.isDefaultProtocol()) {
            throw new RuntimeException("Illegal usage of the component");
        }

        if (acquirer.getPartnerBankSettings() == null) {
            throw new RuntimeException(new StringBuilder()
                    .append("Оплата по платежным реквизитам с идентификатором '")
                    .append(transactions.getPaymentUuid())
                    .append("' невозможна. Для данного ППС с идентификатором '")
                    .append(acquirer.getPartnersKey()).append("' не заданы реквизиты банка плательщика в таблице PARTNER_BANK_SETTINGS.")
                    .toString());

        }


        // Определение отправителя
        String senderId = transactions.getHeaders().getPartnersBySenderId().getPartnersKey();

        // Computed before anything is saved, so a failure here leaves no SimplePaymentIds row
        // behind.
        String description = getPaymentDescription(transactions, senderId);

        // The row links the generated simple payment id to this acquirer and transaction.
        // confirmPayment later finds the transaction again through the ORDER parameter, which
        // carries this id.
        SimplePaymentIds simplePaymentIdBean = new SimplePaymentIds();
        simplePaymentIdBean.setGuid(UUID.randomUUID().toString());
        simplePaymentIdBean.setPartners(acquirer);
        String simplePaymentId = PaymentUUIDUtil.generateRandomAcquirerPaymentId();
        simplePaymentIdBean.setSimplePaymentId(simplePaymentId);
        simplePaymentIdBean.setTransactions(transactions);
        simplePaymentIdsDao.save(simplePaymentIdBean);

        // Оповещение о созданной транзакции
        sendTransactionToBank(transactions, acquirer);

        // The per-client gateway settings are keyed by the encrypted form of the client's pre-MD5
        // value, and the callback uses the same lookup. Note that the id row is saved and the bank
        // is notified before a missing settings record is detected.
        String md5 = EncryptionUtils.encryptString(transactions.getClientPreMd5Value());

        ExternalProtocolSettings settings = externalProtocolSettingsDao.getById(md5);

        if (settings == null) {
            throw new RuntimeException(new StringBuilder()
                    .append("Протакол нереализуем по платежным реквизитам. paymentUUID=")
                    .append(transactions.getPaymentUuid())
                    .toString());
        }

        /**
         URL шлюза
         */
        String ecomGatewayUrl = acquirer.getServiceEndpointUrl();

        String macSecretKey = settings.getBmMacKey();

        String clientTerminal = settings.getBmClientTerminal();
        String clientId = settings.getBmClientId();
        String clientName = settings.getBmClientName();


        // Uses the JVM default time zone. It feeds MERCH_GMT, while TIMESTAMP is written in UTC.
        Calendar calendar = Calendar.getInstance(new Locale("ru"));

        DecimalFormatSymbols currencySymbols = new DecimalFormatSymbols();
        currencySymbols.setDecimalSeparator('.');
        DecimalFormat currencyFormatter = new DecimalFormat("0.00", currencySymbols);
        // Amount is held in minor units and formatted with a '.' separator no matter the locale.
        // For example 12345 gives "123.45", and 5 gives "0.05".
        String formattedAmount = currencyFormatter.format(transactions.getAmount() / 100d);

        String timestamp = DateUtils.format(calendar.getTime(), MM_BANK_DATE_FORMAT, TimeZone.getTimeZone("UTC"));

        // params
        Map <String,String> macRequiredFields = new LinkedHashMap<String,String>();
        macRequiredFields.put("AMOUNT", formattedAmount);
        macRequiredFields.put("CURRENCY", "RUR");
        macRequiredFields.put("ORDER", simplePaymentId);
        macRequiredFields.put("DESC", Transliter.toTranslit(descriptionConverter.convertTo(transactions)));

        macRequiredFields.put("MERCH_NAME", Transliter.toTranslit(clientName));

        macRequiredFields.put("MERCH_URL", getSiteUrl(request));

        macRequiredFields.put("MERCHANT", clientId);
 
        macRequiredFields.put("TERMINAL", clientTerminal);
     
        // A null value is encoded as "-" in the MAC string.
        macRequiredFields.put("EMAIL", null);
     
        macRequiredFields.put("TRTYPE", "6");
     
        macRequiredFields.put("COUNTRY", "RU");
     
        // смещение часового пояса в целых часах
        macRequiredFields.put("MERCH_GMT", String.valueOf(calendar.get(Calendar.ZONE_OFFSET) / (1000 * 60 * 60)));
     
        macRequiredFields.put("TIMESTAMP", timestamp);
     
        // Fresh random value per request, so two otherwise identical requests carry different
        // signatures.
        macRequiredFields.put("NONCE", generateNonce());

        String backrefUrl = getPaymentStatusUrl(acquirer, transactions, request);
        macRequiredFields.put("BACKREF", backrefUrl);

        StringBuilder mac = new StringBuilder();
     
        // Each value is written as its length followed by the value, and an empty or null value is
        // written as "-". For example AMOUNT "123.45" then CURRENCY "RUR" gives "6123.453RUR", and
        // a null EMAIL adds "-".
        for (String key : macRequiredFields.keySet()) {
     
            String value = macRequiredFields.get(key);
            if (StringUtils.isEmpty(value)) {
     
                mac.append("-");
     
            } else {
     
                mac.append(value.length());
     
                mac.append(value);
     
            }
     
        }

        // Every field put before this line is covered by the sign. PAYMENT, PAYMENT_TO and
        // PAYMENT_TEXT are added afterwards, so they go to the gateway outside the MAC.
        macRequiredFields.put("P_SIGN", MBankMacCryptor.maskValue(mac.toString(), macSecretKey, "HmacSHA1"));
        
        String payment = transactions.getAdditionalDataValueByName("PAYMENT");
        if(StringUtils.isNotBlank(payment)) {
            macRequiredFields.put("PAYMENT", payment);
        }

        String paymentTo = transactions.getAdditionalDataValueByName("PAYMENT_TO");
        if(StringUtils.isNotBlank(paymentTo)) {
            macRequiredFields.put("PAYMENT_TO", paymentTo);
        }

		// Uses the text from getPaymentDescription, capped at MAX_LENGTH, while DESC above carries
		// the full transliterated converter output.
		macRequiredFields.put("PAYMENT_TEXT", description);

        RedirectView redirectView = new RedirectView(ecomGatewayUrl);
        // RedirectView sends the payer's browser to the gateway URL with the map entries as
        // request parameters.
        redirectView.setAttributesMap(macRequiredFields);
        return redirectView;
    }

    private String getPaymentDescription(Transactions transactions, String senderId) {
        String description;

     	// для EPP назначение платежа формируется в другом формате
        if(!"EPP".equals(senderId)) {
            description = transactions.getClientDescriptionText();
        } else {
            description = Transliter.toTranslit(descriptionConverter.convertTo(transactions));
        }
        // ограничиваем длину MAX_LENGTH символами
        if (description.length() > MAX_LENGTH) {
            description = description.substring(0, MAX_LENGTH);
        }
        return description;
    }

    @Override
    public String confirmPayment(Partners acquirer, Transactions transactions, HttpServletRequest request) {
        // Every outcome, including thrown exceptions, is returned as a JSON map of errorcode and
        // operationstatus. "0"/"1" means confirmed, "0"/"2" means duplicate, and "1"/"0" means any
        // failure.
        final Gson gson = new Gson();

        Map<String, String> result = new HashMap<String, String>();

        ConfirmPaymentResponseType response;

        try {

            if (acquirer.isDefaultProtocol()) {
                logger.error("Данный способ боработки подтверждения платежа не доступен для клиента {}", acquirer.getPartnersKey());
                throw new RuntimeException("Illegal usage of the component");
            }

            PartnerBankSettings partnerBankSettings = acquirer.getPartnerBankSettings();
            if (partnerBankSettings == null || StringUtils.isBlank(partnerBankSettings.getBik())) {
                logger.error("Для банка Москвы БИК банка не заполнен. Для обработки запроса необходимо заполнить БИК (PARTNER_BANK_SETTINGS.BIK).");
                result.put("errorcode", "1");
                result.put("operationstatus", "0");
                return gson.toJson(result);
            }

            // ORDER echoes the simple payment id sent in registerPayment.
            String simplePaymentId = request.getParameter("ORDER");
            logger.debug("Обработка ответа о статусе платежа {} полученного от {}", simplePaymentId, acquirer.getPartnersKey());

            if (simplePaymentId == null) {
                logger.error("Не передан упрощенный идентификатор начисления");
                result.put("errorcode", "1");
                result.put("operationstatus", "0");
                return gson.toJson(result);
            }

            // читаем значение из БД
            transactions = transactionsDao.getTransactionBySimplePaymentIdAndAcquirerId(simplePaymentId, acquirer.getPartnersKey());

            if (transactions == null) {
                logger.error("Начисление не может быть найдено по упрощенному идентификатору '{}' для партнера с идентификатором '{}'",
                        simplePaymentId, acquirer.getPartnersKey());
                result.put("errorcode", "1");
                result.put("operationstatus", "0");
                return gson.toJson(result);
            }

            // уведомление подписано банком (P_SIGN: MAC полей CALLBACK_MAC_FIELDS ключом клиента) и несет сумму начисления
            ExternalProtocolSettings settings = externalProtocolSettingsDao.getById(EncryptionUtils.encryptString(transactions.getClientPreMd5Value()));
            // The MAC is rebuilt from the callback's own parameters, in CALLBACK_MAC_FIELDS order,
            // with the same length-prefix and "-" encoding as the outgoing request.
            StringBuilder mac = new StringBuilder();
            for (String field : CALLBACK_MAC_FIELDS) {
                String value = request.getParameter(field);
                mac.append(StringUtils.isEmpty(value) ? "-" : value.length() + value);
            }
            DecimalFormatSymbols currencySymbols = new DecimalFormatSymbols();
            currencySymbols.setDecimalSeparator('.');
            // The callback AMOUNT must equal the stored amount formatted exactly as in
            // registerPayment. For 12345, only "123.45" passes, and "123.450" or "123,45" fails.
            String formattedAmount = new DecimalFormat("0.00", currencySymbols).format(transactions.getAmount() / 100d);
            String sign = request.getParameter("P_SIGN");
            // MessageDigest.isEqual compares the byte arrays in time independent of where they
            // first differ. The received P_SIGN is upper-cased first, so a lower-case sign is
            // compared in upper-case form.
            if (settings == null || sign == null || !formattedAmount.equals(request.getParameter("AMOUNT"))
                    || !MessageDigest.isEqual(MBankMacCryptor.maskValue(mac.toString(), settings.getBmMacKey(), "HmacSHA1").getBytes(StandardCharsets.UTF_8),
                            sign.toUpperCase().getBytes(StandardCharsets.UTF_8))) {
                logger.error("Неверная подпись P_SIGN или сумма в уведомлении Банка Москвы по начислению '{}'", simplePaymentId);
                result.put("errorcode", "1");
                result.put("operationstatus", "0");
                return gson.toJson(result);
            }

            String rrn = request.getParameter("RRN");
            logger.debug("Получен идентификатор платежа во внешней системе RRN = '{}'", rrn);

            if (StringUtils.isBlank(rrn) || !rrn.matches(EXTERNAL_PAYMENT_ID_REGEX) ) {
                logger.error("Передан неверный идентификатор факта оплаты. '{}'", rrn);
                result.put("errorcode", "1");
                result.put("operationstatus", "0");
                return gson.toJson(result);
            }

            String timestamp = request.getParameter("TIMESTAMP");
            if (StringUtils.isBlank(timestamp)) {
                logger.error("Не передана дата и время платежа");
                result.put("errorcode", "1");
                result.put("operationstatus", "0");
                return gson.toJson(result);
            }
            
            //RRN содержит только 12 цифр, нам же надо к ним добавить префикс чтобы получить идентификатор платежа
            String acquirerOrderId = generateExternalPaymentId(rrn, timestamp, acquirer);

            // Set on the loaded entity before the duplicate check. It is applied again after the
            // refresh further down.
            transactions.setAcquirerOrderId(acquirerOrderId);

            // Matching is on the derived id, so a repeat of the same RRN on the same day within
            // the acquirer's BIK counts as a duplicate. It is reported as success with
            // operationstatus "2" so that nothing is confirmed twice.
            TxConfirmations txConfirmDuplicate
                    = txConfirmationsDao.getPaymentConfirmByAcquirerAndRrn(acquirer.getPartnersKey(), acquirerOrderId);

            if (txConfirmDuplicate != null) {
                logger.error("Найден дубликат факта оплаты systemIdentifier='{}' для Банка Москвы.", acquirerOrderId);
                result.put("errorcode", "0");
                result.put("operationstatus", "2");
                return gson.toJson(result);
            }

            logger.debug("Устанавливаем адрес  сервиса ЕПШ = {}", spgMerchant.getServiceEndpointUrl());

            Map<String, Object> requestContext = ((BindingProvider) merchantService).getRequestContext();
            // The endpoint address is set on the merchantService proxy before each call, with the
            // value from spgMerchant.
            requestContext.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, spgMerchant.getServiceEndpointUrl());

            Client client = ClientProxy.getClient(merchantService);
            HTTPConduit http = (HTTPConduit) client.getConduit();

            HTTPClientPolicy httpClientPolicy = new HTTPClientPolicy();
            // Waits up to 60 seconds for the merchant service reply. A timeout lands in the catch
            // block and returns the failure JSON.
            httpClientPolicy.setReceiveTimeout(60000L);
            http.setClient(httpClientPolicy);

            String responseCodeValue = request.getParameter("RC");
            String action = request.getParameter("ACTION");

            logger.debug("Статус платежа в банке москва - код ответа :{}, статус платежа :{}", responseCodeValue, action);

            ConfirmPaymentRequestType confirm = new ConfirmPaymentRequestType();

            // header properties
            HeaderRequestType requestHeader = new HeaderRequestType();
            requestHeader.setCreateDateTime(DateUtils.toXMLCalendar(new Date()));
            requestHeader.setRequestUUID(UUID.randomUUID().toString());
            requestHeader.setRecipient(spgRecipient);
            SystemType acquirerSender = new SystemType();
            acquirerSender.setId(acquirer.getPartnersKey());
            requestHeader.setSender(acquirerSender);
            confirm.setRequestHeader(requestHeader);


            // ACTION "0" - платеж успешно завершен
            if (!"0".equals(action)) {

                logger.debug("Отправка запроса на отмену платежа в ЕПШ на адрес '{}'", spgMerchant.getServiceEndpointUrl());
                response = sendDeclinePayment(transactions, responseCodeValue, confirm);
            } else {

                logger.debug("Отправка запроса на подтверждение платежа в ЕПШ на адрес '{}'",
                        spgMerchant.getServiceEndpointUrl());

                response = sendConfirmPayment(transactions, confirm, acquirer);
            }

            // Only the merchant service result decides the answer to the bank. A non-"0" code
            // returns failure without changing the acquirer order id.
            final String resultCode = response.getResponseResult().getResultCode();

            logger.debug("confirmPayment operation resultCode = '{}'.", resultCode);

            if ("0".equals(resultCode)) {
                logger.debug("Обновляем состояние транзакции");
                transactionsDao.refresh(transactions);

                logger.debug("Текущий статус транзакции guid='{}' status='{}'",
                        transactions.getPaymentUuid(), transactions.getTxStatuses().getCode());

                // The id is set after the refresh so that the update writes it, whatever the
                // refresh reloaded into the entity.
                transactions.setAcquirerOrderId(acquirerOrderId);
                transactionsDao.update(transactions);

                result.put("errorcode", "0");
                result.put("operationstatus", "1");
                return gson.toJson(result);

            } else {
                result.put("errorcode", "1");
                result.put("operationstatus", "0");
                return gson.toJson(result);
            }

        } catch (Exception ex) {
            logger.error("Ошибка при обработке подтверждения платежа от Банка Москвы: ", ex);
            result.put("errorcode", "1");
            result.put("operationstatus", "0");
            return gson.toJson(result);
        }

    }

    /**
     * Returns 16 lower-case hex characters, which encode the 8 bytes from generateSeed on a second
     * SHA1PRNG instance seeded with 10 seed bytes from the first. If SHA1PRNG is unavailable, the
     * checked exception is rethrown unchecked.
     */
    private String generateNonce() {
        try {
            SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
            byte[] bytes = new byte[128];
            sr.nextBytes(bytes);

            // Get the size of the seed bytes
            int seedByteCount = 10;
            byte[] seed = sr.generateSeed(seedByteCount);

            sr = SecureRandom.getInstance("SHA1PRNG");

            // Set the seed
            sr.setSeed(seed);

            return new String(Hex.encodeHex(sr.generateSeed(8)));

        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Requires PartnerBankSettings with a BIK. confirmPayment checks for one before calling here.
     * StringUtils.substring treats out-of-range indexes as empty rather than throwing, but callers
     * pass a 12-digit RRN and a TIMESTAMP that has already been validated.
     */
    private String generateExternalPaymentId(String rrn, String timestamp, Partners acquirer) {
        PartnerBankSettings partnerBankSettings = acquirer.getPartnerBankSettings();
        return new StringBuilder()
                .append("1")
                .append(partnerBankSettings.getBik())
                .append("0000")
                .append(StringUtils.substring(rrn, 0, 2))
                .append(StringUtils.substring(timestamp, 2, 8))
                .append(StringUtils.substring(rrn, 2))
                .toString();
    }
}
