/*
 * Shared base for phases in which the gateway calls the partner's AcquirerServiceInterface. init
 * loads the "SPG" partner once and keeps it as the sender for every header. prepareClient points
 * the injected client at the partner's address with a receive timeout; it has to run before each
 * call, or the client keeps the previous address. createHeader builds the request header.
 * recordAnswer or recordFailure then writes the outcome into the PartnerTestResults.
 */
package com.valritix.spg.user.service.phases;

import com.valritix.schemas.spg.acquirer.service.v1.AcquirerServiceInterface;
import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.ResultResponseType;
import com.valritix.schemas.spg.service.common.v1.SystemType;
import com.valritix.spg.common.util.DateUtils;
import com.valritix.spg.dbaccess.dao.PartnerTestResultsDao;
import com.valritix.spg.dbaccess.dao.PartnersDao;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.phases.PartnerTestResults;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.xml.ws.BindingProvider;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.transaction.annotation.Transactional;

/**
 * Основа стадий тестирования, в которых ЕПШ сам обращается к сервису тестируемого партнера
 * (AcquirerServiceInterface по адресу Partners.serviceEndpointUrl).
 */
public abstract class AbstractPhaseTestRun implements PhaseTestRun {

    /**
     * The logger is named after this class, so every subclass logs under it.
     */
    protected static final Logger LOGGER = LoggerFactory.getLogger(AbstractPhaseTestRun.class);

    @Resource
    protected PartnerTestResultsDao partnerTestResultsDao;

    @Resource
    protected PartnersDao partnersDao;

    /**
     * prepareClient changes this proxy's request context and conduit, and those settings stay on
     * it until the next prepareClient.
     */
    @Resource(name = "acquirerServiceClient")
    protected AcquirerServiceInterface acquirerServiceClient;

    /**
     * Время ожидания ответа партнера, мс.
     */
    @Value("${spg.test.phases.connect.timeout}")
    protected long connectTimeout;

    /**
     * Отправитель всех запросов - сам ЕПШ (партнер "SPG").
     */
    private SystemType spgSender;

    @Transactional
    @PostConstruct
    public void init() {
        // The "SPG" row is read once after injection. Later changes to its key or short name are
        // not seen by this bean.
        Partners spg = partnersDao.getById("SPG");
        spgSender = new SystemType();
        spgSender.setId(spg.getPartnersKey());
        spgSender.setShortName(spg.getShortName());
    }

    /**
     * Заголовок запроса к партнеру: новый идентификатор запроса, текущее время, отправитель ЕПШ.
     */
    protected HeaderRequestType createHeader(Partners recipient) {
        HeaderRequestType header = new HeaderRequestType();
        // Each header gets a fresh random request UUID.
        header.setRequestUUID(UUID.randomUUID().toString());
        header.setCreateDateTime(DateUtils.toXMLCalendar(new Date()));
        // Every header shares the same sender object built in init.
        header.setSender(spgSender);
        SystemType recipientSystem = new SystemType();
        recipientSystem.setId(recipient.getPartnersKey());
        recipientSystem.setShortName(recipient.getShortName());
        header.setRecipient(recipientSystem);
        return header;
    }

    /**
     * Направляет клиента на сервис партнера и задает время ожидания ответа.
     */
    protected void prepareClient(Partners partners) {
        Map<String, Object> requestContext = ((BindingProvider) acquirerServiceClient).getRequestContext();
        // This address overrides the client's configured one for every later call on this proxy.
        requestContext.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, partners.getServiceEndpointUrl());
        Client client = ClientProxy.getClient(acquirerServiceClient);
        HTTPConduit http = (HTTPConduit) client.getConduit();
        // A new policy replaces the conduit's earlier one, so every field except the receive
        // timeout takes HTTPClientPolicy defaults.
        HTTPClientPolicy httpClientPolicy = new HTTPClientPolicy();
        // The value is in milliseconds and limits how long the client waits for the partner's
        // answer, not how long it takes to connect.
        httpClientPolicy.setReceiveTimeout(connectTimeout);
        http.setClient(httpClientPolicy);
    }

    /**
     * Ответ партнера в результате стадии: стадия выполнена, если код "0" и ответ принят
     * (accepted), иначе - ошибка.
     */
    protected void recordAnswer(PartnerTestResults partnerTestResults, String responseText,
                                ResultResponseType result, boolean accepted) {
        // The response, code and text are stored whether the phase completes or not.
        partnerTestResults.setResponseText(responseText);
        partnerTestResults.setResultCode(result.getResultCode());
        partnerTestResults.setResultText(result.getResultText());
        // The comparison is exact and null-safe. Code "0" with accepted false gives an error, code
        // "00" gives an error, and a null code gives an error without throwing.
        if ("0".equals(result.getResultCode()) && accepted) {
            partnerTestResults.makeComplete();
        } else {
            partnerTestResults.makeError();
        }
    }

    /**
     * Сбой стадии: ошибка с текстом исключения вместо ответа.
     */
    protected void recordFailure(PartnerTestResults partnerTestResults, Exception e) {
        // The exception's message stands in for the response text, which may be null if the
        // exception has no message.
        partnerTestResults.makeError();
        partnerTestResults.setResponseText(e.getMessage());
        // getCode is the concrete phase's code, so the log shows which phase failed.
        LOGGER.error("Ошибка при выполнении испытания [" + getCode() + "]", e);
    }
}
