package com.valritix.spg.report.service.operation;

import com.valritix.schemas.report.service.common.v1.HeaderType;
import com.valritix.schemas.report.service.common.v1.InitiatorType;
import com.valritix.schemas.report.service.messages.v1.ObjectFactory;
import com.valritix.schemas.report.service.types.v1.ResultType;
import com.valritix.schemas.report.service.v1.FaultResponse;
import com.valritix.spg.common.util.DateUtils;
import com.valritix.spg.dbaccess.dao.report.RpHeadersDao;
import com.valritix.spg.dbaccess.dao.report.RpRepErrorsDao;
import com.valritix.spg.dbaccess.dao.report.RpRequestTypesDao;
import com.valritix.spg.dbaccess.dao.report.RpRequestsDao;
import com.valritix.spg.dbaccess.model.report.RpHeaders;
import com.valritix.spg.dbaccess.model.report.RpRepErrors;
import com.valritix.spg.dbaccess.model.report.RpRequests;
import com.valritix.spg.report.service.exception.ReportServiceException;
import com.valritix.spg.report.service.util.RpRepErrorsUtil;

import java.io.StringWriter;
import java.util.Date;
import java.util.UUID;

import javax.annotation.Resource;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.ws.WebServiceContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Общая часть операций сервиса отчетов: журнал запросов (RP_REQUESTS, RP_HEADERS), заголовок
 * ответа и ошибки из справочника RP_REP_ERRORS
 */
public abstract class BaseOperation {
    private static final Logger LOGGER = LoggerFactory.getLogger(BaseOperation.class);

    /**
     * Отправитель ответов сервиса - ЕПШ
     */
    protected static final String SPG_SENDER_ID = "SPG";

    protected ResultType SUCCESS;
    protected ResultType RESULT_SYSTEM_EXCEPTION;
    protected ReportServiceException DUPLICATE_REQUEST_RESULT;
    protected FaultResponse FAULT_SYSTEM_EXCEPTION;

    @Resource
    protected RpRequestsDao rpRequestsDao;

    @Resource
    protected RpHeadersDao rpHeadersDao;

    @Resource
    protected RpRequestTypesDao rpRequestTypesDao;

    @Resource
    protected RpRepErrorsDao rpRepErrorsDao;

    @Resource
    protected RpRepErrorsUtil rpRepErrorsUtil;

    protected ObjectFactory messagesObjectFactory = new ObjectFactory();

    private JAXBContext jaxbContext;

    /**
     * Общие константы ответов; вызывается из init() операций
     */
    protected void initBase() throws JAXBException {
        SUCCESS = rpRepErrorsUtil.createResult(getRpRepError(0));
        RESULT_SYSTEM_EXCEPTION = rpRepErrorsUtil.createResult(getRpRepError(50001));
        DUPLICATE_REQUEST_RESULT = rpRepErrorsUtil.createException(getRpRepError(50002));
        FAULT_SYSTEM_EXCEPTION = rpRepErrorsUtil.createFault(getRpRepError(90001));
        jaxbContext = JAXBContext.newInstance(ObjectFactory.class);
    }

    /**
     * Возвращает объект ошибки по ее коду
     *
     * @param repErrorCode код ошибки
     * @return объект ошибки
     */
    protected RpRepErrors getRpRepError(int repErrorCode) {
        return rpRepErrorsDao.getById(repErrorCode);
    }

    /**
     * Текст запроса, сохраненный интерцептором ReceiveInInterceptor
     */
    protected String getRequestString(WebServiceContext context) {
        return (String) context.getMessageContext().get("requestString");
    }

    /**
     * Сохраняет запрос и его заголовок в отдельной транзакции, чтобы запись о запросе осталась и
     * при откате основной
     *
     * @param requestHeader   заголовок запроса
     * @param requestString   текст запроса
     * @param requestTypeCode вид запроса (RP_REQUEST_TYPES)
     * @return сохраненный запрос
     * @throws ReportServiceException запрос с таким headerUUID уже был обработан
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
    protected RpRequests storeRequest(HeaderType requestHeader, String requestString, String requestTypeCode) throws ReportServiceException {
        final String headerUUID = requestHeader.getHeaderUUID();
        if (rpRequestsDao.getById(headerUUID) != null) { // Дубликат запроса
            LOGGER.error("Дублирующий запрос - запрос с идентификатором headerUUID='{}' уже был обработан системой.", headerUUID);
            throw DUPLICATE_REQUEST_RESULT;
        }
        final Date now = new Date();
        RpRequests requests = new RpRequests();
        requests.setGuid(headerUUID);
        requests.setInsertDate(now);
        requests.setRequest(requestString);
        requests.setRpRequestTypes(rpRequestTypesDao.getById(requestTypeCode));
        rpRequestsDao.save(requests);
        storeHeader(requestHeader, requests, now);
        return requests;
    }

    /**
     * Заголовок ответа: новый идентификатор, текущее время, отправитель - ЕПШ
     */
    protected HeaderType createResponseHeader() {
        HeaderType responseHeader = new HeaderType();
        responseHeader.setHeaderUUID(UUID.randomUUID().toString());
        responseHeader.setCreateDateTime(DateUtils.toXMLCalendar(new Date()));
        InitiatorType sender = new InitiatorType();
        sender.setId(SPG_SENDER_ID);
        responseHeader.setSender(sender);
        return responseHeader;
    }

    /**
     * Сохраняет ответ при запросе и заголовок ответа; запрос, отклоненный до сохранения (null),
     * не сохраняется
     */
    protected void storeResponse(RpRequests requests, HeaderType responseHeader, JAXBElement<?> response) throws JAXBException {
        if (requests == null) {
            return;
        }
        StringWriter writer = new StringWriter();
        Marshaller marshaller = jaxbContext.createMarshaller();
        marshaller.marshal(response, writer);
        requests.setResponse(writer.toString());
        requests = rpRequestsDao.update(requests);
        storeHeader(responseHeader, requests, new Date());
    }

    /**
     * Сохраняет заголовок запроса или ответа при запросе
     */
    private void storeHeader(HeaderType header, RpRequests requests, Date insertDate) {
        RpHeaders headers = new RpHeaders();
        headers.setGuid(header.getHeaderUUID());
        headers.setInsertDate(insertDate);
        headers.setCreateDateTime(DateUtils.toDate(header.getCreateDateTime()));
        // A request without a sender is still logged.
        if (header.getSender() != null) {
            headers.setSenderId(header.getSender().getId());
        }
        headers.setRpRequests(requests);
        rpHeadersDao.save(headers);
    }
}
