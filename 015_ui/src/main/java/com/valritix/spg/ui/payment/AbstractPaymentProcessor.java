/*
 * Shared base for payment processors that hand a transaction to the acquiring bank and report its
 * outcome to the merchant module. sendTransactionToBank records the current status in history,
 * then switches the transaction to the post status and assigns the acquirer. sendDeclinePayment
 * and sendConfirmPayment fill the caller's ConfirmPaymentRequestType with a DECL or APRP status
 * and pass it to merchantService.confirmPayment. The approval also carries a mapped payment
 * confirmation with optional acquirer bank data. The URL helpers build return and status page
 * links from the current request's site root.
 */
package com.valritix.spg.ui.payment;

import com.valritix.schemas.spg.merchant.service.v1.FaultResponse;
import com.valritix.schemas.spg.merchant.service.v1.MerchantServiceInterface;
import com.valritix.schemas.spg.service.common.v1.PaymentStatusCode;
import com.valritix.schemas.spg.service.common.v1.PaymentStatusType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentInformationType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentRequestType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentResponseType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmationType;
import com.valritix.spg.common.util.DateUtils;
import com.valritix.spg.dbaccess.dao.ExternalProtocolSettingsDao;
import com.valritix.spg.dbaccess.dao.PartnersDao;
import com.valritix.spg.dbaccess.dao.SystemPropertiesDao;
import com.valritix.spg.dbaccess.dao.TransactionsDao;
import com.valritix.spg.dbaccess.dao.TxStatusesHistoryDao;
import com.valritix.spg.dbaccess.model.PartnerBankSettings;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.Transactions;
import com.valritix.spg.dbaccess.model.TxStatusesHistory;
import com.valritix.spg.ui.util.converter.PaymentDescriptionConverter;

import java.util.Date;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.dozer.Mapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;

import ru.mirono.xsd.organization.BankType;
import ru.mirono.xsd.paymentinfo.PaymentIdentificationDataType;
import ru.mirono.xsd.paymentinfo.PaymentInfoType;

/**
 * The DAOs, mappers and merchant service are injected by Spring, so subclasses must be
 * container-managed beans for these methods to work.
 */
public abstract class AbstractPaymentProcessor implements PaymentProcessor {

    protected final PaymentDescriptionConverter descriptionConverter = new PaymentDescriptionConverter();

    @Autowired
    protected ExternalProtocolSettingsDao externalProtocolSettingsDao;

    @Autowired
    protected PartnersDao partnersDao;

    @Autowired
    protected TransactionsDao transactionsDao;

    @Autowired
    protected SystemPropertiesDao systemPropertiesDao;

    @Resource
    protected TxStatusesHistoryDao txStatusesHistoryDao;

    @Resource(name = "merchantDozerMapper")
    protected Mapper merchantMapper;

    @Resource(name = "paymentDozerMapper")
    protected Mapper paymentMapper;

    @Autowired
    protected MerchantServiceInterface merchantService;

    /**
     * History is saved before any field changes, so the entry captures the status, reason, date
     * and partner the transaction had before posting; reversing the order would record the new
     * post state instead. The status and update dates get the same timestamp, and the acquirer
     * replaces the partner before one update call persists it all.
     */
    protected void sendTransactionToBank(Transactions transactions, final Partners acquirer) {
        saveTxStatus(transactions);
        transactions.setPostStatus();
        Date statusDate = new Date();
        transactions.setStatusDate(statusDate);
        transactions.setUpdateDate(statusDate);
        transactions.setPartners(acquirer);
        transactionsDao.update(transactions);
    }

    /**
     * Copies the transaction's current state into a new history row with its own generated guid
     * and current creation date, linked to whatever history entry the transaction now references.
     */
    private void saveTxStatus(Transactions tx) {
        TxStatusesHistory history = new TxStatusesHistory();
        history.setTransactionUUID(tx.getPaymentUuid());
        history.assignGuid();
        history.setReason(tx.getStatusReason());
        history.setStatusDate(tx.getStatusDate());
        history.setTxStatuses(tx.getTxStatuses());
        history.populateCurrentDate();
        history.setTxStatusesHistory(tx.getTxStatusesHistory());
        history.setPartners(tx.getPartners());
        txStatusesHistoryDao.save(history);
    }

    /**
     * Выполняет вызов метода confirmPayment сервиса из модуля merchant с параметром, отвечающим
     * за отмену транзакции
     *
     * @param transactions транзакция
     * @param reason       причина отмены транзакции
     * @param confirm      объект, содержащий все данные для вызова confirmPayment
     * @throws FaultResponse
     */
    protected ConfirmPaymentResponseType sendDeclinePayment(Transactions transactions, final String reason, final ConfirmPaymentRequestType confirm) throws FaultResponse {

        ConfirmPaymentInformationType paymentInfo = new ConfirmPaymentInformationType();

        PaymentStatusType paymentStatusType = new PaymentStatusType();
        paymentStatusType.setStatus(PaymentStatusCode.DECL);
        paymentStatusType.setDate(DateUtils.toXMLCalendar(new Date()));
        // Reasons longer than 255 characters are cut to their first 254, so a 300-character reason
        // is sent as 254 characters while one of exactly 255 passes unchanged; null or blank
        // reasons are sent as given.
        if (StringUtils.hasText(reason) && reason.length() > 255)
            paymentStatusType.setReason(reason.substring(0, 254));
        else
            paymentStatusType.setReason(reason);

        paymentInfo.setPaymentStatus(paymentStatusType);
        paymentInfo.setPaymentUUID(transactions.getPaymentUuid());
        // The caller's request object is changed in place, replacing any payment info it held; a
        // FaultResponse from the merchant service reaches the caller unhandled.
        confirm.setPaymentInfo(paymentInfo);
        return merchantService.confirmPayment(confirm);

    }

    /**
     * Выполняет вызов метода confirmPayment сервиса из модуля merchant с параметром, отвечающим
     * за подтверждение транзакции
     *
     * @param transactions транзакция
     * @param confirm      объект, содержащий все данные для вызова confirmPayment
     * @throws FaultResponse
     */
    protected ConfirmPaymentResponseType sendConfirmPayment(Transactions transactions, ConfirmPaymentRequestType confirm, final Partners acquirer) throws FaultResponse {
        ConfirmPaymentInformationType paymentInfo = new ConfirmPaymentInformationType();

        PaymentStatusType paymentStatusType = new PaymentStatusType();
        paymentStatusType.setStatus(PaymentStatusCode.APRP);
        paymentStatusType.setDate(DateUtils.toXMLCalendar(new Date()));
        paymentInfo.setPaymentStatus(paymentStatusType);
        paymentInfo.setPaymentUUID(transactions.getPaymentUuid());
        confirm.setPaymentInfo(paymentInfo);
        ConfirmationType confirmation = new ConfirmationType();
        // The "localPaymentConfirm" mapping of merchantMapper turns the transaction into the
        // payment info sent as the final payment.
        PaymentInfoType paymentConfirm = merchantMapper.map(transactions, PaymentInfoType.class, "localPaymentConfirm");
        //Передаём в подтверждении данные банка эквайера
        if (acquirer != null) {
            PartnerBankSettings partnerBankSettings = acquirer.getPartnerBankSettings();
            //Данные банка добавляются, только если заполнен БИК или SWIFT
            if (partnerBankSettings != null && (org.apache.commons.lang3.StringUtils.isNotBlank(partnerBankSettings.getBik()) || org.apache.commons.lang3.StringUtils.isNotBlank(partnerBankSettings.getSwift()))) {
                BankType bank = new BankType();
                bank.setName(partnerBankSettings.getName());
                bank.setCorrespondentBankAccount(partnerBankSettings.getCorrAccount());
                // BIK takes priority: when both are filled only BIK is sent, and SWIFT is used
                // only when BIK is blank.
                if (org.apache.commons.lang3.StringUtils.isNotBlank(partnerBankSettings.getBik())) {
                    bank.setBIK(partnerBankSettings.getBik());
                } else {
                    bank.setSWIFT(partnerBankSettings.getSwift());
                }
                // Relies on the mapped payment info already having identification data; otherwise
                // the next call throws NullPointerException.
                PaymentIdentificationDataType paymentIdentificationDataType = paymentConfirm.getPaymentIdentificationData();
                paymentIdentificationDataType.setBank(bank);
            }
        }
        // The payment date is the current time, not a date taken from the transaction.
        paymentConfirm.setPaymentDate(DateUtils.toXMLCalendar(new Date()));
        paymentConfirm.setChangeStatus("1");
        // paymentInfo was attached to confirm earlier, so setting its confirmation here still
        // reaches the request that is sent.
        confirmation.setFinalPayment(paymentConfirm);
        paymentInfo.setConfirmation(confirmation);
        return merchantService.confirmPayment(confirm);
    }

    /**
     * Builds the link back to the confirmation page from the site root, the acquirer's partners
     * key and the payment UUID, appended as they are; key K and UUID U give the root followed by
     * "/confirmPayment.html?acquirerId=K&paymentUUID=U".
     */
    protected String getRedirectReturnUrl(Partners partners, Transactions transactions, HttpServletRequest request) {
        return new StringBuilder()
                .append(getSiteUrl(request))
                .append("/confirmPayment.html?")
                .append("acquirerId")
                .append("=")
                .append(partners.getPartnersKey())
                .append("&paymentUUID=")
                .append(transactions.getPaymentUuid())
                .toString();
    }

    /**
     * Uses the same parts as the return link but points to the status page, with paymentUUID
     * placed before acquirerId.
     */
    protected String getPaymentStatusUrl(Partners partners, Transactions transactions, HttpServletRequest request) {
        return new StringBuilder()
                .append(getSiteUrl(request))
                .append("/payment-status.html?paymentUUID=")
                .append(transactions.getPaymentUuid())
                .append("&")
                .append("acquirerId")
                .append("=")
                .append(partners.getPartnersKey())
                .toString();
    }

    /**
     * Removes the servlet path from the request URL, which has no query string. A request ending
     * in "/app/pay.html" with servlet path "/pay.html" yields the URL up to "/app". String.replace
     * drops every occurrence of the path, and an empty servlet path leaves the URL unchanged.
     */
    protected String getSiteUrl(HttpServletRequest request) {
        return request.getRequestURL().toString().replace(request.getServletPath(), "");
    }


}
