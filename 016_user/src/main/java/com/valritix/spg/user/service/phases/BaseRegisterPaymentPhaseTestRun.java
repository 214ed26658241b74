/*
 * Registers a fresh payment twice: first with the merchant service of the partner keyed SPG, as a
 * test portal, then with the partner's acquirer service. The exchange is kept on the phase's
 * result row. run parses the classpath template and gives it a random UUID and a return URL. It
 * then calls registerInSpg, which swaps in the portal header, and restores the partner's header
 * before the partner call. The UUID becomes resourceId, and the outcome depends on the partner's
 * result and on a non-blank form URL. A failure at any step goes to recordFailure, and finally
 * saves the row.
 */
package com.valritix.spg.user.service.phases;

import com.valritix.schemas.spg.acquirer.service.messages.v1.ObjectFactory;
import com.valritix.schemas.spg.merchant.service.v1.FaultResponse;
import com.valritix.schemas.spg.merchant.service.v1.MerchantServiceInterface;
import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.SystemType;
import com.valritix.schemas.spg.service.payment.details.v1.PaymentDetailsType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentAcquirerResponseType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentAcquirerResultType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentMerchantResponseType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentRequestType;
import com.valritix.spg.common.util.JAXBUtil;
import com.valritix.spg.dbaccess.dao.SystemPropertiesDao;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.phases.PartnerTestResults;

import java.util.Date;
import java.util.UUID;

import javax.annotation.Resource;
import javax.xml.ws.BindingProvider;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.io.ClassPathResource;
import org.springframework.util.FileCopyUtils;

/**
 * Стадия регистрации платежа: ЕПШ регистрирует у партнера платеж из шаблона paymentDetailXml с
 * новым paymentUUID. Сначала платеж регистрируется в самом ЕПШ, как платеж портала: запрос
 * registerPayment тестового портала в сервис ЕПШ. Идентификатор платежа сохраняется в resourceId
 * результата: по нему сервис ЕПШ находит результат, когда партнер присылает подтверждения этого
 * платежа (следующие стадии). Стадия выполнена, если партнер ответил кодом "0" и вернул адрес
 * платежной формы.
 */
public abstract class BaseRegisterPaymentPhaseTestRun extends AbstractPhaseTestRun {

    @Resource
    private JAXBUtil jaxbUtil;

    /**
     * Template XML, read and parsed again on every run, so each run starts from an unmodified
     * copy.
     */
    @Resource(name = "paymentDetailXml")
    private ClassPathResource paymentDetailXml;

    /**
     * Supplies the status-page prefix that starts the return URL.
     */
    @Resource
    private SystemPropertiesDao systemPropertiesDao;

    /**
     * Merchant-service client whose endpoint address is set in registerInSpg before each call.
     */
    @Resource(name = "merchantServiceClient")
    private MerchantServiceInterface merchantServiceClient;

    private final ObjectFactory objectFactory = new ObjectFactory();

    @Override
    public void run(String guid) {
        PartnerTestResults partnerTestResults = partnerTestResultsDao.getById(guid);
        Partners partners = partnerTestResults.getPartners();

        try {
            // Decoded explicitly as UTF-8, so the platform's default charset does not matter.
            String paymentDetailsTypeXml = new String(FileCopyUtils.copyToByteArray(paymentDetailXml.getInputStream()), "UTF-8");
            PaymentDetailsType paymentDetailsType =
                    (PaymentDetailsType) jaxbUtil.stringToJaxbObject(paymentDetailsTypeXml, PaymentDetailsType.class);
            // A new UUID each run, so a rerun registers a different payment from the one an
            // earlier run stored.
            String paymentUUID = UUID.randomUUID().toString();
            paymentDetailsType.setPaymentUUID(paymentUUID);

            RegisterPaymentRequestType request = new RegisterPaymentRequestType();
            request.setPaymentDetails(paymentDetailsType);
            // плательщик возвращается на страницу статуса платежа, как при оплате на страницах ЕПШ
            request.setReturnURL(systemPropertiesDao.getById("spg.merchant.ui.page.prefix.payment.status").getValue()
                    + paymentUUID + "&acquirerId=" + partners.getPartnersKey());
            // Must come before the next line. registerInSpg replaces the header with the test
            // portal's, and the next line puts the partner's header back for the acquirer call. If
            // registerInSpg throws, the partner is never called.
            registerInSpg(request);
            request.setRequestHeader(createHeader(partners));

            partnerTestResults.setTestDate(new Date());
            // Set before the partner call, so the UUID is on the saved row even when that call
            // fails.
            partnerTestResults.setResourceId(paymentUUID);
            partnerTestResults.setRequestText(jaxbUtil.jaxbObjectToStr(objectFactory.createRegisterPaymentRequest(request)));

            prepareClient(partners);
            RegisterPaymentAcquirerResponseType res = acquirerServiceClient.registerPayment(request);
            RegisterPaymentAcquirerResultType responseResult = res.getResponseResult();
            // A blank or missing form URL makes the check false even when the result code is good.
            recordAnswer(partnerTestResults, jaxbUtil.jaxbObjectToStr(objectFactory.createRegisterPaymentResponse(res)),
                    responseResult.getResult(), StringUtils.isNotBlank(responseResult.getFormURL()));
        } catch (Exception e) {
            recordFailure(partnerTestResults, e);
        } finally {
            partnerTestResultsDao.update(partnerTestResults);
        }
    }

    /**
     * Регистрация платежа в ЕПШ от имени тестового портала (адрес сервиса - у партнера "SPG").
     */
    private void registerInSpg(RegisterPaymentRequestType request) throws FaultResponse {
        // Both the header and the endpoint address for this call come from the partner row keyed
        // SPG.
        Partners spg = partnersDao.getById("SPG");
        HeaderRequestType header = createHeader(spg);
        SystemType portal = new SystemType();
        portal.setId("TEST_PORTAL");
        // The sender is replaced with the id TEST_PORTAL, so the merchant service records the
        // payment under that sender.
        header.setSender(portal);
        request.setRequestHeader(header);
        ((BindingProvider) merchantServiceClient).getRequestContext()
                .put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, spg.getServiceEndpointUrl());
        // Any result code other than "0" becomes an exception. run's catch records it, so a
        // payment the merchant service refused never reaches the partner.
        RegisterPaymentMerchantResponseType response = merchantServiceClient.registerPayment(request);
        if (!"0".equals(response.getResponseResult().getResult().getResultCode())) {
            throw new IllegalStateException("ЕПШ не зарегистрировал платеж: " + response.getResponseResult().getResult().getResultText());
        }
    }
}
