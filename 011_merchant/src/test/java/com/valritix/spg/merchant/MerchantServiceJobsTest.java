package com.valritix.spg.merchant;

import static com.valritix.spg.merchant.MerchantServer.CLIENT;
import static com.valritix.spg.merchant.MerchantServer.header;
import static com.valritix.spg.merchant.MerchantServer.inTx;
import static com.valritix.spg.merchant.MerchantServer.partner;
import static com.valritix.spg.merchant.MerchantServer.registerRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valritix.schemas.spg.merchant.service.payment.status.v1.CheckPaymentStatusRequestType;
import com.valritix.schemas.spg.merchant.service.payment.status.v1.CheckPaymentStatusResponseType;
import com.valritix.schemas.spg.merchant.service.payment.status.v1.GetDeadPaymentsRequestType;
import com.valritix.schemas.spg.merchant.service.register.commission.v1.RegisterCommissionRequestType;
import com.valritix.schemas.spg.service.common.v1.DeadPaymentStatusCode;
import com.valritix.schemas.spg.service.common.v1.PaymentStatusCode;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentMerchantResponseType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentRequestType;
import com.valritix.spg.dbaccess.dao.RequestsDao;
import com.valritix.spg.dbaccess.dao.TransactionsDao;
import com.valritix.spg.dbaccess.dao.TxCommissionsDao;
import com.valritix.spg.dbaccess.dao.UndeliveredRequestsDao;
import com.valritix.spg.dbaccess.model.Transactions;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * The merchant service's jobs, one test each, through a CXF client of the endpoint of the war.
 */
public class MerchantServiceJobsTest {

    @Test
    public void registerPaymentStoresThePaymentAndAnswersItsPage() throws Exception {
        String portal = partner("PORT", "/sp", null);
        String notification = partner("NTFS", "/notification", null);
        RegisterPaymentRequestType request = registerRequest(portal, "RNIP", notification);
        String paymentUUID = request.getPaymentDetails().getPaymentUUID();

        RegisterPaymentMerchantResponseType response = CLIENT.registerPayment(request);
        assertEquals("0", response.getResponseResult().getResult().getResultCode());
        assertEquals("http://127.0.0.1:8080/ui/payment-start.html?paymentUUID=" + paymentUUID,
                response.getResponseResult().getFormURL());
        assertEquals(portal, response.getResponseHeader().getRecipient().getId());

        String stored = inTx(context -> {
            Transactions tx = context.getBean(TransactionsDao.class).getById(paymentUUID);
            assertEquals("REGS", tx.getTxStatuses().getCode());
            assertEquals(Long.valueOf(15000), tx.getAmount());
            assertEquals("Штраф ГИБДД", tx.getClientDescriptionText());
            assertEquals("http://127.0.0.1/portal/back", tx.getSpReturnUrl());
            assertEquals(portal, tx.getHeaders().getPartnersBySenderId().getPartnersKey());
            assertEquals("RNIP", tx.getHeaders().getPartnersByInitiatorId().getPartnersKey());
            assertEquals("7707089101", tx.getTxSupplierOrgInfos().getInn());
            assertEquals("044583001", tx.getTxSupplierOrgInfos().getAccountses().iterator().next().getBanks().getBik());
            assertEquals(notification, tx.getPayerInfos().getPartners().getPartnersKey());
            assertEquals("MAIL", tx.getPayerInfos().getPayerContactses().iterator().next().getPayerContactKinds().getCode());
            assertEquals("fine", tx.getAdditionalDataValueByName("PAYMENT"));
            assertEquals("18810000000000000000", tx.getMainSupplierBillIdLists().iterator().next().getMainSupplierBillId());
            return context.getBean(RequestsDao.class).getById(request.getRequestHeader().getRequestUUID()).getRequest();
        });
        assertTrue(stored, stored.contains(paymentUUID) && stored.contains("Envelope"));

        // the same request again, then an unknown sender
        assertEquals("40005", CLIENT.registerPayment(request).getResponseResult().getResult().getResultCode());
        RegisterPaymentRequestType unknown = registerRequest("NO-SUCH-PORTAL", null, notification);
        RegisterPaymentMerchantResponseType refused = CLIENT.registerPayment(unknown);
        assertEquals("40006", refused.getResponseResult().getResult().getResultCode());
        assertNull(refused.getResponseResult().getFormURL());
    }

    @Test
    public void checkPaymentStatusAnswersTheStoredStatus() throws Exception {
        String portal = partner("PORT", "/sp", null);
        RegisterPaymentRequestType registration = registerRequest(portal, null, partner("NTFS", "/notification", null));
        String paymentUUID = registration.getPaymentDetails().getPaymentUUID();
        CLIENT.registerPayment(registration);

        CheckPaymentStatusResponseType response = CLIENT.checkPaymentStatus(checkRequest(portal, paymentUUID));
        assertEquals("0", response.getResponseResult().getResultCode());
        assertEquals(paymentUUID, response.getPaymentInfo().getPaymentUUID());
        assertEquals(PaymentStatusCode.REGS, response.getPaymentInfo().getPaymentStatus().getStatus());
        assertNull(response.getPaymentInfo().getConfirmation());

        CheckPaymentStatusResponseType unknown = CLIENT.checkPaymentStatus(checkRequest(portal, "no-such-payment"));
        assertEquals("40014", unknown.getResponseResult().getResultCode());
        assertNull(unknown.getPaymentInfo());
    }

    @Test
    public void getDeadPaymentsQueuesOneRequestAtATime() throws Exception {
        String portal = partner("PORT", "/sp", null);
        assertEquals("0", CLIENT.getDeadPayments(deadPaymentsRequest(portal)).getResult().getResultCode());
        assertTrue(inTx(context -> context.getBean(UndeliveredRequestsDao.class).isExistByPartnerIdAndStatus(portal, "NEW")));

        assertEquals("40019", CLIENT.getDeadPayments(deadPaymentsRequest(portal)).getResult().getResultCode());
    }

    @Test
    public void registerCommissionStoresTheCommission() throws Exception {
        String portal = partner("PORT", "/sp", null);
        String acquirer = partner("ACQR", null, "PROTOCOL");
        RegisterPaymentRequestType registration = registerRequest(portal, null, partner("NTFS", "/notification", null));
        String paymentUUID = registration.getPaymentDetails().getPaymentUUID();
        CLIENT.registerPayment(registration);

        RegisterCommissionRequestType request = new RegisterCommissionRequestType();
        request.setRequestHeader(header(acquirer, null));
        request.setPaymentUUID(paymentUUID);
        request.setAmount(new BigDecimal("12.50"));
        assertEquals("0", CLIENT.registerCommission(request).getResponseResult().getResultCode());
        assertEquals(0, new BigDecimal("12.50").compareTo(inTx(context ->
                context.getBean(TxCommissionsDao.class).getByPartnerAndTx(acquirer, paymentUUID).getAmount())));
    }

    static CheckPaymentStatusRequestType checkRequest(String portal, String paymentUUID) {
        CheckPaymentStatusRequestType request = new CheckPaymentStatusRequestType();
        request.setRequestHeader(header(portal, null));
        request.setPaymentUUID(paymentUUID);
        return request;
    }

    static GetDeadPaymentsRequestType deadPaymentsRequest(String sender) {
        GetDeadPaymentsRequestType request = new GetDeadPaymentsRequestType();
        request.setRequestHeader(header(sender, null));
        GetDeadPaymentsRequestType.DeadPaymentsParameters parameters = new GetDeadPaymentsRequestType.DeadPaymentsParameters();
        parameters.getStatuses().add(DeadPaymentStatusCode.APRP);
        parameters.getStatuses().add(DeadPaymentStatusCode.APRI);
        request.setDeadPaymentsParameters(parameters);
        return request;
    }
}
