/*
 * Asks the partner for the status of a payment that an earlier registration phase created, and
 * stores the exchange on this phase's result row. Subclasses supply only the expected status. run
 * loads the row by guid and finds the registration phase on the same partner. It builds and
 * records the request, calls the partner after prepareClient, then hands the response text, the
 * result and the status match to recordAnswer. Any exception goes to recordFailure, and the
 * finally block saves the row either way.
 */
package com.valritix.spg.user.service.phases;

import com.valritix.schemas.spg.acquirer.service.messages.v1.ObjectFactory;
import com.valritix.schemas.spg.acquirer.service.payment.status.v1.CheckPaymentStatusRequestType;
import com.valritix.schemas.spg.acquirer.service.payment.status.v1.CheckPaymentStatusResponseType;
import com.valritix.schemas.spg.acquirer.service.payment.status.v1.CheckPaymentStatusResultType;
import com.valritix.schemas.spg.service.common.v1.PaymentAcquirerStatusCode;
import com.valritix.spg.common.util.JAXBUtil;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.phases.PartnerTestResults;

import java.util.Date;

import javax.annotation.Resource;

/**
 * Стадия проверки статуса платежа: ЕПШ запрашивает у партнера статус платежа, зарегистрированного
 * в стадии регистрации (отклоненный платеж - стадия 0401, иначе 0301). Стадия выполнена, если
 * партнер ответил кодом "0" и статус платежа равен ожидаемому.
 */
public abstract class BaseCheckPaymentStatusePhaseTestRun extends AbstractPhaseTestRun {

    /**
     * Turns the request and response elements into the text kept on the result row.
     */
    @Resource
    private JAXBUtil jaxbUtil;

    /**
     * Wraps the request and response types in their root elements, which is what gets marshalled
     * to text.
     */
    private final ObjectFactory objectFactory = new ObjectFactory();

    /**
     * Статус, который партнер должен вернуть.
     */
    protected abstract PaymentAcquirerStatusCode getExpectedStatus();

    @Override
    public void run(String guid) {
        PartnerTestResults partnerTestResults = partnerTestResultsDao.getById(guid);
        Partners partners = partnerTestResults.getPartners();

        try {
            // A DECL expectation reads the payment of phase 0401, and any other status reads phase
            // 0301. For example, an expected APRP looks up 0301.
            String registerPhaseCode = PaymentAcquirerStatusCode.DECL.equals(getExpectedStatus()) ? "0401" : "0301";
            PartnerTestResults registerResult = partners.findByPhaseCode(registerPhaseCode);
            String paymentUUID = registerResult == null ? null : registerResult.getResourceId();
            // Both a missing registration row and a row with no resourceId end here. The catch
            // below records the failure, so the partner is never called without a payment.
            if (paymentUUID == null) {
                throw new IllegalStateException("Нет платежа стадии " + registerPhaseCode);
            }

            CheckPaymentStatusRequestType request = new CheckPaymentStatusRequestType();
            request.setRequestHeader(createHeader(partners));
            request.setPaymentUUID(paymentUUID);

            // Date and resourceId are set before the call, so a failed call still leaves them on
            // the row saved in finally.
            partnerTestResults.setTestDate(new Date());
            partnerTestResults.setResourceId(paymentUUID);
            partnerTestResults.setRequestText(jaxbUtil.jaxbObjectToStr(objectFactory.createCheckPaymentStatusRequest(request)));

            prepareClient(partners);
            CheckPaymentStatusResponseType res = acquirerServiceClient.checkPaymentStatus(request);
            CheckPaymentStatusResultType paymentStatusResult = res.getPaymentStatusResult();
            // Success needs a non-null payment status equal to the expected one, so a null status
            // counts as a mismatch. A null paymentStatusResult throws here and is recorded through
            // the catch.
            recordAnswer(partnerTestResults, jaxbUtil.jaxbObjectToStr(objectFactory.createCheckPaymentStatusResponse(res)),
                    paymentStatusResult.getResult(), paymentStatusResult.getPaymentStatus() != null
                            && getExpectedStatus().equals(paymentStatusResult.getPaymentStatus().getStatus()));
        } catch (Exception e) {
            recordFailure(partnerTestResults, e);
        } finally {
            // Runs on both paths, so the saved row holds what either recordAnswer or recordFailure
            // set.
            partnerTestResultsDao.update(partnerTestResults);
        }
    }
}
