/*
 * Registers a payment with an acquirer through a SOAP web-service client and redirects the browser
 * to the acquirer's payment form. init runs once after injection. It loads the gateway's own
 * partner record as the message sender and reads the prefix of the payment-status return URL. Each
 * registerPayment call builds a header, maps the transaction into payment details and adds a
 * return URL and an optional rating. It then points the shared client at the acquirer's endpoint
 * and checks the result before redirecting.
 */
package com.valritix.spg.ui.payment;

import com.valritix.schemas.spg.acquirer.service.v1.AcquirerServiceInterface;
import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.RatingInfoType;
import com.valritix.schemas.spg.service.common.v1.ResultResponseType;
import com.valritix.schemas.spg.service.common.v1.SystemType;
import com.valritix.schemas.spg.service.payment.details.v1.PaymentDetailsType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentAcquirerResponseType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentAcquirerResultType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentRequestType;
import com.valritix.spg.common.util.DateUtils;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.SystemProperties;
import com.valritix.spg.dbaccess.model.Transactions;
import com.valritix.spg.ui.exception.NoReturnUrlException;
import com.valritix.spg.ui.exception.NotSuccessAcquirerCall;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.xml.ws.BindingProvider;

import org.apache.commons.lang3.StringUtils;
import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.message.Message;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import org.dozer.Mapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.view.RedirectView;

/**
 * The paymentProcessor qualifier puts this bean into the list that PaymentContext scans, and the
 * bean name also makes it PaymentContext's fallback.
 */
@Component("defaultPaymentProcessor")
@Qualifier("paymentProcessor")
public class DefaultPaymentProcessor extends AbstractPaymentProcessor {

    /**
     * Sender block for every outgoing request, built once in init from the partner record with id
     * SPG.
     */
    private SystemType spgSender;

    private Partners spgMerchant;

    @Resource(name = "merchantDozerMapper")
    private Mapper merchantMapper;

    @Autowired
    private AcquirerServiceInterface acquirerServiceClient;

    /**
     * Prefix of the return URL, read in init. registerPayment appends the payment UUID straight
     * after it, so any separator before the UUID must already be in the stored property value.
     */
    private String PAYMENT_STATUS_URL;

    @Transactional
    @PostConstruct
    public void init() {
        spgMerchant = partnersDao.getById("SPG");
        spgSender = new SystemType();
        spgSender.setId(spgMerchant.getPartnersKey());
        spgSender.setShortName(spgMerchant.getShortName());

        SystemProperties property = systemPropertiesDao.getById("spg.merchant.ui.page.prefix.payment.status");
        PAYMENT_STATUS_URL = property.getValue();
    }

    @Override
    public View registerPayment(Partners acquirer, Transactions tx, HttpServletRequest request) {
        try {

            RegisterPaymentRequestType registerPaymentRequest = new RegisterPaymentRequestType();
            HeaderRequestType headerRequest = new HeaderRequestType();

            // A new random UUID and the current time are set on every call, so two calls for the
            // same transaction never share a request id.
            headerRequest.setRequestUUID(UUID.randomUUID().toString());
            headerRequest.setCreateDateTime(DateUtils.toXMLCalendar(new Date()));
            headerRequest.setSender(spgSender);
            SystemType recipient = new SystemType();
            recipient.setId(acquirer.getPartnersKey());
            recipient.setShortName(acquirer.getShortName());
            headerRequest.setRecipient(recipient);
            registerPaymentRequest.setRequestHeader(headerRequest);

            PaymentDetailsType paymentDetails = merchantMapper.map(tx, PaymentDetailsType.class);
            registerPaymentRequest.setPaymentDetails(paymentDetails);
            // Example: with prefix P, payment UUID U and acquirer key K, the return URL is P, then
            // U, then "&acquirerId=K".
            registerPaymentRequest.setReturnURL(new StringBuilder()
                    .append(PAYMENT_STATUS_URL)
                    .append(tx.getPaymentUuid())
                    .append("&").append("acquirerId")
                    .append("=")
                    .append(acquirer.getPartnersKey()).toString());

            // Rating info is sent only when the acquirer has a rating date; without one the
            // element stays unset, whatever the rating value.
            Date ratingDate = acquirer.getRatingDate();
            if (ratingDate != null) {
                RatingInfoType ratingInfo = new RatingInfoType();
                ratingInfo.setRating(acquirer.getRatingAsBigDecimal());
                ratingInfo.setRatingDate(DateUtils.toXMLCalendar(ratingDate));
                registerPaymentRequest.setRatingInfo(ratingInfo);
            }

            // The one injected client is pointed at this acquirer's endpoint before each call,
            // in the calling thread's own request context.
            Map<String, Object> requestContext = ((BindingProvider) acquirerServiceClient).getRequestContext();
            requestContext.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, acquirer.getServiceEndpointUrl());
            // The 60000 ms (one minute) receive timeout is set both on the conduit's HTTP policy
            // and in the request context.
            Client client = ClientProxy.getClient(acquirerServiceClient);
            HTTPConduit http = (HTTPConduit) client.getConduit();
            HTTPClientPolicy httpClientPolicy = new HTTPClientPolicy();
            httpClientPolicy.setReceiveTimeout(60000L);
            http.setClient(httpClientPolicy);
            requestContext.put(Message.RECEIVE_TIMEOUT, 60000L);

            RegisterPaymentAcquirerResponseType response = acquirerServiceClient.registerPayment(registerPaymentRequest);
            RegisterPaymentAcquirerResultType resultType = response.getResponseResult();
            ResultResponseType resultReponseType = resultType.getResult();
            String acquirerResultCode = resultReponseType.getResultCode();
            // Only result code "0" counts as success; any other code, including a missing one,
            // raises NotSuccessAcquirerCall with the acquirer's text.
            if (!"0".equals(acquirerResultCode)) {
                throw new NotSuccessAcquirerCall(acquirerResultCode, resultReponseType.getResultText());
            }
            String formUrl = resultType.getFormURL();
            // sendTransactionToBank runs only after a non-blank form URL comes back; a blank URL
            // raises NoReturnUrlException instead.
            if (StringUtils.isNotBlank(formUrl)) {
                sendTransactionToBank(tx, acquirer);
                return new RedirectView(formUrl);
            } else {
                throw new NoReturnUrlException();
            }
        } catch (NotSuccessAcquirerCall | NoReturnUrlException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String confirmPayment(Partners acquirer, Transactions transactions, HttpServletRequest request) {
        // nothing to do
        return null;
    }

    /**
     * Matches only when the acquirer's protocol is exactly "PROTOCOL"; a null protocol gives
     * false.
     */
    @Override
    public boolean isApplicable(Partners acquirer) {
        return "PROTOCOL".equals(acquirer.getProtocol());
    }
}
