/*
 * Drives each operation of the merchant service end to end through MerchantServer's shared CLIENT.
 * Each test creates fresh partners with partner(), sends messages built by SpgMessages and checks
 * the result codes. It then reads what the service stored through the DAOs of the webapp's context
 * inside inTx, which works only when CONTEXT is set, that is when no war is configured. Sends the
 * service makes after answering, to the portal, RNIP and the notification system, are polled with
 * await and awaitSent instead of being asserted at once. The stubs' static RECEIVED recorders
 * outlive each test, so lookups filter by payment UUID or take the latest entry.
 */
package com.valritix.spg.merchant;

import static com.valritix.spg.merchant.MerchantServer.CLIENT;
import static com.valritix.spg.merchant.MerchantServer.await;
import static com.valritix.spg.merchant.MerchantServer.inTx;
import static com.valritix.spg.merchant.MerchantServer.partner;
import static com.valritix.spg.merchant.SpgMessages.acquirerFinalPayment;
import static com.valritix.spg.merchant.SpgMessages.checkRequest;
import static com.valritix.spg.merchant.SpgMessages.confirmRequest;
import static com.valritix.spg.merchant.SpgMessages.deadPaymentsRequest;
import static com.valritix.spg.merchant.SpgMessages.header;
import static com.valritix.spg.merchant.SpgMessages.income;
import static com.valritix.spg.merchant.SpgMessages.registerRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valritix.schemas.spg.merchant.service.payment.status.v1.CheckPaymentStatusResponseType;
import com.valritix.schemas.spg.merchant.service.register.commission.v1.RegisterCommissionRequestType;
import com.valritix.schemas.spg.service.common.v1.PaymentStatusCode;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentRequestType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmationType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentMerchantResponseType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentRequestType;
import com.valritix.spg.dbaccess.dao.PartnersDao;
import com.valritix.spg.dbaccess.dao.RequestsDao;
import com.valritix.spg.dbaccess.dao.TransactionsDao;
import com.valritix.spg.dbaccess.dao.TxCommissionsDao;
import com.valritix.spg.dbaccess.dao.TxConfirmationsDao;
import com.valritix.spg.dbaccess.dao.TxStatusesHistoryDao;
import com.valritix.spg.dbaccess.dao.UndeliveredRequestsDao;
import com.valritix.spg.dbaccess.model.Transactions;
import com.valritix.spg.dbaccess.model.TxConfirmations;
import com.valritix.spg.stubs.PayerNotificationService;
import com.valritix.spg.stubs.PortalService;
import com.valritix.spg.stubs.RnipService;

import java.math.BigDecimal;

import org.junit.Test;

import ru.gosuslugi.smev.rev120315.BaseMessageType;
import ru.mirono.gisgmp.xsd._116.message.RequestMessageType;
import ru.mirono.gisgmp.xsd._116.pgu_importrequest.ImportRequestType;

/**
 * The merchant service's jobs, one test each, through a CXF client of the endpoint of the war.
 */
public class MerchantServiceJobsTest {

    @Test
    public void registerPaymentStoresThePaymentAndAnswersItsPage() throws Exception {
        // A partner whose endpoint starts with "/" gets the STUBS base put in front of it by
        // partner(), so the portal's and notifier's sends reach the stubs; each call makes a new
        // random key, so tests share no partner rows.
        String portal = partner("PORT", "/sp", null);
        String notification = partner("NTFS", "/notification", null);
        // The portal is the sender, "RNIP" the initiator and the new partner the notification
        // system; the stored initiator resolves to "RNIP", so a partner with that key must already
        // exist in the database.
        RegisterPaymentRequestType request = registerRequest(portal, "RNIP", notification);
        String paymentUUID = request.getPaymentDetails().getPaymentUUID();

        // Result code "0" is the success answer that every later check of this test assumes.
        RegisterPaymentMerchantResponseType response = CLIENT.registerPayment(request);
        assertEquals("0", response.getResponseResult().getResult().getResultCode());
        // The form URL is a fixed base plus the payment UUID; it does not take the Jetty port of
        // MerchantServer, which is chosen freely.
        assertEquals("http://127.0.0.1:8080/ui/payment-start.html?paymentUUID=" + paymentUUID,
                response.getResponseResult().getFormURL());
        // The answer is addressed back to the sender of the request, here the portal.
        assertEquals(portal, response.getResponseHeader().getRecipient().getId());

        // The reads run inside one transaction of the webapp's context, so lazy associations such
        // as the headers' partners and the supplier's accounts can still be navigated; only the
        // stored request text leaves the lambda.
        String stored = inTx(context -> {
            Transactions tx = context.getBean(TransactionsDao.class).getById(paymentUUID);
            assertEquals("REGS", tx.getTxStatuses().getCode());
            assertNotNull(tx.getInsertDate());
            // The 15000 sent as a BigInteger by registerRequest is stored unchanged as a Long,
            // without rescaling.
            assertEquals(Long.valueOf(15000), tx.getAmount());
            assertEquals("Штраф ГИБДД", tx.getClientDescriptionText());
            assertEquals("http://127.0.0.1/portal/back", tx.getSpReturnUrl());
            assertEquals(portal, tx.getHeaders().getPartnersBySenderId().getPartnersKey());
            assertEquals("RNIP", tx.getHeaders().getPartnersByInitiatorId().getPartnersKey());
            assertEquals("7707089101", tx.getTxSupplierOrgInfos().getInn());
            // registerRequest sends exactly one account and one contact, so iterator().next() on
            // these sets yields the only element.
            assertEquals("044583001", tx.getTxSupplierOrgInfos().getAccountses().iterator().next().getBanks().getBik());
            assertEquals(notification, tx.getPayerInfos().getPartners().getPartnersKey());
            assertEquals("MAIL", tx.getPayerInfos().getPayerContactses().iterator().next().getPayerContactKinds().getCode());
            assertEquals("fine", tx.getAdditionalDataValueByName("PAYMENT"));
            assertEquals("18810000000000000000", tx.getMainSupplierBillIdLists().iterator().next().getMainSupplierBillId());
            // The stored request is found by the header's request UUID, which header() draws
            // afresh for every message.
            return context.getBean(RequestsDao.class).getById(request.getRequestHeader().getRequestUUID()).getRequest();
        });
        // The stored text is expected to hold the whole SOAP message, envelope included, not just
        // the payment details.
        assertTrue(stored, stored.contains(paymentUUID) && stored.contains("Envelope"));

        // the same request again, then an unknown sender
        assertEquals("40005", CLIENT.registerPayment(request).getResponseResult().getResult().getResultCode());
        // The sender key matches no partner row, and no initiator is sent.
        RegisterPaymentRequestType unknown = registerRequest("NO-SUCH-PORTAL", null, notification);
        RegisterPaymentMerchantResponseType refused = CLIENT.registerPayment(unknown);
        assertEquals("40006", refused.getResponseResult().getResult().getResultCode());
        // A refused registration carries no form URL.
        assertNull(refused.getResponseResult().getFormURL());
    }

    @Test
    public void checkPaymentStatusAnswersTheStoredStatus() throws Exception {
        String portal = partner("PORT", "/sp", null);
        RegisterPaymentRequestType registration = registerRequest(portal, null, partner("NTFS", "/notification", null));
        String paymentUUID = registration.getPaymentDetails().getPaymentUUID();
        // The registration only sets up the payment; its answer is checked in the test above.
        CLIENT.registerPayment(registration);

        CheckPaymentStatusResponseType response = CLIENT.checkPaymentStatus(checkRequest(portal, paymentUUID));
        assertEquals("0", response.getResponseResult().getResultCode());
        assertEquals(paymentUUID, response.getPaymentInfo().getPaymentUUID());
        // Straight after registration the stored status is REGS.
        assertEquals(PaymentStatusCode.REGS, response.getPaymentInfo().getPaymentStatus().getStatus());
        // No acquirer has confirmed yet, so there is no confirmation to return.
        assertNull(response.getPaymentInfo().getConfirmation());

        // An unknown payment UUID gets 40014 and no payment info at all.
        CheckPaymentStatusResponseType unknown = CLIENT.checkPaymentStatus(checkRequest(portal, "no-such-payment"));
        assertEquals("40014", unknown.getResponseResult().getResultCode());
        assertNull(unknown.getPaymentInfo());
    }

    @Test
    public void getDeadPaymentsQueuesOneRequestAtATime() throws Exception {
        String portal = partner("PORT", "/sp", null);
        // The answer comes at once; the request itself is queued as an undelivered-requests row
        // with status NEW for the portal.
        assertEquals("0", CLIENT.getDeadPayments(deadPaymentsRequest(portal)).getResult().getResultCode());
        assertTrue(inTx(context -> context.getBean(UndeliveredRequestsDao.class).isExistByPartnerIdAndStatus(portal, "NEW")));

        // A second request while the first is still NEW is refused with 40019.
        assertEquals("40019", CLIENT.getDeadPayments(deadPaymentsRequest(portal)).getResult().getResultCode());
    }

    @Test
    public void confirmPaymentStoresTheStatusesAndSendsThemOn() throws Exception {
        String portal = partner("PORT", "/sp", null);
        String aggregator = partner("AGGR", "/rnip", null);
        // The acquirer gets no endpoint, only a protocol value; confirmations are sent by it, not
        // to it.
        String acquirer = partner("ACQR", null, "BANKMOSCOW");
        RegisterPaymentRequestType registration = registerRequest(portal, aggregator, partner("NTFS", "/notification", null));
        String paymentUUID = registration.getPaymentDetails().getPaymentUUID();
        CLIENT.registerPayment(registration);

        // PROC carries no confirmation body; APRP carries the FinalPayment that
        // AcquirerServiceImpl returns for this payment.
        assertEquals("0", confirm(acquirer, paymentUUID, PaymentStatusCode.PROC, null));
        assertEquals("0", confirm(acquirer, paymentUUID, PaymentStatusCode.APRP, acquirerFinalPayment(acquirer, paymentUUID)));
        // awaitSent returns once the portal send status is PSOK; the aggregator's send status is
        // then checked on the same row.
        TxConfirmations aprp = awaitSent(paymentUUID, acquirer, "APRP");
        assertEquals("PSOK", aprp.getTxConfirmSendStatusesBySendStatusAggr().getCode());
        // The stored amount is 100, not the 15000 given at registration.
        assertEquals(Long.valueOf(100), aprp.getPaymentConfirms().getPaymentInfos().getAmount());
        // after APRP the bank may not go back to PROC
        assertEquals("40018", confirm(acquirer, paymentUUID, PaymentStatusCode.PROC, null));

        // the portal got the confirmation signed, RNIP the import, the payer the notice
        ConfirmPaymentRequestType toPortal = PortalService.RECEIVED.all().stream()
                .filter(r -> paymentUUID.equals(r.getPaymentInfo().getPaymentUUID())
                        && r.getPaymentInfo().getPaymentStatus().getStatus() == PaymentStatusCode.APRP).findFirst().get();
        assertNotNull(toPortal.getPaymentInfo().getConfirmation().getFinalPayment().getSignature());
        // Takes the latest message the RNIP stub received.
        BaseMessageType toRnip = RnipService.RECEIVED.last();
        RequestMessageType rnipRequest = toRnip.getMessageData().getAppData().getRequestMessage();
        // The import's sender identifier is the acquirer's sender_id, which partner() built as
        // "SND" plus the last eight characters of its key.
        assertEquals(inTx(context -> context.getBean(PartnersDao.class).getById(acquirer).getSenderId()), rnipRequest.getSenderIdentifier());
        assertEquals("1234567890", ((ImportRequestType) rnipRequest.getRequestMessageData().getValue()).getPackage()
                .getDocument().get(0).getFinalPayment().getPaymentIdentificationData().getSystemIdentifier());
        // Notices are told apart by the SpID that registerRequest set to "payer-" plus the payment
        // UUID.
        await("payer notice", () -> PayerNotificationService.RECEIVED.all().stream()
                .anyMatch(n -> ("payer-" + paymentUUID).equals(n.getNotificationInfo().getSpID())));

        // DECL of the same payment cancels the stored confirmation
        assertEquals("0", confirm(acquirer, paymentUUID, PaymentStatusCode.DECL, acquirerFinalPayment(acquirer, paymentUUID)));
        // The DECL row is the latest confirmation for this status and is read only after its
        // portal send reached PSOK.
        TxConfirmations decl = awaitSent(paymentUUID, acquirer, "DECL");
        assertEquals("2", decl.getPaymentConfirms().getChangeStatusMeaning());
        // The cancelling confirmation stores an amount of 0 where APRP stored 100.
        assertEquals(Long.valueOf(0), decl.getPaymentConfirms().getPaymentInfos().getAmount());
        // The status and history checks share one transaction; null is returned only because inTx
        // needs a result.
        inTx(context -> {
            assertEquals("DECL", context.getBean(TransactionsDao.class).getById(paymentUUID).getTxStatuses().getCode());
            // Each former status is checked with its own one-element array, so a missing one is
            // named in the assertion message.
            for (String former : new String[]{"REGS", "PROC", "APRP"}) {
                assertTrue(former, context.getBean(TxStatusesHistoryDao.class).hasTransactionStatuses(paymentUUID, new String[]{former}));
            }
            return null;
        });

        // APRI of another payment: the income goes to the portal signed
        RegisterPaymentRequestType second = registerRequest(portal, aggregator, partner("NTFS", "/notification", null));
        // A fresh payment, still in REGS, receives the APRI.
        String secondUUID = second.getPaymentDetails().getPaymentUUID();
        CLIENT.registerPayment(second);
        assertEquals("0", confirm(acquirer, secondUUID, PaymentStatusCode.APRI, income("7777")));
        // For APRI the stored row holds income confirms instead of payment confirms, which
        // awaitSent loads.
        TxConfirmations aprIncome = awaitSent(secondUUID, acquirer, "APRI");
        assertEquals("7777", aprIncome.getIncomeConfirms().getPaymentInfoses().iterator().next().getSystemIdentifier());
        // Takes the latest message the portal stub received, expected to be the signed income.
        assertNotNull(PortalService.RECEIVED.last().getPaymentInfo().getConfirmation().getIncome().getSignature());
        await("payer notice of the income", () -> PayerNotificationService.RECEIVED.all().stream()
                .anyMatch(n -> ("payer-" + secondUUID).equals(n.getNotificationInfo().getSpID())));

        // checkPaymentStatus now answers the stored income with its confirmation
        CheckPaymentStatusResponseType status = CLIENT.checkPaymentStatus(checkRequest(portal, secondUUID));
        assertEquals(PaymentStatusCode.APRI, status.getPaymentInfo().getPaymentStatus().getStatus());
        assertEquals(acquirer, status.getPaymentInfo().getAcquirer().getId());
        assertEquals("7777", status.getPaymentInfo().getConfirmation().getIncome().getIncomeRows().getIncomeRow().get(0)
                .getPaymentIdentificationData().getSystemIdentifier());
    }

    @Test
    public void registerCommissionStoresTheCommissionThatConfirmationCounts() throws Exception {
        String portal = partner("PORT", "/sp", null);
        // The acquirer has no endpoint, only the protocol value "PROTOCOL".
        String acquirer = partner("ACQR", null, "PROTOCOL");
        RegisterPaymentRequestType registration = registerRequest(portal, null, partner("NTFS", "/notification", null));
        String paymentUUID = registration.getPaymentDetails().getPaymentUUID();
        CLIENT.registerPayment(registration);

        RegisterCommissionRequestType request = new RegisterCommissionRequestType();
        // The commission is sent by the acquirer, with no initiator.
        request.setRequestHeader(header(acquirer, null));
        request.setPaymentUUID(paymentUUID);
        request.setAmount(new BigDecimal("12.50"));
        assertEquals("0", CLIENT.registerCommission(request).getResponseResult().getResultCode());
        // compareTo instead of equals, since BigDecimal.equals also compares scale: 12.50 and 12.5
        // are unequal to equals but compare as 0.
        assertEquals(0, new BigDecimal("12.50").compareTo(inTx(context ->
                context.getBean(TxCommissionsDao.class).getByPartnerAndTx(acquirer, paymentUUID).getAmount())));

        // Confirming the payment with APRP is what adds the registered commission to the
        // acquirer's total.
        assertEquals("0", confirm(acquirer, paymentUUID, PaymentStatusCode.APRP, acquirerFinalPayment(acquirer, paymentUUID)));
        // The acquirer is new and has only this commission, so its total is expected to be exactly
        // 12.50.
        assertEquals(0, new BigDecimal("12.50").compareTo(inTx(context ->
                context.getBean(PartnersDao.class).getById(acquirer).getComAmountTotal())));
    }

    /** Confirms the status of the payment as the acquirer; the result code. */
    static String confirm(String acquirer, String paymentUUID, PaymentStatusCode code, ConfirmationType confirmation) throws Exception {
        // Builds the request with confirmRequest and returns only the result code, leaving the
        // checks to the caller.
        return CLIENT.confirmPayment(confirmRequest(acquirer, paymentUUID, code, confirmation)).getResponseResult().getResultCode();
    }

    /** The confirmation of the status once SPG has sent it to the portal (send status PSOK). */
    static TxConfirmations awaitSent(String paymentUUID, String acquirer, String status) throws Exception {
        // Each poll opens its own transaction and reads the latest confirmation's portal send
        // status; await gives up after 300 polls 100 ms apart.
        await(status + " sent", () -> "PSOK".equals(inTx(context -> context.getBean(TxConfirmationsDao.class)
                .getLatestConfirmation(paymentUUID, acquirer, status).getTxConfirmSendStatusesBySendStatusSp().getCode())));
        // Reloads the row in a new transaction once it is sent, so the row the caller reads
        // reflects the final send statuses.
        return inTx(context -> {
            TxConfirmations confirmation = context.getBean(TxConfirmationsDao.class).getLatestConfirmation(paymentUUID, acquirer, status);
            // what the assertions read, loaded while the session is open
            confirmation.getTxConfirmSendStatusesBySendStatusAggr().getCode();
            // A row holds either payment confirms (APRP, DECL) or income confirms (APRI); e.g. the
            // APRI call of the test above takes the else branch.
            if (confirmation.getPaymentConfirms() != null) {
                confirmation.getPaymentConfirms().getPaymentInfos().getAmount();
            } else {
                confirmation.getIncomeConfirms().getPaymentInfoses().size();
            }
            return confirmation;
        });
    }
}
