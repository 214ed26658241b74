package com.valritix.spg.ui.control;

import com.valritix.schemas.spg.acquirer.service.clarify.commission.v1.ClarifyCommissionRequestType;
import com.valritix.schemas.spg.acquirer.service.clarify.commission.v1.ClarifyCommissionResponseType;
import com.valritix.schemas.spg.acquirer.service.clarify.commission.v1.ClarifyCommissionResultType;
import com.valritix.schemas.spg.acquirer.service.payment.status.v1.CheckPaymentStatusRequestType;
import com.valritix.schemas.spg.acquirer.service.payment.status.v1.CheckPaymentStatusResponseType;
import com.valritix.schemas.spg.acquirer.service.v1.AcquirerServiceInterface;
import com.valritix.schemas.spg.merchant.service.v1.FaultResponse;
import com.valritix.schemas.spg.merchant.service.v1.MerchantServiceInterface;
import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.PaymentAcquirerStatusType;
import com.valritix.schemas.spg.service.common.v1.PaymentStatusCode;
import com.valritix.schemas.spg.service.common.v1.PaymentStatusType;
import com.valritix.schemas.spg.service.common.v1.ResultResponseType;
import com.valritix.schemas.spg.service.common.v1.SystemType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentInformationType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentRequestType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmationType;
import com.valritix.schemas.spg.service.payment.details.v1.PaymentDetailsType;
import com.valritix.spg.common.util.DateUtils;
import com.valritix.spg.dbaccess.dao.PartnersDao;
import com.valritix.spg.dbaccess.dao.SystemPropertiesDao;
import com.valritix.spg.dbaccess.dao.TransactionsDao;
import com.valritix.spg.dbaccess.dao.TxCommissionsDao;
import com.valritix.spg.dbaccess.dao.TxConfirmationsDao;
import com.valritix.spg.dbaccess.dao.TxStatusesDao;
import com.valritix.spg.dbaccess.dao.TxStatusesHistoryDao;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.Transactions;
import com.valritix.spg.dbaccess.model.TxCommissions;
import com.valritix.spg.dbaccess.model.TxConfirmations;
import com.valritix.spg.dbaccess.model.TxStatusesHistory;
import com.valritix.spg.ui.model.QuittanceBean;
import com.google.gson.Gson;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;
import javax.xml.ws.BindingProvider;

import org.apache.commons.lang3.StringUtils;
import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.message.Message;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import org.dozer.Mapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

import ru.mirono.xsd.paymentinfo.IncomeType;
import ru.mirono.xsd.paymentinfo.PaymentType;

/**
 * Controller for AJAX calls that return JSON. Every handler returns a Gson-serialized map;
 * failures show up as an "errorText" key (or "error" in getQuittance) instead of an HTTP error
 * status.
 */
@Controller
public class BaseAjaxController {

	private static final Logger logger = LoggerFactory.getLogger(PaymentController.class);

	@Resource
	protected MessageSource messageSource;

	@Autowired
	private TransactionsDao transactionsDao;

	@Autowired
	private PartnersDao partnersDao;

	@Autowired
	private TxStatusesDao txStatusesDao;

	@Autowired
	private TxStatusesHistoryDao txStatusesHistoryDao;

	@Autowired
	private SystemPropertiesDao systemPropertiesDao;

	@Autowired
	private TxConfirmationsDao txConfirmationsDao;

	@Autowired
	private AcquirerServiceInterface acquirerServiceClient;

	@Autowired
	protected MerchantServiceInterface merchantService;

	@Resource(name = "merchantDozerMapper")
	protected Mapper mapper;

	@Autowired
	private TxCommissionsDao txCommissionsDao;

	private SystemType spgSender;

	private Partners spgMerchant;

	@Transactional
	@PostConstruct
	public void init() {
		// The partner with key "SPG" must exist: if getById returns null, this line throws and
		// bean creation fails. Its key and short name are the sender in outgoing acquirer
		// requests, and its endpoint URL receives confirmPayment.
		spgMerchant = partnersDao.getById("SPG");
		spgSender = new SystemType();
		spgSender.setId(spgMerchant.getPartnersKey());
		spgSender.setShortName(spgMerchant.getShortName());
	}

	/**
	 * Выполняет запрос уточнения комиссии за проведение платежа у указанного поставщика платежных сервисов
	 *
	 * @param paymentUUID идентификатор платежных реквизитов
	 * @param acquirerGuid идентификатор поставщика платежных сервисов
	 * @return полученный результат
	 */
	@ResponseBody
	@RequestMapping(
			value = "clarifyCommission.json",
			method = RequestMethod.POST,
			produces = "application/json;charset=UTF-8")
	@Transactional
	public String clarifyCommission(@RequestParam(required = false, value = "paymentUUID") String paymentUUID,
										   @RequestParam(required = false, value = "acquirerGuid") String acquirerGuid,
										   HttpServletResponse response) {
		logger.debug("[clarifyCommission] paymentUUID='{}, acquirerGuid='{}'", paymentUUID, acquirerGuid);
		Gson gson = new Gson();
		Map<String, String> result = new HashMap<>();
		try {
			// Checks run in this order, and the first failure returns a map holding only
			// errorText. The transaction is looked up before the acquirer id is even checked for
			// blank.
			if (StringUtils.isBlank(paymentUUID)) {
				// UUID платежных реквизитов не передан
				logger.error("Не передан идентификатор платежных реквизитов.");
				result.put("errorText", messageSource.getMessage("payment.method.acquirer.clarify.commission.payment.uuid.required", null, null));
				return gson.toJson(result);
			}
			// получаем платежные реквизиты по идентификатору
			Transactions tx = transactionsDao.getById(paymentUUID);
			if (tx == null) {
				// платежные реквизиты не найдены
				logger.error("Не найдены платежные реквизиты с идентификатором paymentUUID '{}'.", paymentUUID);
				result.put("errorText", messageSource.getMessage("payment.method.acquirer.clarify.commission.payment.uuid.not.found", null, null));
				return gson.toJson(result);
			}
			if (StringUtils.isBlank(acquirerGuid)) {
				// идентификатор поставщика платежных сервисов не передан
				logger.error("Не передан идентификатор поставщика платежных сервисов.");
				result.put("errorText", messageSource.getMessage("payment.method.acquirer.clarify.commission.acquirer.guid.required", null, null));
				return gson.toJson(result);
			}
			// получаем информацию по поставщику платежных сервисов
			Partners acquirer = partnersDao.getById(acquirerGuid);
			if (acquirer == null) {
				// поставщик платежных сервисов не найден
				logger.error("Не найден поставщик платежных сервисов с идентификатором guid '{}'.", acquirerGuid);
				result.put("errorText", messageSource.getMessage("payment.method.acquirer.clarify.commission.acquirer.guid.not.found", null, null));
				return gson.toJson(result);
			}
			if (!acquirer.isActive()) {
				// поставщик платежных сервисов заблокирован
				logger.error("Поставщик платежных сервисов с идентификатором guid '{}' заблокирован.", acquirerGuid);
				result.put("errorText", messageSource.getMessage("payment.method.acquirer.clarify.commission.acquirer.guid.blocked", null, null));
				return gson.toJson(result);
			}
			// Only partners of type code "ACQR" may be asked for a commission. Other partner types
			// are refused with their type logged.
			if (!"ACQR".equals(acquirer.getPartnerTypes().getCode())) {
				// поставщик платежных сервисов не является поставщиком платежных сервисов
				logger.error("Поставщик платежных сервисов с идентификатором guid '{}' не является поставщик платежных сервисов, тип: '{}'.",
						acquirerGuid, acquirer.getPartnerTypes().getCode());
				result.put("errorText", messageSource.getMessage("payment.method.acquirer.clarify.commission.acquirer.is.not.acquirer", null, null));
				return gson.toJson(result);
			}
			if (!acquirer.getPaymentMethods().isActive()) {
				// способ оплаты для поставщика платежных сервисов заблокирован
				logger.error("Для поставщика платежных сервисов с идентификатором guid '{}' заблокирован способ оплаты '{}'.",
						acquirerGuid, acquirer.getPaymentMethods().getName());
				result.put("errorText", messageSource.getMessage("payment.method.acquirer.clarify.commission.acquirer.method.blocked", null, null));
				return gson.toJson(result);
			}
			String endpointUrl = acquirer.getServiceEndpointUrl();
			if (StringUtils.isBlank(endpointUrl)) {
				// поставщик платежных сервисов с идентификатором guid acquirerGuid не определен адрес сервиса
				logger.error("Для поставщика платежных сервисов с идентификатором guid '{}' не определен адрес сервиса.", acquirerGuid);
				result.put("errorText", messageSource.getMessage("payment.method.acquirer.clarify.commission.acquirer.endpoint.url.empty", null, null));
				return gson.toJson(result);
			}

			// устанавливаем адрес сервиса на который выполняется запрос
			Map<String, Object> requestContext = ((BindingProvider) acquirerServiceClient).getRequestContext();
			// The same injected client proxy serves every acquirer. Its request context is the
			// calling thread's own, so address and receive timeout are set there before each call.
			requestContext.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, endpointUrl);

			// The property value is a receive timeout in milliseconds, e.g. "30000" gives 30 s. A
			// missing property (null record) or a non-numeric value throws here and ends in the
			// generic clarify error.
			int requestTimeout = Integer.valueOf(systemPropertiesDao.getById("spg.web.recieve.commission.timeout").getValue());
			Client client = ClientProxy.getClient(acquirerServiceClient);
			HTTPConduit http = (HTTPConduit) client.getConduit();
			HTTPClientPolicy httpClientPolicy = new HTTPClientPolicy();
			httpClientPolicy.setReceiveTimeout(requestTimeout);
			http.setClient(httpClientPolicy);
			requestContext.put(Message.RECEIVE_TIMEOUT, requestTimeout);

			ClarifyCommissionRequestType clarifyCommissionRequest = new ClarifyCommissionRequestType();
			// бизнес заголовок запроса
			HeaderRequestType headerRequest = new HeaderRequestType();
			headerRequest.setRequestUUID(UUID.randomUUID().toString());
			headerRequest.setCreateDateTime(DateUtils.toXMLCalendar(new Date()));
			headerRequest.setSender(spgSender);
			SystemType recipient = new SystemType();
			recipient.setId(acquirer.getPartnersKey());
			recipient.setShortName(acquirer.getShortName());
			headerRequest.setRecipient(recipient);
			clarifyCommissionRequest.setRequestHeader(headerRequest);
			// данные о платеже
			PaymentDetailsType paymentDetails = mapper.map(tx, PaymentDetailsType.class);
			clarifyCommissionRequest.setPaymentDetails(paymentDetails);

			// заносим информацию о количестве переданных запросов в администрируемую сущность "Поставщики платежных сервисов"
			acquirer.increaseRequestQuantityTotal();

			// выполняем запрос
			ClarifyCommissionResponseType clarifyCommissionResponse = acquirerServiceClient.clarifyCommission(clarifyCommissionRequest);
			ClarifyCommissionResultType clarifyCommissionResult = clarifyCommissionResponse.getClarifyCommissionResult();
			ResultResponseType resultResponse = clarifyCommissionResult.getResult();
			// Result code "0" is the only success. The total counter was already raised before the
			// call, so calls that throw or return another code count in the total but not in
			// success. Any other code passes the acquirer's own resultText through as errorText.
			if ("0".equals(resultResponse.getResultCode())) {
				// ошибок нет
				result.put("commissionText", clarifyCommissionResult.getAmount() + " руб.");
				result.put("commissionAmount", clarifyCommissionResult.getAmount().toString());

				// заносим информацию об успешно выполненных запросах в администрируемую сущность "Поставщики платежных сервисов"
				acquirer.increaseRequestQuantitySuccess();

				// Keeps at most one commission record per acquirer and transaction pair. A
				// repeated clarification overwrites the stored amount instead of adding a row.
				TxCommissions txCommHistory = txCommissionsDao.getByPartnerAndTx(acquirerGuid, paymentUUID);
				if (txCommHistory == null) {
					// уточнение комиссии для платежа в рамках выбранного ПАП еще не выполнялось
					txCommHistory = new TxCommissions();
					txCommHistory.setGuid(UUID.randomUUID().toString());
					txCommHistory.setPartners(acquirer);
					txCommHistory.setTransactions(tx);
					txCommHistory.setAmount(clarifyCommissionResult.getAmount());
					txCommissionsDao.save(txCommHistory);
				}
				else {
					// обновляем ранее рассчитанную комиссию
					txCommHistory.setAmount(clarifyCommissionResult.getAmount());
					txCommissionsDao.update(txCommHistory);
				}
			}
			else {
				// ошибка
				result.put("errorText", resultResponse.getResultText());
			}
		}
		catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			result.put("errorText", messageSource.getMessage("payment.method.acquirer.clarify.commission.exception", null, null));
		}
		return gson.toJson(result);
	}

	/**
	 * Возвращает статус платежа, проводимого у СПГ
	 * @param paymentUUID идентификатор платежа в СПГ
	 * @param acquirerId идентификатор ПАП, у которого проводится платеж
	 * @param response ответ от сервера
	 * @return статус платежа
	 */
	@ResponseBody
	@RequestMapping(
			value = "checkPaymentStatus.json",
			method = RequestMethod.POST,
			produces = "application/json;charset=UTF-8")
	@Transactional
	public String checkPaymentStatus(@RequestParam(required = false, value = "paymentUUID") String paymentUUID,
			@RequestParam(required = false, value = "acquirerId") String acquirerId,
			HttpServletResponse response) {
		logger.debug("checkPaymentStatus.json: paymentUUID='{}', acquirerId='{}'.", paymentUUID, acquirerId);
		Gson gson = new Gson();
		Map<String, String> result = new HashMap<>();
		try {
			if (StringUtils.isBlank(paymentUUID)) {
				// UUID платежа не передан
				logger.error("Не передан идентификатор платежных реквизитов.");
				result.put("errorText", messageSource.getMessage("payment.status.check.payment.status.payment.uuid.required", null, null));
				return gson.toJson(result);
			}
			// получаем платежные реквизиты по идентификатору
			Transactions tx = transactionsDao.getById(paymentUUID);

			if (tx == null) {
				// платежные реквизиты не найдены
				logger.error("Не найдены платежные реквизиты с идентификатором paymentUUID '{}'.", paymentUUID);
				result.put("errorText", messageSource.getMessage("payment.status.check.payment.status.payment.uuid.not.found", null, null));
				return gson.toJson(result);
			}

			// Without an acquirer id only statusText is returned, with no statusVal and no
			// partner-name prefix.
			if (StringUtils.isBlank(acquirerId)) {
				result.put("statusText", tx.getTxStatuses().getName());
			} else {
				Partners requestPartner = partnersDao.getById(acquirerId);
				if (requestPartner == null) {
					logger.error("Не найден ППС с id='{}'.", acquirerId);
					result.put("errorText",messageSource.getMessage("payment.status.check.payment.status.acquirer.not.found", null, null));
					return gson.toJson(result);
				}

				Partners txPartner = tx.getPartners();
				StringBuffer status = new StringBuffer(requestPartner.getShortName()).append(": ");

				// The prefixed status comes from the transaction only when the acquirer is the
				// transaction's own partner. A transaction with no partner always goes to the
				// history lookup.
				if (txPartner != null && acquirerId.equals(txPartner.getPartnersKey())) {
					status.append(tx.getTxStatuses().getName());
					result.put("statusText", status.toString());
					result.put("statusVal", tx.getTxStatuses().getCode());
				} else {
					TxStatusesHistory historyStatus = txStatusesHistoryDao.getLatestTransactionHistoryStatus(paymentUUID, acquirerId);
					if (historyStatus != null) {
						status.append(historyStatus.getTxStatuses().getName());
						result.put("statusText", status.toString());
						result.put("statusVal", historyStatus.getTxStatuses().getCode());
					} else { // В истории запросов статуса нет, возвращаем текущий статус
						result.put("statusText", tx.getTxStatuses().getName());
						result.put("statusVal", tx.getTxStatuses().getCode());
					}
				}
			}
		}
		catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			result.put("errorText", messageSource.getMessage("payment.status.check.payment.status.exception", null, null));
		}

		return gson.toJson(result);
	}

	/**
	 * Возвращает статус платежа, проводимого у ПАП
	 * @param paymentUUID идентификатор платежа в СПГ
	 * @param acquirerId идентификатор ПАП, у которого проводится платеж
	 * @param response ответ от сервера
	 * @return статус платежа
	 */
	@ResponseBody
	@RequestMapping(
			value = "checkAcquirerPaymentStatus.json",
			method = RequestMethod.POST,
			produces = "application/json;charset=UTF-8")
	@Transactional
	public String checkAcquirerPaymentStatus(@RequestParam(required = false, value = "paymentUUID") String paymentUUID,
			@RequestParam(required = false, value = "acquirerId") String acquirerId,
			HttpServletResponse response) {
		logger.debug("checkAcquirerPaymentStatus.json: paymentUUID='{}', acquirerId='{}'.", paymentUUID, acquirerId);
		Gson gson = new Gson();
		Map<String, String> resultMap = new HashMap<>();
		try {
			if (StringUtils.isBlank(paymentUUID)) {
				// UUID платежа не передан
				logger.error("Не передан идентификатор платежных реквизитов.");
				resultMap.put("errorText", messageSource.getMessage("payment.status.check.payment.status.payment.uuid.required", null, null));
				return gson.toJson(resultMap);
			}
			// получаем платежные реквизиты по идентификатору
			Transactions tx = transactionsDao.getById(paymentUUID);

			if (tx == null) {
				// платежные реквизиты не найдены
				logger.error("Не найдены платежные реквизиты с идентификатором paymentUUID '{}'.", paymentUUID);
				resultMap.put("errorText", messageSource.getMessage("payment.status.check.payment.status.payment.uuid.not.found", null, null));
				return gson.toJson(resultMap);
			}

			if (StringUtils.isBlank(acquirerId)) { // Если acquirerId пустой - вернуть из базы
				// With no acquirer id there is nobody to ask, so the current status stored on the
				// transaction is returned without a remote call.
				return checkPaymentStatus(paymentUUID, acquirerId, response);
			}

			// Получаем ПС
			Partners requestPartner = partnersDao.getById(acquirerId);

			if (requestPartner == null)  {
				logger.error("Не найден ППС с id='{}'.", acquirerId);
				resultMap.put("errorText",messageSource.getMessage("payment.status.check.payment.status.acquirer.not.found", null, null));
				return gson.toJson(resultMap);
			}

			// отправляем запрос ПАП если это типовой платежный сервис.
			// Если это любой другой ПС - проверку статуса у ПАП не делаем, возвращаем из БД
			if ("DEFAULT".equals(requestPartner.getProtocol())) {

				String endpointUrl = requestPartner.getServiceEndpointUrl();
				if (StringUtils.isBlank(endpointUrl)) {
					// поставщик платежных сервисов с идентификатором guid acquirerGuid не определен адрес сервиса
					logger.error("Для поставщика платежных сервисов с идентификатором guid '{}' не определен адрес сервиса.", acquirerId);
					resultMap.put("errorText", messageSource.getMessage("payment.method.acquirer.clarify.commission.acquirer.endpoint.url.empty", null, null));
					return gson.toJson(resultMap);
				}

				// устанавливаем адрес сервиса на который выполняется запрос
				Map<String, Object> requestContext = ((BindingProvider) acquirerServiceClient).getRequestContext();
				requestContext.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, endpointUrl);

				Client client = ClientProxy.getClient(acquirerServiceClient);
				HTTPConduit http = (HTTPConduit) client.getConduit();
				HTTPClientPolicy httpClientPolicy = new HTTPClientPolicy();
				// Fixed receive timeout of 60000 ms, i.e. 60 s, unlike clarifyCommission, which
				// reads its timeout from system properties.
				httpClientPolicy.setReceiveTimeout(60000);
				http.setClient(httpClientPolicy);
				requestContext.put(Message.RECEIVE_TIMEOUT, 60000);

				CheckPaymentStatusRequestType checkPaymentStatusRequest = new CheckPaymentStatusRequestType();
				// бизнес заголовок запроса
				HeaderRequestType headerRequest = new HeaderRequestType();
				headerRequest.setRequestUUID(UUID.randomUUID().toString());
				headerRequest.setCreateDateTime(DateUtils.toXMLCalendar(new Date()));

				headerRequest.setSender(spgSender);
				SystemType recipient = new SystemType();
				recipient.setId(requestPartner.getPartnersKey());
				recipient.setShortName(requestPartner.getShortName());
				headerRequest.setRecipient(recipient);
				checkPaymentStatusRequest.setRequestHeader(headerRequest);
				// идентификатор платежа в СПГ, статус которого мы хотим узнать
				checkPaymentStatusRequest.setPaymentUUID(paymentUUID);

				// заносим информацию о количестве переданных запросов в администрируемую сущность "Поставщики платежных сервисов"
				requestPartner.increaseRequestQuantityTotal();
				CheckPaymentStatusResponseType checkPaymentStatusResponse = acquirerServiceClient.checkPaymentStatus(checkPaymentStatusRequest);

				ResultResponseType result = checkPaymentStatusResponse.getPaymentStatusResult().getResult();

				if ("0".equals(result.getResultCode())) {
					requestPartner.increaseRequestQuantitySuccess();
					Partners currentPartner = tx.getPartners();

					// статус платежа у ПАП
					PaymentAcquirerStatusType paymentStatus = checkPaymentStatusResponse.getPaymentStatusResult().getPaymentStatus();
					if (paymentStatus != null) {
						// Status changes are compared against different sources. For the
						// transaction's current partner the comparison is with the transaction
						// status; for any other acquirer, or a transaction with no partner yet, it
						// is with that acquirer's latest history entry.
						if (currentPartner != null && currentPartner.getPartnersKey().equals(acquirerId)) {
							// проверяется статус последнего ПС, совпадает с текущим
							if (!tx.getTxStatuses().getCode().equals(paymentStatus.getStatus().name())) {
								// статус изменился - отправляем подтверждение платежа
								sendConfirmPayment(tx, requestPartner,
										checkPaymentStatusResponse.getPaymentStatusResult().getConfirmation(), paymentStatus);
							}
						} else {
							TxStatusesHistory history = txStatusesHistoryDao.getLatestTransactionHistoryStatus(paymentUUID, acquirerId);
							// If this acquirer has no history entry, no confirmation is sent even
							// though it reported a status.
							if (history != null && !paymentStatus.getStatus().name().equals(history.getTxStatuses().getCode())) {
								// статус изменился - отправляем подтверждение платежа
								sendConfirmPayment(tx, requestPartner,
										checkPaymentStatusResponse.getPaymentStatusResult().getConfirmation(), paymentStatus);
							}
						}
					}

				} else {
					// в ответе содержится ошибка
					logger.error("Ответ от ППС с ошибкой {} - {}.", result.getResultCode(), result.getResultText());
				}
			}

			// Whatever the acquirer answered, the JSON is always built from stored data by
			// checkPaymentStatus. If the acquirer returns a non-"0" code, that is only logged, and
			// the caller gets the stored status with no errorText.
			return checkPaymentStatus(paymentUUID, acquirerId, response);
		}
		catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			resultMap.put("errorText", messageSource.getMessage("payment.status.check.payment.status.exception", null, null));
			return gson.toJson(resultMap);
		}
	}

	/*
	 * Метод отправляет confirmPayment со статусом платежа, полученным от ПС.
	 */
	private void sendConfirmPayment(Transactions transactions, Partners acquirer, ConfirmationType confirmation, PaymentAcquirerStatusType paymentStatus)
			throws FaultResponse {
		ConfirmPaymentRequestType confirm = new ConfirmPaymentRequestType();
		HeaderRequestType requestHeader = new HeaderRequestType();
		requestHeader.setCreateDateTime(DateUtils.toXMLCalendar(new Date()));
		requestHeader.setRequestUUID(UUID.randomUUID().toString());

		// Sender and recipient are reversed compared with the outgoing acquirer requests. The
		// confirmation is addressed to SPG as if the acquirer had sent it, and only the acquirer's
		// id is set on the sender.
		requestHeader.setRecipient(spgSender);

		SystemType acquirerSender = new SystemType();
		acquirerSender.setId(acquirer.getPartnersKey());

		requestHeader.setSender(acquirerSender);

		confirm.setRequestHeader(requestHeader);
		ConfirmPaymentInformationType paymentInfo = new ConfirmPaymentInformationType();
		PaymentStatusType paymentStatusType = new PaymentStatusType();

		paymentStatusType.setDate(paymentStatus.getDate());
		paymentStatusType.setReason(paymentStatus.getReason());
		// valueOf throws IllegalArgumentException when the acquirer's status name has no
		// PaymentStatusCode constant. The caller's catch then turns this into the generic
		// status-check error.
		paymentStatusType.setStatus(PaymentStatusCode.valueOf(paymentStatus.getStatus().name()));
		// the acquirer's status date stays; the current time only stands in for a missing one
		if (paymentStatus.getDate() == null) {
			paymentStatusType.setDate(DateUtils.toXMLCalendar(new Date()));
		}
		paymentInfo.setPaymentStatus(paymentStatusType);
		paymentInfo.setPaymentUUID(transactions.getPaymentUuid());

		confirm.setPaymentInfo(paymentInfo);

		// Signatures are cleared only when a confirmation is present and the status is not DECL.
		// For DECL the confirmation object is forwarded untouched.
		if (confirmation != null && !PaymentStatusCode.DECL.name().equals(paymentStatus.getStatus().name())) {
			PaymentType paymentInfoType = confirmation.getFinalPayment();
			if (paymentInfoType != null) {
				paymentInfoType.setSignature(null);
			}

			IncomeType incomeInfoType = confirmation.getIncome();
			if (incomeInfoType != null) {
				incomeInfoType.setSignature(null);
			}
		}

		paymentInfo.setConfirmation(confirmation);

		Map<String, Object> requestContext = ((BindingProvider) merchantService).getRequestContext();
		// Sent to the endpoint URL of the "SPG" partner loaded in init, not to the acquirer.
		requestContext.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, spgMerchant.getServiceEndpointUrl());

		Client client = ClientProxy.getClient(merchantService);
		HTTPConduit http = (HTTPConduit) client.getConduit();
		HTTPClientPolicy httpClientPolicy = new HTTPClientPolicy();
		httpClientPolicy.setReceiveTimeout(60000);
		http.setClient(httpClientPolicy);

		merchantService.confirmPayment(confirm);
	}

	/**
	 * Read-only, with both parameters required. A missing transaction throws a
	 * NullPointerException at the next line, and the catch reports it as the popup error.
	 */
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	@ResponseBody
	@RequestMapping(value = "getQuittance.json", method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
	public String getQuittance(
			@RequestParam(value = "paymentUUID", required = true) String paymentUUID,
			@RequestParam(value = "acquirerId", required = true) String acquirerId,
			HttpServletResponse response) {
		Gson gson = new Gson();
		Map<String, Object> result = new HashMap<>();
		try {
			Transactions tx = transactionsDao.getById(paymentUUID);

			// Default status code. It is kept when the branch below finds no history entry for
			// this acquirer.
			String statusCode = tx.getTxStatuses().getCode(); //по умолчанию берем код статуса из транзакции

			//проверяем статус последнего запроса участника, допустимо только APRP или APRI
			if (tx.getPartners() != null && tx.getPartners().getPartnersKey().equals(acquirerId) && (tx.getTxStatuses().getCode().equals("APRP") ||
					tx.getTxStatuses().getCode().equals("APRI"))) {
				// последнее изменение статуса произошло при запросе от участника
				// если текущий запрос от того же участника - берем статус из транзакции
				statusCode = tx.getTxStatuses().getCode();
			} else {
				// Последний запрос от другого участника либо мерчента - берем статус из истории запросов
				TxStatusesHistory historyStatus = txStatusesHistoryDao.getLatestTransactionHistoryStatus(paymentUUID, acquirerId);
				// With no history for this acquirer the transaction's own status code stays in
				// effect.
				if (historyStatus != null) {
					statusCode = historyStatus.getTxStatuses().getCode();
				}
			}

			TxConfirmations txConfirm = null;
			// A confirmation is fetched only for APRP or APRI. For any other status,
			// confirmToQuittance receives null and builds the receipt from the transaction alone.
			if ("APRP".equals(statusCode) || "APRI".equals(statusCode)) {
				//получаем последнюю квитанцию от этого участника
				txConfirm = txConfirmationsDao.getLatestConfirmation(paymentUUID, acquirerId, statusCode);
			}
			// формируем данные для квитанции из данных платежа и подтверждения
			result.put("quittance", QuittanceBean.confirmToQuittance(txConfirm, tx));
		}
		catch (Exception e) {
			// The ids are logged on a separate line before the stack trace so the failing request
			// can be identified.
			logger.error("При получении квитанции по paymentUUID='{}' и acquirerId='{}' возникла ошибка.", paymentUUID, acquirerId);
			logger.error(e.getMessage(), e);
			result.put("error", messageSource.getMessage("quittance.popup.error", null, null));
		}
		return gson.toJson(result);
	}
	
}
