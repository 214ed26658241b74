package com.valritix.spg.merchant.operation;

import com.valritix.schemas.spg.merchant.service.messages.v1.ObjectFactory;
import com.valritix.schemas.spg.merchant.service.v1.FaultResponse;
import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.HeaderResponseType;
import com.valritix.schemas.spg.service.common.v1.ResultResponseType;
import com.valritix.schemas.spg.service.common.v1.SystemType;
import com.valritix.spg.common.util.DateUtils;
import com.valritix.spg.common.util.JAXBUtil;
import com.valritix.spg.dbaccess.dao.HeadersDao;
import com.valritix.spg.dbaccess.dao.MessagesDao;
import com.valritix.spg.dbaccess.dao.PartnersDao;
import com.valritix.spg.dbaccess.dao.RequestsDao;
import com.valritix.spg.dbaccess.dao.SystemPropertiesDao;
import com.valritix.spg.dbaccess.model.Headers;
import com.valritix.spg.dbaccess.model.Messages;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.RequestTypes;
import com.valritix.spg.dbaccess.model.Requests;
import com.valritix.spg.merchant.service.exception.MerchantServiceException;
import com.valritix.spg.merchant.service.interceptor.ReceiveInInterceptor;
import com.valritix.spg.merchant.util.MessagesUtil;

import java.io.IOException;
import java.util.Date;
import java.util.UUID;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.ws.WebServiceContext;

import org.apache.commons.lang.StringUtils;
import org.dozer.Mapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Общая часть операций сервиса ЕПШ: DAO, маппер, утилиты, тексты сообщений, а также сохранение
 * запроса с проверкой его заголовка и сохранение ответа, одинаковые для всех операций, кроме
 * подтверждения платежа (у него свои).
 */
public abstract class BaseOperation {
    private static final Logger LOGGER = LoggerFactory.getLogger(BaseOperation.class);

    /** Идентификатор партнера ЕПШ - единственного допустимого получателя запросов. */
    protected static final String SPG_ID = "SPG";

    @Resource
    protected PartnersDao partnersDao;

    @Resource
    protected RequestsDao requestsDao;

    @Resource
    protected HeadersDao headersDao;

    @Resource
    protected SystemPropertiesDao systemPropertiesDao;

    @Resource
    protected MessagesDao messagesDao;

    /** Maps the service types to the entities and back (spg-dozer.xml). */
    @Resource(name = "merchantDozerMapper")
    protected Mapper mapper;

    @Resource
    protected JAXBUtil jaxbUtil;

    @Resource
    protected MessagesUtil messagesUtil;

    /** Creates the root elements under which responses are stored as text. */
    protected ObjectFactory merchantObjectFactory = new ObjectFactory();

    // Общие результаты операций (у подтверждения платежа - свои)
    protected ResultResponseType SUCCESS;
    protected ResultResponseType RESPONSE_RESULT_SYSTEM_EXCEPTION;
    protected FaultResponse FAULT_SYSTEM_EXCEPTION;

    /**
     * Общие результаты операций: успех, системная ошибка в ответе и системная ошибка (fault).
     * Выполняется до собственного init() операции.
     */
    @Transactional
    @PostConstruct
    public void initCommonResults() {
        SUCCESS = messagesUtil.createResponseType(getMessage(0));
        RESPONSE_RESULT_SYSTEM_EXCEPTION = messagesUtil.createResponseType(getMessage(40004));
        FAULT_SYSTEM_EXCEPTION = messagesUtil.createFault(getMessage(90001));
    }

    /**
     * Исходный текст запроса, сохраненный интерцептором ReceiveInInterceptor.
     */
    protected String getRequestString(final WebServiceContext context) {
        return (String) context.getMessageContext().get(ReceiveInInterceptor.REQUEST_STRING);
    }

    /**
     * Текст сообщения (результата или ошибки) по его коду; null, если кода нет в MESSAGES.
     */
    @Transactional
    protected Messages getMessage(final int code) {
        return messagesDao.getById(code);
    }

    /**
     * Сохранение запроса в БД (REQUESTS и HEADERS) с теми же проверками заголовка, что и при
     * подтверждении платежа: повтор requestUUID, отправитель (зарегистрирован, нужного операции
     * вида, активен), получатель - ЕПШ, ЕПШ активен, инициатор (если указан) - активный
     * агрегатор. Выполняется в своей транзакции, так что запрос остается сохраненным, что бы ни
     * делала операция дальше; при непройденной проверке ничего не сохраняется.
     *
     * @param requestHeader   заголовок запроса
     * @param stringRequest   исходный текст запроса
     * @param requestTypeCode вид запроса (REQUEST_TYPES)
     * @param wrongSenderCode код сообщения для отправителя другого вида
     * @param senderTypes     виды отправителя (PARTNER_TYPES), допустимые для операции
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
    protected Requests storeRequest(final HeaderRequestType requestHeader, final String stringRequest,
                                    final String requestTypeCode, final int wrongSenderCode,
                                    final String... senderTypes) throws MerchantServiceException {
        final String requestUUID = requestHeader.getRequestUUID();
        if (requestsDao.getById(requestUUID) != null) { // Дубликат запроса
            LOGGER.error("Дублирующий запрос - запрос с идентификатором requestUUID='{}' уже был обработан системой.", requestUUID);
            throw createException(40005);
        }
        final String senderId = requestHeader.getSender().getId();
        final Partners sender = partnersDao.getById(senderId);
        if (sender == null) {
            LOGGER.error("Незарегистрированный отправитель запроса. ('{}')", senderId);
            throw createException(40006);
        }
        if (!sender.hasType(senderTypes)) {
            LOGGER.error("Отправитель запроса '{}' не может выполнять операцию {}", senderId, requestTypeCode);
            throw createException(wrongSenderCode);
        }
        if (!sender.isActive()) {
            LOGGER.error("Отправитель запроса заблокирован.");
            throw createException(40010);
        }

        sender.increaseRequestQuantityTotal();
        final String recipientId = requestHeader.getRecipient().getId();
        if (!SPG_ID.equals(recipientId)) {
            LOGGER.error("Получателем запроса может быть только ЕПШ. Получатель - '{}'", recipientId);
            throw createException(40008);
        }
        if (!partnersDao.getById(SPG_ID).isActive()) {
            LOGGER.error("ЕПШ временно недоступен");
            throw createException(40011);
        }

        String initiatorId = null;
        if ((requestHeader.getInitiator() != null) && !StringUtils.isEmpty(requestHeader.getInitiator().getId())) {
            initiatorId = requestHeader.getInitiator().getId();
            final Partners initiator = partnersDao.getById(initiatorId);
            if (initiator == null) {
                LOGGER.error("Инициатор запроса не найден. Идентификатор инициатора - '{}'", initiatorId);
                throw createException(40009);
            }
            if (!initiator.isAggregator()) {
                LOGGER.error("Инициатор запроса {} не является агрегатором начислений и предложений услуг", initiatorId);
                throw createException(40013);
            }
            if (!initiator.isActive()) {
                LOGGER.error("Инициатор запроса заблокирован");
                throw createException(40012);
            }
        }

        final Requests requests = new Requests();
        requests.setInsertDate(new Date());
        requests.setCreateDateTime(DateUtils.toDate(requestHeader.getCreateDateTime()));
        requests.setRequest(stringRequest);
        requests.setRequestsKey(requestUUID);
        requests.setRequestTypes(new RequestTypes(requestTypeCode));
        final Headers headers = new Headers();
        headers.setInsertDate(new Date());
        headers.setCreateDateTime(DateUtils.toDate(requestHeader.getCreateDateTime()));
        headers.setGuid(requestUUID);
        headers.setPartnersByRecipientId(new Partners(recipientId));
        headers.setPartnersBySenderId(new Partners(senderId));
        if (initiatorId != null) {
            headers.setPartnersByInitiatorId(new Partners(initiatorId));
        }
        headers.setRequests(requests);
        requests.setHeaders(headers);

        // The request is saved before the header that refers to it.
        requestsDao.save(requests);
        headersDao.save(headers);
        return requests;
    }

    /**
     * Заголовок ответа: от ЕПШ тому, кто прислал запрос.
     */
    protected HeaderResponseType createResponseHeader(final HeaderRequestType requestHeader) {
        final Partners spgMerchant = partnersDao.getById(SPG_ID);
        final SystemType spgSender = new SystemType();
        spgSender.setId(spgMerchant.getPartnersKey());
        spgSender.setShortName(spgMerchant.getShortName());
        final HeaderResponseType responseHeader = new HeaderResponseType();
        responseHeader.setCreateDateTime(DateUtils.toXMLCalendar(new Date()));
        responseHeader.setResponseUUID(UUID.randomUUID().toString());
        responseHeader.setRecipient(requestHeader.getSender());
        responseHeader.setSender(spgSender);
        return responseHeader;
    }

    /**
     * Ответ сохраняется вместе с запросом (текст и числовой код результата). Если сам запрос был
     * отклонен до сохранения, ничего не сохраняется.
     */
    protected void storeResponse(final Requests requests, final JAXBElement<?> response, final ResultResponseType result) throws JAXBException, IOException {
        if (requests != null) {
            requests.setResponse(jaxbUtil.jaxbObjectToStr(response));
            requests.setMessageCode(Integer.parseInt(result.getResultCode()));
            requestsDao.update(requests);
        }
    }

    /**
     * Доменная ошибка с текстом сообщения по коду.
     */
    protected MerchantServiceException createException(final int code) {
        return messagesUtil.createException(getMessage(code));
    }
}
