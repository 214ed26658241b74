/*
 * Sends one request asking the SPG merchant service to resend payment status information that was
 * not delivered earlier, limited to the APRI and APRP status codes. The header names the "RNIP"
 * partner as sender and the "SPG" partner as recipient. Both are loaded once in init, which must
 * run before doSchedule. The result code and text are only logged, nothing is stored, and any
 * exception is logged and not rethrown.
 */
package com.valritix.spg.quartz;

import com.valritix.schemas.spg.merchant.service.payment.status.v1.GetDeadPaymentsRequestType;
import com.valritix.schemas.spg.merchant.service.payment.status.v1.GetDeadPaymentsResponseType;
import com.valritix.schemas.spg.merchant.service.v1.MerchantServiceInterface;
import com.valritix.schemas.spg.service.common.v1.DeadPaymentStatusCode;
import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.SystemType;
import com.valritix.spg.common.util.DateUtils;
import com.valritix.spg.dbaccess.dao.PartnersDao;
import com.valritix.spg.dbaccess.model.Partners;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

import javax.annotation.PostConstruct;
import javax.xml.ws.BindingProvider;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class UndeliveredAggregatorRequestsScheduler {

    private final static Logger logger = LoggerFactory.getLogger(UndeliveredAggregatorRequestsScheduler.class);
    private int connectTimeout;

    @Autowired
    protected MerchantServiceInterface merchantService;
    
    @Autowired
    protected PartnersDao partnersDao;
    
    /**
     * Recipient and sender identities built in init and reused in every run's header.
     */
    private SystemType spgRecipient;
    private Partners spgMerchant;
    private SystemType rnipSender;
    private Partners rnipPartner;

    
    /**
     * If either getById call returns null, the following getPartnersKey throws and bean
     * initialization fails.
     */
    @PostConstruct
    @Transactional
    public void init() {

        spgMerchant = partnersDao.getById("SPG");
        spgRecipient = new SystemType();
        spgRecipient.setId(spgMerchant.getPartnersKey());
        spgRecipient.setShortName(spgMerchant.getShortName());
        
        rnipPartner = partnersDao.getById("RNIP");
        rnipSender = new SystemType();
        rnipSender.setId(rnipPartner.getPartnersKey());
        rnipSender.setShortName(rnipPartner.getShortName());
    }

    @Transactional
    public void doSchedule() {

        logger.debug("UndeliveredAggregatorRequestsScheduler job start.");

        try {
            GetDeadPaymentsRequestType request = new GetDeadPaymentsRequestType();
            HeaderRequestType header = new HeaderRequestType();
            header.setCreateDateTime(DateUtils.toXMLCalendar(new Date()));
            header.setRequestUUID(UUID.randomUUID().toString());
            header.setSender(rnipSender);
            header.setRecipient(spgRecipient);
            request.setRequestHeader(header);
            GetDeadPaymentsRequestType.DeadPaymentsParameters deadPaymentsParameters = new GetDeadPaymentsRequestType.DeadPaymentsParameters();
            // Only these two status codes are requested; other statuses are not part of the call.
            deadPaymentsParameters.getStatuses().add(DeadPaymentStatusCode.APRI);
            deadPaymentsParameters.getStatuses().add(DeadPaymentStatusCode.APRP);
            request.setDeadPaymentsParameters(deadPaymentsParameters);
            
            // адрес сервиса берём из данных партнёра SPG
            Map<String, Object> requestContext = ((BindingProvider) merchantService).getRequestContext();
            // The address comes from the SPG partner object loaded in init; it is not reloaded on
            // each run.
            requestContext.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, spgMerchant.getServiceEndpointUrl());

            Client client = ClientProxy.getClient(merchantService);
            HTTPConduit http = (HTTPConduit) client.getConduit();
            // A fresh policy replaces the conduit's current one, so only the receive timeout is
            // set from connectTimeout.
            HTTPClientPolicy httpClientPolicy = new HTTPClientPolicy();
            httpClientPolicy.setReceiveTimeout(connectTimeout);
            http.setClient(httpClientPolicy);

            logger.debug("Отправка обращения от Агрегатора начислений и предложений услуг (РНиП) по получению ранее не доставленной информации по состоянию распоряжений на платеж или зачислений");
            // If the response carries no result object, the logging below throws and the catch
            // block handles it.
            GetDeadPaymentsResponseType response = merchantService.getDeadPayments(request);

            logger.debug("Ответ на обращение получен. Ответ: '{} - {}'.",
                    response.getResult().getResultCode(),
                    response.getResult().getResultText());


        } catch (Exception e) {
            // The exception is swallowed, so the scheduler sees a normal return even when the call
            // fails.
            logger.error("UndeliveredAggregatorRequestsScheduler job end with error.");
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Called by configuration; until then the timeout stays 0.
     */
    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

}
