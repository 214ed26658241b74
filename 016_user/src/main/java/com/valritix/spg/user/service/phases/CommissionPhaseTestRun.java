/*
 * Runs a commission-clarification test against one partner's acquirer service, using the partner
 * test result record named by the guid. It parses a classpath payment template, gives it a fresh
 * payment UUID and adds a header for the partner. It then sends the request through the inherited
 * SOAP client, redirected to the partner's endpoint, and stores request, response, result code and
 * text, plus a complete or error status. Once inside the try, the record is written back in
 * finally whether the call succeeds or throws.
 */
package com.valritix.spg.user.service.phases;

import com.valritix.schemas.spg.acquirer.service.clarify.commission.v1.ClarifyCommissionRequestType;
import com.valritix.schemas.spg.acquirer.service.clarify.commission.v1.ClarifyCommissionResponseType;
import com.valritix.schemas.spg.acquirer.service.clarify.commission.v1.ClarifyCommissionResultType;
import com.valritix.schemas.spg.acquirer.service.messages.v1.ObjectFactory;
import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.ResultResponseType;
import com.valritix.schemas.spg.service.payment.details.v1.PaymentDetailsType;
import com.valritix.spg.common.util.JAXBUtil;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.phases.PartnerTestResults;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;
import javax.xml.ws.BindingProvider;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Component;
import org.springframework.util.FileCopyUtils;

/**
 * PhasesContext collects beans carrying this qualifier, which is what makes code 02 dispatchable.
 */
@Qualifier("testPhase")
@Component
public class CommissionPhaseTestRun extends AbstractPhaseTestRun {
    @Resource
    private JAXBUtil jaxbUtil;
    @Resource(name = "paymentDetailXml")
    private ClassPathResource paymentDetailXml;
    /**
     * Supplies the root-element wrappers needed to marshal the request and response into stored
     * text.
     */
    private final ObjectFactory objectFactory = new ObjectFactory();

    @Override
    public String getCode() {
        return "02";
    }

    @Override
    public void run(String guid) {
        // The guid names a result record, and its partner supplies the header input and the
        // endpoint URL.
        PartnerTestResults partnerTestResults  = partnerTestResultsDao.getById(guid);
        Partners partners = partnerTestResults.getPartners();

        try {
            String paymentDetailsTypeXml = new String(FileCopyUtils.copyToByteArray(paymentDetailXml.getInputStream()), "UTF-8");
            PaymentDetailsType paymentDetailsType =
                    (PaymentDetailsType) jaxbUtil.stringToJaxbObject(paymentDetailsTypeXml, PaymentDetailsType.class);
            // A random payment UUID per run keeps payments built from the same template distinct.
            paymentDetailsType.setPaymentUUID(UUID.randomUUID().toString());

            ClarifyCommissionRequestType request = new ClarifyCommissionRequestType();
            HeaderRequestType header = createHeader(partners);
            request.setRequestHeader(header);
            request.setPaymentDetails(paymentDetailsType);

            // Date, resource id and request text are set before sending, so a failed call still
            // leaves them on the record for the report.
            partnerTestResults.setTestDate(new Date());
            partnerTestResults.setResourceId(header.getRequestUUID());
            partnerTestResults.setRequestText(jaxbUtil.jaxbObjectToStr(objectFactory.createClarifyCommissionRequest(request)));

            // change endpoint address
            Map<String, Object> requestContext = ((BindingProvider) acquirerServiceClient).getRequestContext();
            // The address lives in the shared client's request context, so it is set again from
            // the partner record on every run.
            requestContext.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, partners.getServiceEndpointUrl());
            Client client = ClientProxy.getClient(acquirerServiceClient);
            HTTPConduit http = (HTTPConduit) client.getConduit();
            // A fresh policy replaces the conduit's client settings, and its receive timeout
            // bounds the wait for the partner's reply.
            HTTPClientPolicy httpClientPolicy = new HTTPClientPolicy();
            httpClientPolicy.setReceiveTimeout(connectTimeout);
            http.setClient(httpClientPolicy);

            // make SOAP request
            ClarifyCommissionResponseType res = acquirerServiceClient.clarifyCommission(request);
            ClarifyCommissionResultType clarifyCommissionResult = res.getClarifyCommissionResult();
            ResultResponseType resultResponse = clarifyCommissionResult.getResult();
            partnerTestResults.setResponseText(jaxbUtil.jaxbObjectToStr(objectFactory.createClarifyCommissionResponse(res)));
            partnerTestResults.setResultCode(resultResponse.getResultCode());
            partnerTestResults.setResultText(resultResponse.getResultText());

            // Only result code "0" with an amount counts as complete. For example, code "0" with a
            // null amount, or any other code, marks the record as error.
            if ("0".equals(resultResponse.getResultCode()) && clarifyCommissionResult.getAmount() != null) {
                partnerTestResults.makeComplete();
            } else {
                partnerTestResults.makeError();
            }
        } catch (Exception e) {
            // Any failure, from template parsing to a timeout or a missing response part, marks
            // error. It also replaces the response text with the exception message, which may be
            // null.
            partnerTestResults.makeError();
            partnerTestResults.setResponseText(e.getMessage());
            LOGGER.error("Ошибка при выполнении испытания [{}]", getCode());
        } finally {
            partnerTestResultsDao.update(partnerTestResults);
        }
    }
}
