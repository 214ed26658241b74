/*
 * Drives the customer's payment pages for one stored transaction identified by paymentUUID:
 * listing payment methods and acquirers, registering the payment with the chosen acquirer,
 * handling the acquirer's confirmation, showing status and leaving for the portal's return
 * address. paymentStart builds the selection page, and paymentSubmit validates the choice and asks
 * PaymentContext to register the payment, which yields the view the client is sent to. If
 * registration fails, paymentSubmit rebuilds the selection page by calling paymentStart with an
 * error message. The browser confirmation in confirmPayment ends on payment-status.html, while
 * paymentHandler answers the acquirer directly with a string body. Invalid input throws
 * RequestMethodException carrying a view and a message key, and user messages are queued through
 * MessageInfo.
 */
package com.valritix.spg.ui.control;

import com.valritix.spg.dbaccess.dao.ExternalProtocolSettingsDao;
import com.valritix.spg.dbaccess.dao.PartnersDao;
import com.valritix.spg.dbaccess.dao.PaymentMethodsDao;
import com.valritix.spg.dbaccess.dao.RatingsDao;
import com.valritix.spg.dbaccess.dao.SystemPropertiesDao;
import com.valritix.spg.dbaccess.dao.TransactionsDao;
import com.valritix.spg.dbaccess.dao.TxStatusesDao;
import com.valritix.spg.dbaccess.dao.TxStatusesHistoryDao;
import com.valritix.spg.dbaccess.model.ExternalProtocolSettings;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.PaymentMethods;
import com.valritix.spg.dbaccess.model.Ratings;
import com.valritix.spg.dbaccess.model.Transactions;
import com.valritix.spg.dbaccess.model.TxStatuses;
import com.valritix.spg.dbaccess.model.TxStatusesHistory;
import com.valritix.spg.ui.exception.NoReturnUrlException;
import com.valritix.spg.ui.exception.NotSuccessAcquirerCall;
import com.valritix.spg.ui.exception.RequestMethodException;
import com.valritix.spg.ui.payment.PaymentContext;
import com.valritix.spg.ui.util.MessageInfo;
import com.valritix.spg.ws.security.util.EncryptionUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.dozer.Mapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

/**
 * Every handler except index carries the custom RequestMethod aspect annotation and runs in a
 * transaction that rolls back on any Exception, including checked ones. A handler that catches an
 * exception itself and returns normally does not trigger that rollback.
 */
@Controller
public class PaymentController {

    private static final Logger logger = LoggerFactory.getLogger(PaymentController.class);

    @Resource
    private SystemPropertiesDao systemPropertiesDao;

    @Autowired
    private TransactionsDao transactionsDao;

    @Resource
    private TxStatusesHistoryDao txStatusesHistoryDao;

    @Autowired
    private PaymentMethodsDao paymentMethodsDao;

    @Autowired
    private PartnersDao partnersDao;

    @Autowired
    private TxStatusesDao txStatusesDao;

    /**
     * Settings are looked up by the hashed client value of a transaction. Only paymentStart reads
     * them, to decide which provider flags the page gets.
     */
    @Autowired
    protected ExternalProtocolSettingsDao externalProtocolSettingsDao;

    @Autowired
    private RatingsDao ratingsDao;

    /**
     * Queues user-visible messages against the current request. Both message keys and ready-made
     * texts are passed, and each message is tagged "info" or "error".
     */
    @Autowired
    private MessageInfo messageInfo;

    @Resource(name = "merchantDozerMapper")
    protected Mapper mapper;

    /**
     * Does the acquirer-specific work. registerPayment returns the view the client is sent to
     * next, and confirmPayment is called with a transaction from the browser flow or with null
     * from the acquirer callback.
     */
    @Resource
    protected PaymentContext paymentContext;

    @Transactional
    @PostConstruct
    public void init() {
    }

    @RequestMapping("/index.html")
    public ModelAndView index() {
        return new ModelAndView("index");
    }

    /**
     * Builds the acquirer selection page for a transaction. If a method guid is given it must
     * exist and be active. Otherwise the first active method is preselected, and the acquirer list
     * is then filtered by method, search text and the two provider flags.
     */
    @RequestMapping(value = "/payment-start.html", method = RequestMethod.GET)
    @com.valritix.spg.ui.aspect.RequestMethod
    @Transactional(rollbackFor = Exception.class)
    public ModelAndView paymentStart(
            @RequestParam(value = "paymentUUID", required = false) String paymentUUID,
            @RequestParam(value = "paymentMethodGuid", required = false) String paymentMethodGuid,
            @RequestParam(value = "searchText", required = false) String searchText,
            HttpServletRequest request) {
        logger.debug("paymentStart: paymentUUID='{}', paymentMethodGuid='{}'.", paymentUUID, paymentMethodGuid);
        ModelAndView modelAndView = new ModelAndView("paymentStart");
        // The id check comes before any database access, so a missing id costs no queries.
        if (StringUtils.isBlank(paymentUUID)) {
            // Не задан обязательный параметр.
            logger.error("Не передан идентификатор платежных реквизитов.");
            throw new RequestMethodException(modelAndView, "payment.start.payment.uuid.required");
        }

        // The full active list is loaded in both branches, because the page shows every method
        // even when another one was requested.
        List<PaymentMethods> paymentMethods = paymentMethodsDao.getAllActive();
        PaymentMethods paymentMethod = null;

        // Example: with no guid and active methods [A, B], A becomes paymentMethod and its guid
        // drives the acquirer filter. With no active methods at all, paymentMethod stays null.
        if (StringUtils.isBlank(paymentMethodGuid)) {
            // Передан пустой идентификатор - берем первый из существующих.
            if (CollectionUtils.isEmpty(paymentMethods)) {
                // An empty string, not null, reaches findAllActive when there is nothing to
                // preselect.
                paymentMethodGuid = "";
            } else {
                paymentMethod = paymentMethods.get(0);
                paymentMethodGuid = paymentMethod.getGuid();
            }
        } else {
            // Валидируем переданный идентификатор.
            paymentMethod = paymentMethodsDao.getById(paymentMethodGuid);
            if (paymentMethod == null) {
                // Не найдена группа способов оплаты с идентификатором guid
                logger.error("Не найдена группа способов оплаты с идентификатором guid '{}'.", paymentMethodGuid);
                throw new RequestMethodException(modelAndView, "payment.method.payment.method.guid.not.found");
            }
            if (!paymentMethod.isActive()) {
                // Группа способов оплаты с идентификатором guid заблокирована.
                logger.error("Группа способов оплаты с идентификатором guid '{}' заблокирована.", paymentMethodGuid);
                throw new RequestMethodException(modelAndView, "payment.method.payment.method.guid.blocked");
            }
        }

        // The transaction is looked up after method validation, so an unknown or blocked method is
        // reported even when the paymentUUID is also invalid.
        Transactions tx = transactionsDao.getById(paymentUUID);
        if (tx == null) {
            // Не найдены платежные реквизиты с идентификатором paymentUUID
            logger.error("Не найдены платежные реквизиты с идентификатором paymentUUID '{}'.", paymentUUID);
            throw new RequestMethodException(modelAndView, "payment.start.payment.uuid.not.found");
        }

        // получаем настройки для возможности включения поставщику оплаты
        boolean isAB = false;
        boolean isBM = false;

        // The settings key is the encrypted form of the transaction's client value, not the raw
        // value. A different encoding here would find no settings and hide both providers.
        String clientMd5 = EncryptionUtils.encryptString(tx.getClientPreMd5Value());
        ExternalProtocolSettings settings = externalProtocolSettingsDao.getById(clientMd5);
        // With no settings row both flags stay false. Each flag turns on only when its login or
        // client id is non-blank.
        if (settings != null) {
            if (StringUtils.isNotBlank(settings.getAlfaBankLogin())) {
                isAB = true;
            }
            if (StringUtils.isNotBlank(settings.getBmClientId())) {
                isBM = true;
            }
        }

        modelAndView.addObject("tx", tx);
        modelAndView.addObject("isAB", isAB);
        modelAndView.addObject("isBM", isBM);
        modelAndView.addObject("paymentMethods", paymentMethods);
        modelAndView.addObject("paymentMethod", paymentMethod);
        // Both flags go to the acquirer query, so acquirers needing a provider the client has no
        // credentials for are filtered there.
        modelAndView.addObject("acquirers", partnersDao.findAllActive(isAB, isBM, searchText, paymentMethodGuid));
        // The attribute is added only for non-blank text, so the page can tell "no search" apart
        // from a search.
        if(StringUtils.isNotBlank(searchText)) {
            modelAndView.addObject("searchText", searchText);
        }
        modelAndView.addObject("transactionAmount", tx.getAmount());
        // The property must exist and hold an integer string. Otherwise getValue or Long.valueOf
        // throws and the request fails with a rollback.
        modelAndView.addObject("SPG_WEB_RECIEVE_COMMISSION_TIME_LIMIT",
                Long.valueOf(
                        systemPropertiesDao.getById("spg.web.recieve.commission.time.limit").getValue()
                )
        );
        return modelAndView;
    }

    /**
     * Renders the status page for a transaction. With an acquirerId, the shown status is scoped to
     * that acquirer and prefixed with its short name. Without one, it is the transaction's current
     * status name alone.
     */
    @RequestMapping(value = "/payment-status.html", method = RequestMethod.GET)
    @com.valritix.spg.ui.aspect.RequestMethod
    @Transactional(rollbackFor = Exception.class)
    public ModelAndView paymentStatus(
            @RequestParam(value = "paymentUUID", required = false) String paymentUUID,
            @RequestParam(value = "acquirerId", required = false) String acquirerId, HttpServletRequest request) {
        logger.debug("paymentStatus: paymentUUID={}, aqcuirerID={}.", paymentUUID, acquirerId);
        ModelAndView modelAndView = new ModelAndView("paymentStatus");
        if (StringUtils.isBlank(paymentUUID)) {
            // Не задан обязательный параметр.
            logger.error("Не передан идентификатор платежных реквизитов.");
            throw new RequestMethodException(modelAndView, "payment.status.payment.uuid.required");
        }
        Transactions tx = transactionsDao.getById(paymentUUID);
        if (tx == null) {
            // Не найдены платежные реквизиты с идентификатором paymentUUID
            logger.error("Не найдены платежные реквизиты с идентификатором paymentUUID '{}'.", paymentUUID);
            throw new RequestMethodException(modelAndView, "payment.status.payment.uuid.not.found");
        }
        // The default status is the transaction's current status name. It is shown unchanged when
        // no acquirer is given or when that acquirer has no history entry.
        TxStatuses txStatus = tx.getTxStatuses();
        String status = txStatus.getName();
        if (StringUtils.isNotBlank(acquirerId)) {
            // Статус платежа для переданного поставщика платежных сервисов
            Partners requestPartner = partnersDao.getById(acquirerId);

            if (requestPartner == null) {
                logger.error("Не найден ПС с id='{}'.", acquirerId);
                throw new RequestMethodException(modelAndView, "payment.status.acquirer.not.found");
            }

            Partners txPartner = tx.getPartners();

            // Example: short name "PS1" and status "Paid" give "PS1: Paid". The prefix is only
            // used when a status is appended to it.
            StringBuffer statusBuf = new StringBuffer(requestPartner.getShortName()).append(": ");
            // The transaction's own partner counts as the requested acquirer only when its
            // partnersKey equals acquirerId. A null partner always falls through to the history
            // lookup.
            if (txPartner != null && acquirerId.equals(txPartner.getPartnersKey())) {
                statusBuf.append(status);
                status = statusBuf.toString();
                modelAndView.addObject("statusVal", txStatus.getCode());
            } else {
                TxStatusesHistory historyStatus =
                        txStatusesHistoryDao.getLatestTransactionHistoryStatus(paymentUUID, acquirerId);
                // With no history entry for this acquirer, status keeps the unprefixed current
                // name and no statusVal is added.
                if (historyStatus != null) {
                    status = statusBuf.append(historyStatus.getTxStatuses().getName()).toString();
                    modelAndView.addObject("statusVal", historyStatus.getTxStatuses().getCode());
                }

            }
            modelAndView.addObject("acquirerStatus", requestPartner);

            // ratingExist is only ever set to true. When the acquirer has no rating for this
            // transaction, the attribute is left out entirely.
            Ratings rating = this.ratingsDao.getByPartnerAndTx(acquirerId, paymentUUID);
            if (rating != null) {
                modelAndView.addObject("ratingExist", true);
            }
        }
        // The status text goes out as an info message as well as through the model.
        messageInfo.addMessageTextStatus(request, status, "info");
        modelAndView.addObject("tx", tx);
        // Always set, so the page can keep refreshing whichever branch produced the status.
        modelAndView.addObject("refreshStatus", true);
        return modelAndView;
    }

    // Метод принимает данные на бэке при нажатии кнопки Оплата, после выбора ПС, далее уходит на страницу ПС
    @RequestMapping(value = "/paymentSubmit.html", method = RequestMethod.POST)
    @com.valritix.spg.ui.aspect.RequestMethod
    @Transactional(rollbackFor = Exception.class)
    public ModelAndView paymentSubmit(
            @RequestParam(value = "paymentUUID", required = false) String paymentUUID,
            @RequestParam(value = "acquirerGuid", required = false) String acquirerGuid,
            @RequestParam(value = "paymentMethodGuid", required = false) String paymentMethodGuid,
            HttpServletRequest request) {
        logger.debug("paymentMethodGuid=" + paymentMethodGuid);
        logger.debug("paymentUUID=" + paymentUUID);
        logger.debug("acquirerGuid=" + acquirerGuid);
        // This view only travels with a thrown validation error. On success registerPayment
        // replaces it, and on registration failure paymentStart builds a new one.
        ModelAndView modelAndView = new ModelAndView("paymentStart");
        if (StringUtils.isBlank(paymentUUID)) {
            // Не задан обязательный параметр.
            logger.error("Не передан идентификатор платежных реквизитов.");
            throw new RequestMethodException(modelAndView, "payment.submit.payment.uuid.required");
        }

        Transactions tx = transactionsDao.getById(paymentUUID);
        if (tx == null) {
            // Не найдены платежные реквизиты с идентификатором paymentUUID
            logger.error("Не найдены платежные реквизиты с идентификатором paymentUUID '{}'.", paymentUUID);
            throw new RequestMethodException(modelAndView, "payment.submit.payment.uuid.not.found");
        }

        // Unlike in paymentStart, the method guid is mandatory here and is not defaulted to the
        // first active method.
        if (StringUtils.isBlank(paymentMethodGuid)) {
            // Не задан обязательный параметр.
            logger.error("Не передан идентификатор группы способов оплаты.");
            throw new RequestMethodException(modelAndView, "payment.submit.payment.method.guid.required");
        }
        PaymentMethods paymentMethod = paymentMethodsDao.getById(paymentMethodGuid);
        if (paymentMethod == null) {
            // Не найдена группа способов оплаты с идентификатором guid.
            logger.error("Не найдена группа способов оплаты с идентификатором guid '{}'.", paymentMethodGuid);
            throw new RequestMethodException(modelAndView, "payment.submit.payment.method.guid.not.found");
        }
        if (!paymentMethod.isActive()) {
            // Группа способов оплаты с идентификатором guid заблокирована.
            logger.error("Группа способов оплаты с идентификатором guid '{}' заблокирована.", paymentMethodGuid);
            throw new RequestMethodException(modelAndView, "payment.submit.payment.method.guid.blocked");
        }


        if (StringUtils.isBlank(acquirerGuid)) {
            // Не задан обязательный параметр.
            logger.error("Не передан идентификатор поставщика платежных сервисов.");
            throw new RequestMethodException(modelAndView, "payment.submit.acquirer.guid.required");
        }
        Partners acquirer = this.partnersDao.getById(acquirerGuid);
        if (acquirer == null) {
            // Не найден поставщик платежных сервисов с идентификатором guid.
            logger.error("Не найден поставщик платежных сервисов с идентификатором guid '{}'.", acquirerGuid);
            throw new RequestMethodException(modelAndView, "payment.submit.acquirer.guid.not.found");
        }

        if (!acquirer.isActive()) {
            // Поставщик платежных сервисов с идентификатором guid заблокирован.
            logger.error("Поставщик платежных сервисов с идентификатором guid '{}' заблокирован.", acquirerGuid);
            throw new RequestMethodException(modelAndView, "payment.submit.acquirer.guid.blocked");
        }

        if (!acquirer.isAcquirer()) {
            // Поставщик платежных сервисов с идентификатором guid не является поставщиком платежных сервисов.
            logger.error("Поставщик платежных сервисов с идентификатором guid '{}' не является поставщик платежных сервисов, тип: '{}'.", acquirerGuid, acquirer.getPartnerTypes().getCode());
            throw new RequestMethodException(modelAndView, "payment.submit.acquirer.is.not.acquirer");
        }

        // The acquirer must be linked to the submitted method. Example: an acquirer linked to
        // method X fails when paymentMethodGuid names method Y, even if both are active.
        if (!paymentMethodGuid.equals(acquirer.getPaymentMethods().getGuid())) {
            // Поставщик платежных сервисов с идентификатором guid не принадлежит переданному способу оплаты.
            logger.error("Поставщик платежных сервисов с идентификатором guid '{}' не принадлежит переданному способу оплаты '{}'.", acquirerGuid, acquirer.getPaymentMethods().getName());
            throw new RequestMethodException(modelAndView, "payment.submit.acquirer.wrong.payment.method");
        }

        // A blank endpoint is rejected before any counter changes or remote call.
        String endpointUrl = acquirer.getServiceEndpointUrl();
        if (StringUtils.isBlank(endpointUrl)) {
            // Для поставщика платежных сервисов с идентификатором guid не определен адрес сервиса.
            logger.error("Для поставщика платежных сервисов с идентификатором guid '{}' не определен адрес сервиса.", acquirerGuid);
            throw new RequestMethodException(modelAndView, "payment.submit.acquirer.endpoint.url.empty");
        }

        // The two specific catches must stay above the catch of Exception. Each failure path
        // queues an error message and returns the selection page instead of throwing, so this
        // method's transaction is not rolled back for them.
        try {
            // The total counter is raised before the call, so it also counts attempts that fail
            // below.
            acquirer.increaseRequestQuantityTotal();
            // регистрируем платеж у ПС и получаем страницу для перенаправления клиента
            modelAndView.setView(paymentContext.registerPayment(acquirer, tx, request));
        } catch (NoReturnUrlException e) {
            // A registration that gives no redirect target is reported to the user with a generic
            // message key.
            logger.error("Платежный сервис с идентифкатором '{}' на регистрации платежных реквизитов не вернул URL страницы для перенаправления клиента.", acquirerGuid);
            messageInfo.addMessage(request, "payment.submit.acquirer.send.exception", "error");
            // searchText is passed as null, so the rebuilt page shows the unfiltered acquirer
            // list. Calling through this, rather than the Spring proxy, runs paymentStart inside
            // the current transaction.
            return paymentStart(paymentUUID, paymentMethodGuid, null, request);
        } catch (NotSuccessAcquirerCall ex) {
            // In this case the acquirer's own error message text is shown to the user, not a
            // message key.
            logger.error("Платежный сервис с идентифкатором '{}' на регистрации платежных реквизитов вернул код '{}'.", acquirerGuid, ex.getAcquirerErrorCode());
            messageInfo.addMessageText(request, ex.getAcquirerErrorMessage(), "error");
            return paymentStart(paymentUUID, paymentMethodGuid, null, request);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            messageInfo.addMessage(request, "payment.submit.acquirer.send.exception", "error");
            return paymentStart(paymentUUID, paymentMethodGuid, null, request);
        }

        // The success and redirect counters change only when registerPayment returned without
        // throwing.
        acquirer.increaseRequestQuantitySuccess();
        acquirer.increaseRedirectTotalCount();
        return modelAndView;
    }


    /**
     * Handles the client's return from the acquirer. It validates the transaction and acquirer,
     * asks PaymentContext to confirm, and always redirects to the status page for that acquirer
     * unless validation threw.
     */
    @RequestMapping(value = "/confirmPayment.html", method = RequestMethod.GET)
    @com.valritix.spg.ui.aspect.RequestMethod
    @Transactional(rollbackFor = Exception.class)
    public ModelAndView confirmPayment(
            @RequestParam(value = "paymentUUID", required = false) String paymentUUID,
            @RequestParam(value = "acquirerId", required = false) String acquirerGuid,
            @RequestParam(value = "orderId", required = false) String acquirerOrderId, HttpServletRequest request) {
        logger.debug("paymentUUID=" + paymentUUID);
        logger.debug("acquirerOrderId=" + acquirerOrderId);
        logger.debug("acquirerGuid=" + acquirerGuid);
        // This view is only used for validation errors. It is replaced by the redirect below.
        ModelAndView modelAndView = new ModelAndView("paymentMethod");

        if (StringUtils.isBlank(paymentUUID)) {
            // Не задан обязательный параметр.
            logger.error("Не передан идентификатор платежных реквизитов.");
            throw new RequestMethodException(modelAndView, "payment.submit.payment.uuid.required");
        }
        Transactions tx = transactionsDao.getById(paymentUUID);
        if (tx == null) {
            // Не найдены платежные реквизиты с идентификатором paymentUUID
            logger.error("Не найдены платежные реквизиты с идентификатором paymentUUID '{}'.", paymentUUID);
            throw new RequestMethodException(modelAndView, "payment.submit.payment.uuid.not.found");
        }

        if (StringUtils.isBlank(acquirerGuid)) {
            // Не задан обязательный параметр.
            logger.error("Не передан идентификатор поставщика платежных сервисов.");
            throw new RequestMethodException(modelAndView, "payment.submit.acquirer.guid.required");
        }
        Partners acquirer = this.partnersDao.getById(acquirerGuid);
        if (acquirer == null) {
            // Не найден поставщик платежных сервисов с идентификатором guid.
            logger.error("Не найден поставщик платежных сервисов с идентификатором guid '{}'.", acquirerGuid);
            throw new RequestMethodException(modelAndView, "payment.submit.acquirer.guid.not.found");
        }

        // The type check runs before the active check here, the reverse of paymentSubmit, so a
        // blocked partner of the wrong type reports the type error.
        if (!acquirer.isAcquirer()) {
            // Поставщик платежных сервисов с идентификатором guid не является поставщиком платежных сервисов.
            logger.error("Поставщик платежных сервисов с идентификатором guid '{}' не является поставщик платежных сервисов, тип: '{}'.", acquirerGuid, acquirer.getPartnerTypes().getCode());
            throw new RequestMethodException(modelAndView, "payment.submit.acquirer.is.not.acquirer");
        }

        if (!acquirer.isActive()) {
            // Поставщик платежных сервисов с идентификатором guid заблокирован.
            logger.error("Поставщик платежных сервисов с идентификатором guid '{}' заблокирован.", acquirerGuid);
            throw new RequestMethodException(modelAndView, "payment.submit.acquirer.guid.blocked");
        }

        // A confirmation failure is logged and queued as an error message but not rethrown. The
        // redirect still happens and the transaction is not rolled back for it.
        try {
            // подтверждаем платеж у ПС
            paymentContext.confirmPayment(acquirer, tx, request);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            messageInfo.addMessage(request, "payment.submit.acquirer.send.exception", "error");
        }

        // With a redirect view, Spring MVC appends simple model values as query parameters, so the
        // status page receives both paymentUUID and acquirerId.
        modelAndView = new ModelAndView("redirect:/payment-status.html", "paymentUUID", paymentUUID);
        // acquirerId передается в параметрах редиректа на страницу статуса
        modelAndView.addObject("acquirerId", acquirerGuid);

        return modelAndView;
    }

    /**
     * Handles the acquirer's callback and returns the body PaymentContext produces as the raw
     * response. No HTTP method is fixed, so any method reaches it. Failures either throw or, for
     * the protocol checked into isBM, return a JSON error body.
     */
    @RequestMapping("/paymentHandler.html")
    @com.valritix.spg.ui.aspect.RequestMethod
    @Transactional(rollbackFor = Exception.class)
    @ResponseBody
    public String paymentHandler(
            @RequestParam(value = "acquirerId", required = false) String acquirerGuid, HttpServletRequest request) {
        logger.debug("acquirerGuid=" + acquirerGuid);

        // result is only filled and serialized on the non-acquirer and blocked paths when isBM is
        // true.
        Gson gson = new Gson();
        Map<String, String> result = new HashMap<String, String>();

        // A blank or unknown acquirer always throws, whatever its protocol, because the protocol
        // cannot be known without the partner.
        if (StringUtils.isBlank(acquirerGuid)) {
            // не задан обязательный параметр.
            logger.error("Не передан идентификатор поставщика платежных сервисов.");
            logImposibleConfirm();
            throw new RuntimeException("Не передан идентификатор поставщика платежных сервисов.");
        }

        Partners acquirer = this.partnersDao.getById(acquirerGuid);
        if (acquirer == null) {
            // не найден поставщик платежных сервисов с идентификатором guid.
            logger.error("Не найден поставщик платежных сервисов с идентификатором guid '{}'.", acquirerGuid);
            logImposibleConfirm();
            throw new RuntimeException("Не найден поставщик платежных сервисов.");
        }

        // The constant is on the left, so a null protocol gives false instead of a
        // NullPointerException. The flag is computed before the checks because both use it.
        boolean isBM = "BANKMOSCOW".equals(acquirer.getProtocol());

        if (!acquirer.isAcquirer()) {
            // поставщик платежных сервисов с идентификатором guid не является поставщиком платежных сервисов.
            logger.error("Поставщик платежных сервисов с идентификатором guid '{}' не является поставщиком платежных сервисов, тип: '{}'.", acquirerGuid, acquirer.getPartnerTypes().getCode());
            logImposibleConfirm();
            // For this protocol the failure goes back as a body rather than an exception, with
            // errorcode "1" and operationstatus "0". Gson serializes the HashMap, so key order in
            // the JSON is not fixed.
            if (isBM) {
                result.put("errorcode", "1");
                result.put("operationstatus", "0");
                return gson.toJson(result);
            } else {
                throw new RuntimeException("Поставщик платежных сервисов не является поставщиком платежных сервисов.");
            }
        }

        if (!acquirer.isActive()) {
            // поставщик платежных сервисов с идентификатором guid заблокирован.
            logger.error("Поставщик платежных сервисов с идентификатором guid '{}' заблокирован.", acquirerGuid);
            logImposibleConfirm();
            if (isBM) {
                result.put("errorcode", "1");
                result.put("operationstatus", "0");
                return gson.toJson(result);
            } else {
                throw new RuntimeException("Поставщик платежных сервисов заблокирован.");
            }
        }

        // The transaction is passed as null, unlike in confirmPayment, so no transaction is looked
        // up by this controller for the callback.
        try {
            // обрабатываем подтверждение платежа от ПС
            return paymentContext.confirmPayment(acquirer, null, request);
        } catch (Exception ex) {
            logger.error("Ошибка при обработке ответа о подтверждении платежа", ex);
            logImposibleConfirm();
            // The exception is wrapped in an unchecked one, so it reaches the caller and also
            // rolls the transaction back.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Called on every failure path of paymentHandler, right after the specific error is logged.
     */
    private void logImposibleConfirm() {
        logger.error("Дальнейшая обработка подтверждения невозможна");
    }

    /**
     * Both parameters are required, so Spring rejects a request missing either one before this
     * method runs. The redirect goes out directly on the servlet response.
     */
    @RequestMapping(value = "/backToPersonalProfile.html", method = RequestMethod.POST)
    @com.valritix.spg.ui.aspect.RequestMethod
    @Transactional(rollbackFor = Exception.class)
    public ModelAndView backToPersonalProfile(
            @RequestParam(value = "spReturnUrl", required = true) String spReturnUrl,
            @RequestParam(value = "paymentUUID", required = true) String paymentUUID,
            HttpServletResponse response,
            HttpServletRequest request) throws IOException {
        logger.debug("spReturnUrl=" + spReturnUrl);

        // только на адрес возврата, который портал передал с платежом
        Transactions tx = transactionsDao.getById(paymentUUID);
        // The short-circuit on null keeps the URL comparison from dereferencing a missing
        // transaction. Any URL other than the one stored on the transaction is rejected.
        if (tx == null || !spReturnUrl.equals(tx.getSpReturnUrl())) {
            logger.error("Адрес возврата '{}' не является адресом возврата платежа '{}'.", spReturnUrl, paymentUUID);
            throw new RequestMethodException(new ModelAndView("index"), "payment.back.return.url.wrong");
        }
        // sendRedirect commits the response, so the empty ModelAndView returned afterwards renders
        // nothing further.
        response.sendRedirect(spReturnUrl);
        return new ModelAndView();
    }

    /**
     * Resolves the short simplePaymentId to a transaction and hands off to the regular status
     * page.
     */
    @RequestMapping(value = "/simplePaymentStatus.html", method = RequestMethod.GET)
    @com.valritix.spg.ui.aspect.RequestMethod
    @Transactional(rollbackFor = Exception.class)
    public ModelAndView simplePaymentStatus(
            @RequestParam(value = "simplePaymentId", required = true) String simplePaymentId,
            HttpServletRequest request) {

        logger.debug("simplePaymentId=" + simplePaymentId);

        Transactions transactions = transactionsDao.getTransactionBySimplePaymentId(simplePaymentId);

        if (transactions == null) {
            //Не найдены платежные реквизиты с идентификатором paymentUUID
            logger.error("Не найдены платежные реквизиты с упрощенным идентификатором paymentUUID '{}'.", simplePaymentId);
            throw new RequestMethodException(new ModelAndView("index"), "payment.submit.payment.uuid.not.found");
        }

        // Only paymentUUID is passed, so the status page shows the transaction's current status
        // without an acquirer prefix.
        return new ModelAndView("redirect:/payment-status.html", "paymentUUID", transactions.getPaymentUuid());
    }
}
