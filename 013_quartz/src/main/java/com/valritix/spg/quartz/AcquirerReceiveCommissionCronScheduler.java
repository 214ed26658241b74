/*
 * Periodically asks each partner picked for a commission refresh for its current commission and
 * saves what comes back. init must run first: it loads the "SPG" partner, which every request
 * names as sender. For each partner, doSchedule builds a header and points the one shared
 * web-service client at that partner's endpoint. It serializes the request, sends it, and passes
 * any returned commission to storeCommissions. That method saves the raw exchange and either
 * creates the partner's commission row or archives its old values into a chained history row
 * before overwriting it.
 */
package com.valritix.spg.quartz;

import com.valritix.schemas.spg.acquirer.service.receive.commission.v1.ReceiveCommissionRequestType;
import com.valritix.schemas.spg.acquirer.service.receive.commission.v1.ReceiveCommissionResponseType;
import com.valritix.schemas.spg.acquirer.service.v1.AcquirerServiceInterface;
import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.SystemType;
import com.valritix.spg.common.util.DateUtils;
import com.valritix.spg.common.util.JAXBUtil;
import com.valritix.spg.dbaccess.dao.CommissionsDao;
import com.valritix.spg.dbaccess.dao.CommissionsHistoryDao;
import com.valritix.spg.dbaccess.dao.HeadersDao;
import com.valritix.spg.dbaccess.dao.PartnersDao;
import com.valritix.spg.dbaccess.dao.RequestsDao;
import com.valritix.spg.dbaccess.model.Commissions;
import com.valritix.spg.dbaccess.model.CommissionsHistory;
import com.valritix.spg.dbaccess.model.Headers;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.Requests;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.xml.ws.BindingProvider;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import org.dozer.Mapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class AcquirerReceiveCommissionCronScheduler {

    private final static Logger logger = LoggerFactory.getLogger(AcquirerReceiveCommissionCronScheduler.class);
    /**
     * Wraps request and response objects as JAXB elements so jaxbUtil can turn them into XML
     * strings, which are kept with the stored commission.
     */
    private final com.valritix.schemas.spg.acquirer.service.messages.v1.ObjectFactory objectFactory = new com.valritix.schemas.spg.acquirer.service.messages.v1.ObjectFactory();

    @Resource
    private CommissionsDao commissionsDao;

    @Resource
    private CommissionsHistoryDao commissionsHistoryDao;

    @Resource
    private HeadersDao headersDao;

    @Resource
    protected RequestsDao requestsDao;

    @Resource
    private Mapper mapper;

    @Resource
    private JAXBUtil jaxbUtil;

    /**
     * One client proxy serves every partner, so the endpoint address and HTTP policy set in the
     * loop stay on it until the next partner overwrites them.
     */
    @Resource(name = "acquirerServiceClient")
    private AcquirerServiceInterface acquirerServiceClient;

    /**
     * Built once in init from the "SPG" partner and reused as the sender in every request header.
     */
    private SystemType spgSender;

    private Partners spgMerchant;
    
    /**
     * Comes from setConnectTimeout and is applied as the HTTP receive timeout on each call.
     */
    private int connectTimeout;

    /**
     * Field injection finishes before this runs, so partnersDao is already set even though it is
     * declared further down. If getById("SPG") returns null, the getPartnersKey call throws and
     * bean initialization fails.
     */
    @PostConstruct
    @Transactional
    public void init() {
        spgMerchant = partnersDao.getById("SPG");
        spgSender = new SystemType();
        spgSender.setId(spgMerchant.getPartnersKey());
        spgSender.setShortName(spgMerchant.getShortName());
    }

    @Resource
    private PartnersDao partnersDao;

    /**
     * Запрашивает комиссию у каждого контрагента из списка на обновление
     * и сохраняет полученные ставки
     */
    @Transactional
    public void doSchedule() {

        logger.debug("AcquirerReceiveCommissionCronScheduler job start.");

        try {
            List<Partners> partners = partnersDao.findPartnersToUpdateCommissions();
            if (!partners.isEmpty()) {
                for (Partners partner : partners) {
                    // The inner try isolates each partner, so an error from one partner does not
                    // stop the rest of the loop.
                    try {
                        //Формирование запроса
                        ReceiveCommissionRequestType request = new ReceiveCommissionRequestType();
                        HeaderRequestType header = new HeaderRequestType();
                        header.setCreateDateTime(DateUtils.toXMLCalendar(new Date()));
                        // This UUID also becomes the Requests key and the Headers guid in
                        // storeCommissions, which ties the stored rows to the message that was
                        // sent.
                        header.setRequestUUID(UUID.randomUUID().toString());
                        header.setSender(spgSender);
                        SystemType recipient = new SystemType();
                        recipient.setId(partner.getPartnersKey());
                        recipient.setShortName(partner.getShortName());
                        header.setRecipient(recipient);
                        request.setRequestHeader(header);
                
                        // The request is serialized before sending so that the exact XML sent can
                        // be stored next to the response.
                        String stringRequest = jaxbUtil.jaxbObjectToStr(objectFactory.createReceiveCommissionRequest(request));

                        // адрес сервиса берём из данных контрагента
                        Map<String, Object> requestContext = ((BindingProvider) acquirerServiceClient).getRequestContext();
                        requestContext.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, partner.getServiceEndpointUrl());

                        // A new HTTPClientPolicy replaces the conduit's existing one, so for this
                        // call only the receive timeout is set and the other client settings take
                        // their default values.
                        Client client = ClientProxy.getClient(acquirerServiceClient);
                        HTTPConduit http = (HTTPConduit) client.getConduit();
                        HTTPClientPolicy httpClientPolicy = new HTTPClientPolicy();
                        httpClientPolicy.setReceiveTimeout(connectTimeout);
                        http.setClient(httpClientPolicy);

                        logger.debug("Отправка запроса на получение комиссии");
                        
                        // The total counter goes up before the call, so failed attempts are
                        // counted too. The success counter goes up only after a commission has
                        // been stored.
                        partner.increaseRequestQuantityTotal();
                        //Cобственно отправка запроса
                        ReceiveCommissionResponseType response = acquirerServiceClient.receiveCommission(request);

                        logger.debug("Запрос на обновление комиссии получен");

                        // A response with no commission is neither stored nor counted as a
                        // success. A null result object throws here and is caught below.
                        if (response.getReceiveCommissionResult().getCommission() != null) {
                            
                            String stringResponse = jaxbUtil.jaxbObjectToStr(objectFactory.createReceiveCommissionResponse(response));

                            storeCommissions(response, partner, stringRequest, stringResponse, header);
                            
                            partner.increaseRequestQuantitySuccess();
                        }
                    } catch (Throwable e) {
                        // Throwable is caught, not just Exception, so even errors are logged for
                        // this partner alone. Because the exception is the last argument, SLF4J
                        // logs its stack trace after filling the single placeholder.
                        logger.error("Could not receive commission for partner {}", partner.getPartnersKey(), e);
                    }
                }
            } else {
                logger.debug("Not partners were found to receive commissions");
            }
            logger.debug("AcquirerReceiveCommissionCronScheduler job end.");
        } catch (Exception e) {
            // Reached only by failures outside the per-partner try, such as the partner query.
            logger.error("AcquirerReceiveCommissionCronScheduler job end with error.");
            logger.error(e.getMessage(), e);
        }
    }
    
    /**
     * Writes the audit rows first, then inserts or updates the partner's single commission row,
     * which is keyed by the partner key.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
    private void storeCommissions(ReceiveCommissionResponseType response, Partners partner, String stringRequest, String stringResponse, HeaderRequestType requestHeader) {

        logger.debug("Сохранение комиссии");
        
        final String partnerId = partner.getPartnersKey();
        
        Requests requests = new Requests();
        requests.setInsertDate(new Date());
        requests.setCreateDateTime(DateUtils.toDate(requestHeader.getCreateDateTime()));
        requests.setRequest(stringRequest);
        requests.setResponse(stringResponse);
        requests.setRequestsKey(requestHeader.getRequestUUID());
        requests.makeReceiveCommission();

        Headers headers = new Headers();
        headers.setInsertDate(new Date());
        headers.setCreateDateTime(DateUtils.toDate(requestHeader.getCreateDateTime()));
        headers.setGuid(requestHeader.getRequestUUID());
        // Both partners are referenced by key through new Partners objects, not through loaded
        // entities.
        headers.setPartnersByRecipientId(new Partners(partnerId));
        headers.setPartnersBySenderId(new Partners(spgMerchant.getPartnersKey()));
        
        headers.setRequests(requests);

        // requests is saved before headers because headers refers to it.
        requestsDao.save(requests);
        headersDao.save(headers);

        Commissions commissions = commissionsDao.getById(partnerId);
        // The first commission for a partner is built by mapping the response directly, with no
        // history link.
        if (commissions == null) {
            commissions = mapper.map(response.getReceiveCommissionResult().getCommission(), Commissions.class);
            commissions.setHeaders(headers);
            commissions.setPartners(new Partners(partnerId));
            commissions.setCommissionsKey(partnerId);
            commissions.setInsertDate(new Date());
            commissionsDao.save(commissions);
        } else {
            // Copies the current values before they are overwritten. The copy keeps the previous
            // history link, so the rows form a chain from newest to oldest. For example, the
            // second response creates H1 pointing to null, and the third creates H2 pointing to
            // H1. A null getHeaders or getCommissionTypes throws, and nothing for this partner is
            // stored.
            CommissionsHistory history = new CommissionsHistory();
            history.setAmount(commissions.getAmount());
            history.setPercent(commissions.getPercent());
            history.setMaxAmount(commissions.getMaxAmount());
            history.setMinAmount(commissions.getMinAmount());
            history.setCommissionId(commissions.getCommissionsKey());
            history.setInsertDate(commissions.getInsertDate());
            history.setUpdateDate(commissions.getUpdateDate());
            history.setCommissionId(commissions.getCommissionsKey());
            history.setGuid(UUID.randomUUID().toString());
            history.setHeaderGuid(commissions.getHeaders().getGuid());
            history.setCommissionsHistory(commissions.getCommissionsHistory());
            history.setType(commissions.getCommissionTypes().getCode());
            commissionsHistoryDao.save(history);

            // Mapping into the existing instance overwrites the mapped fields with values from the
            // response, keeping the key and insert date.
            mapper.map(response.getReceiveCommissionResult().getCommission(), commissions);
            commissions.setCommissionsHistory(history);
            commissions.setUpdateDate(new Date());

            commissions.setHeaders(headers);
            commissionsDao.update(commissions);
        }
    }

    /**
     * Called by configuration; until then the timeout stays 0.
     */
    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

}
