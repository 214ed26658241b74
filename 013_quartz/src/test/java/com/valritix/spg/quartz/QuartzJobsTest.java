/*
 * Runs each scheduled job from the Quartz context by calling its doSchedule() directly, then
 * checks what the job wrote to the database and what the stub services received. The commission
 * test runs its job twice, so the second run finds a stored commission to move into the history.
 * The two redelivery tests first queue an undelivered-requests row, either through the merchant
 * service's getDeadPayments or straight through the DAO, and then run the job. Before each
 * queueing step, closeQueue() marks every waiting request FINISHED, so findNext() returns the
 * test's own request. Reads happen inside inTx and touch the associations the tests need, so the
 * returned entities can be used after the transaction ends.
 */
package com.valritix.spg.quartz;

import static com.valritix.spg.merchant.MerchantServer.ACQUIRER;
import static com.valritix.spg.merchant.MerchantServer.CLIENT;
import static com.valritix.spg.merchant.MerchantServer.STUBS;
import static com.valritix.spg.merchant.MerchantServer.await;
import static com.valritix.spg.merchant.MerchantServer.partner;
import static com.valritix.spg.merchant.TestDatabase.JDBC;
import static com.valritix.spg.merchant.TestDatabase.endpoint;
import static com.valritix.spg.quartz.SpgServers.TRANSACTION_BLOCK;
import static com.valritix.spg.quartz.SpgServers.bean;
import static com.valritix.spg.quartz.SpgServers.inTx;
import static com.valritix.spg.quartz.SpgServers.nowhere;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valritix.schemas.spg.merchant.service.payment.status.v1.GetDeadPaymentsRequestType;
import com.valritix.schemas.spg.service.common.v1.DeadPaymentStatusCode;
import com.valritix.schemas.spg.service.common.v1.PaymentStatusCode;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentRequestType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentRequestType;
import com.valritix.spg.merchant.SpgMessages;
import com.valritix.spg.dbaccess.dao.CommissionsDao;
import com.valritix.spg.dbaccess.dao.PartnersDao;
import com.valritix.spg.dbaccess.dao.RequestsDao;
import com.valritix.spg.dbaccess.dao.TxConfirmationsDao;
import com.valritix.spg.dbaccess.dao.UndeliveredRequestsDao;
import com.valritix.spg.dbaccess.model.Commissions;
import com.valritix.spg.dbaccess.model.CommissionsHistory;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.TxConfirmations;
import com.valritix.spg.dbaccess.model.UndelRequestTxStatuses;
import com.valritix.spg.dbaccess.model.UndeliveredRequestStatuses;
import com.valritix.spg.dbaccess.model.UndeliveredRequests;
import com.valritix.spg.stubs.PortalService;
import com.valritix.spg.stubs.RnipService;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;

import ru.mirono.gisgmp.xsd._116.message.RequestMessageType;
import ru.mirono.gisgmp.xsd._116.pgu_importrequest.ImportRequestType;

/**
 * The three scheduled jobs, each run once or twice through doSchedule() of its bean as
 * spg-quartz-context.xml wires it, against the acquirer test service, SPG's merchant service
 * and the stand-ins ({@link SpgServers}).
 */
public class QuartzJobsTest {

    /**
     * The second partner key is made with a null second argument, the case the test's own comment
     * calls "without an endpoint"; after the first run it must have no stored commission.
     */
    @Test
    public void commissionPullStoresEachAcquirersCommissionAndKeepsTheFormerInTheHistory() {
        String acquirer = partner("ACQR", ACQUIRER, null);
        String withoutEndpoint = partner("ACQR", null, null);
        AcquirerReceiveCommissionCronScheduler job = bean("acquirerReceiveCommissionCronScheduler", AcquirerReceiveCommissionCronScheduler.class);

        // The first run finds no earlier commission for the acquirer, so no history row may be
        // linked to it.
        job.doSchedule();
        String firstHeader = inTx(context -> {
            Commissions commissions = context.getBean(CommissionsDao.class).getById(acquirer);
            // BigDecimal is compared with compareTo rather than equals, because equals also
            // compares scale: 6 and 6.00 are unequal by equals, but compareTo gives 0.
            assertEquals(0, new BigDecimal(6).compareTo(commissions.getPercent()));
            assertEquals("FIXED_PERCENT", commissions.getCommissionTypes().getCode());
            assertNull(commissions.getCommissionsHistory());
            String stored = context.getBean(RequestsDao.class).getById(commissions.getHeaders().getGuid()).getRequest();
            assertTrue(stored, stored.contains("receiveCommissionRequest") && stored.contains(acquirer));
            Partners partner = context.getBean(PartnersDao.class).getById(acquirer);
            // After one run the acquirer's counters read 1 total and 1 success, one request that
            // was answered.
            assertEquals(Long.valueOf(1), partner.getRequestQuantityTotal());
            assertEquals(Long.valueOf(1), partner.getRequestQuantitySuccess());
            // the seed's test acquirer is asked as well, the one without an endpoint is not
            assertNotNull(context.getBean(CommissionsDao.class).getById("TEST_ACQUIRER"));
            assertNull(context.getBean(CommissionsDao.class).getById(withoutEndpoint));
            // the rate the acquirer had before its 6 %
            commissions.setPercent(new BigDecimal(5));
            // The first run's header guid is returned from the transaction so the second run's
            // history row can be matched against it.
            return commissions.getHeaders().getGuid();
        });

        job.doSchedule();
        inTx(context -> {
            Commissions commissions = context.getBean(CommissionsDao.class).getById(acquirer);
            assertEquals(0, new BigDecimal(6).compareTo(commissions.getPercent()));
            assertNotNull(commissions.getUpdateDate());
            CommissionsHistory history = commissions.getCommissionsHistory();
            assertEquals(0, new BigDecimal(5).compareTo(history.getPercent()));
            assertEquals(acquirer, history.getCommissionId());
            // The history row points to the header of the request that produced the replaced rate,
            // not to the new one.
            assertEquals(firstHeader, history.getHeaderGuid());
            assertEquals("FIXED_PERCENT", history.getType());
            assertNull(history.getCommissionsHistory());
            // Each run stores its own request header, so the current commission's header must
            // differ from the first run's.
            assertTrue(!firstHeader.equals(commissions.getHeaders().getGuid()));
            Partners partner = context.getBean(PartnersDao.class).getById(acquirer);
            // The success counter goes from 1 to 2, once per doSchedule().
            assertEquals(Long.valueOf(2), partner.getRequestQuantitySuccess());
            // later runs need not ask it
            partner.setActive(false);
            return null;
        });
    }

    @Test
    public void deadPaymentsAreRequestedFromTheMerchantServiceOnBehalfOfRnip() throws Exception {
        // Waiting requests are closed first, so the next() call below can only return the row this
        // job queues.
        closeQueue();
        bean("undeliveredAggregatorRequestsScheduler", UndeliveredAggregatorRequestsScheduler.class).doSchedule();

        UndeliveredRequests queued = next();
        assertNotNull(queued);
        assertEquals("RNIP", queued.getPartners().getPartnersKey());
        // Both sides are TreeSets, so the check ignores the order in which the statuses were
        // stored.
        assertEquals(new TreeSet<>(Arrays.asList("APRI", "APRP")), statuses(queued));
    }

    @Test
    public void undeliveredConfirmationsAreSentAgainInBlocks() throws Exception {
        // The portal and the aggregator start at addresses where nothing listens, so every send
        // made at confirmation time ends DECL.
        String portal = partner("PORT", nowhere(), null);
        String aggregator = partner("AGGR", nowhere(), null);
        String acquirer = partner("ACQR", null, "BANKMOSCOW");
        String notification = partner("NTFS", STUBS + "/notification", null);
        // more payments than one block; their confirmations reach neither portal nor RNIP
        List<String> payments = new ArrayList<>();
        // With TRANSACTION_BLOCK = 2 the loop runs for i = 0, 1, 2, giving 3 payments, one more
        // than a block, so the job must go past its first page.
        for (int i = 0; i <= TRANSACTION_BLOCK; i++) {
            payments.add(paidButUndelivered(portal, aggregator, acquirer, notification));
        }
        UndeliveredRequestsScheduler job = bean("undeliveredRequestsScheduler", UndeliveredRequestsScheduler.class);

        // the portal asks again: it gets every confirmation, signed, from the stored data
        endpoint(portal, STUBS + "/sp");
        // The portal is pointed at the stub before queueing, so this run's resends reach it.
        String request = queue(portal, DeadPaymentStatusCode.APRP);
        job.doSchedule();
        assertFinished(request);
        // The received list is filtered by recipient, because it can also hold confirmations sent
        // to other portal keys.
        List<ConfirmPaymentRequestType> toPortal = PortalService.RECEIVED.all().stream()
                .filter(r -> r.getRequestHeader().getRecipient().getId().equals(portal)).collect(Collectors.toList());
        // Both lists are sorted, because the job's sending order need not match the registration
        // order.
        assertEquals(sorted(payments), sorted(toPortal.stream().map(r -> r.getPaymentInfo().getPaymentUUID())));
        for (String payment : payments) {
            TxConfirmations confirmation = confirmation(payment, acquirer);
            assertEquals(payment, "PSOK", confirmation.getTxConfirmSendStatusesBySendStatusSp().getCode());
            // Each confirmation must now hold the portal's reply with a result code of 0.
            assertTrue(confirmation.getResponseSp(), confirmation.getResponseSp().contains("resultCode>0<"));
        }
        for (ConfirmPaymentRequestType sent : toPortal) {
            assertEquals("SPG", sent.getRequestHeader().getSender().getId());
            assertEquals(PaymentStatusCode.APRP, sent.getPaymentInfo().getPaymentStatus().getStatus());
            // Every resent final payment carries the amount 100 and a signature.
            assertEquals(BigInteger.valueOf(100), sent.getPaymentInfo().getConfirmation().getFinalPayment().getAmount());
            assertNotNull(sent.getPaymentInfo().getConfirmation().getFinalPayment().getSignature());
        }

        // RNIP asks again: it gets the GIS GMP import of each payment
        endpoint(aggregator, STUBS + "/rnip");
        // The sender id is read from the acquirer's partner row and compared below with each
        // import message.
        String senderId = inTx(context -> context.getBean(PartnersDao.class).getById(acquirer).getSenderId());
        // The size before the run is kept, so only messages this run adds are counted.
        int before = RnipService.RECEIVED.all().size();
        request = queue(aggregator, DeadPaymentStatusCode.APRP);
        job.doSchedule();
        assertFinished(request);
        List<RequestMessageType> toRnip = RnipService.RECEIVED.all().subList(before, RnipService.RECEIVED.all().size()).stream()
                .map(m -> m.getMessageData().getAppData().getRequestMessage()).collect(Collectors.toList());
        // One import message is expected per payment: 3 here.
        assertEquals(payments.size(), toRnip.size());
        for (RequestMessageType sent : toRnip) {
            assertEquals(senderId, sent.getSenderIdentifier());
            // Every import must carry the same system identifier in its first document.
            assertEquals("1234567890", ((ImportRequestType) sent.getRequestMessageData().getValue()).getPackage()
                    .getDocument().get(0).getFinalPayment().getPaymentIdentificationData().getSystemIdentifier());
        }
        for (String payment : payments) {
            TxConfirmations confirmation = confirmation(payment, acquirer);
            assertEquals(payment, "PSOK", confirmation.getTxConfirmSendStatusesBySendStatusAggr().getCode());
            assertTrue(confirmation.getResponseAggr(), confirmation.getResponseAggr().contains("GISGMPTransferMsg"));
        }

        // a portal that still cannot be reached: the confirmation stays DECL with the reason, the
        // request is done with
        String unreachable = partner("PORT", nowhere(), null);
        // No aggregator is given, so paidButUndelivered waits only for the portal send to end
        // DECL.
        String payment = paidButUndelivered(unreachable, null, acquirer, notification);
        request = queue(unreachable, DeadPaymentStatusCode.APRP);
        job.doSchedule();
        // A failed resend still finishes the request; the failure is recorded on the confirmation
        // instead.
        assertFinished(request);
        TxConfirmations failed = confirmation(payment, acquirer);
        assertEquals("DECL", failed.getTxConfirmSendStatusesBySendStatusSp().getCode());
        // The portal send's response field holds the exception text of the failed send.
        assertTrue(failed.getResponseSp(), failed.getResponseSp().contains("Exception"));
        assertNotNull(failed.getUpdateDate());

        // a request of a partner that is neither portal nor aggregator ends in ERROR with the reason
        closeQueue();
        // The row is saved directly through the DAO with status NEW for the acquirer's key.
        // closeQueue() just before makes it the only row the job can take.
        String guid = inTx(context -> {
            UndeliveredRequests undelivered = new UndeliveredRequests();
            undelivered.setGuid(UUID.randomUUID().toString());
            undelivered.setInsertDate(new Date());
            undelivered.setPartners(context.getBean(PartnersDao.class).getById(acquirer));
            undelivered.setUndeliveredRequestStatuses(new UndeliveredRequestStatuses("NEW"));
            context.getBean(UndeliveredRequestsDao.class).save(undelivered);
            return undelivered.getGuid();
        });
        job.doSchedule();
        inTx(context -> {
            UndeliveredRequests undelivered = context.getBean(UndeliveredRequestsDao.class).getById(guid);
            assertEquals("ERROR", undelivered.getUndeliveredRequestStatuses().getCode());
            // The error text names the partner key the job could not handle.
            assertTrue(undelivered.getErrorText(), undelivered.getErrorText().contains(acquirer));
            return null;
        });
    }

    private static List<String> sorted(List<String> values) {
        return sorted(values.stream());
    }

    /**
     * Sorting puts the expected and received paymentUUID lists into a common order before
     * assertEquals compares them.
     */
    private static List<String> sorted(Stream<String> values) {
        return values.sorted().collect(Collectors.toList());
    }

    // ===== the queue of undelivered requests =====

    /** Closes the requests earlier runs left waiting, so the job takes the one the test queues. */
    private static void closeQueue() throws Exception {
        // A single JDBC update moves every NEW row to FINISHED, whatever partner it belongs to.
        JDBC.update("UPDATE undelivered_requests SET undelivered_request_statuses_id = ? WHERE undelivered_request_statuses_id = ?",
                "FINISHED", "NEW");
    }

    /** The request the job takes next, with what the tests read of it. */
    private static UndeliveredRequests next() {
        // findNext() runs inside the transaction, and the partner key and status codes are read
        // there so they stay readable after inTx returns.
        return inTx(context -> {
            UndeliveredRequests next = context.getBean(UndeliveredRequestsDao.class).findNext();
            // When the queue is empty, null is returned and no association is touched.
            if (next != null) {
                next.getPartners().getPartnersKey();
                next.getUndelRequestTxStatuseses().forEach(s -> s.getTxStatuses().getCode());
            }
            return next;
        });
    }

    private static Set<String> statuses(UndeliveredRequests request) {
        Set<String> codes = new TreeSet<>();
        // The codes are collected into a TreeSet, so a duplicate status counts once and the set
        // compares equal whatever the stored order.
        for (UndelRequestTxStatuses status : request.getUndelRequestTxStatuseses()) {
            codes.add(status.getTxStatuses().getCode());
        }
        return codes;
    }

    /** The partner asks the merchant service for its undelivered confirmations; the request queued. */
    private static String queue(String partner, DeadPaymentStatusCode status) throws Exception {
        // The queue is closed first, so next() below returns the request this call creates and not
        // one left by an earlier run.
        closeQueue();
        GetDeadPaymentsRequestType request = new GetDeadPaymentsRequestType();
        request.setRequestHeader(SpgMessages.header(partner, null));
        request.setDeadPaymentsParameters(new GetDeadPaymentsRequestType.DeadPaymentsParameters());
        request.getDeadPaymentsParameters().getStatuses().add(status);
        // A result code of "0" means the merchant service accepted the request and queued it.
        assertEquals("0", CLIENT.getDeadPayments(request).getResult().getResultCode());
        UndeliveredRequests queued = next();
        // This guards against picking another partner's row: the queued request must belong to the
        // asking partner.
        assertEquals(partner, queued.getPartners().getPartnersKey());
        return queued.getGuid();
    }

    private static void assertFinished(String request) {
        inTx(context -> {
            UndeliveredRequests undelivered = context.getBean(UndeliveredRequestsDao.class).getById(request);
            // The error text is the assertion message, so a failure shows why the job did not
            // finish the request.
            assertEquals(undelivered.getErrorText(), "FINISHED", undelivered.getUndeliveredRequestStatuses().getCode());
            assertNull(undelivered.getErrorText());
            assertNotNull(undelivered.getUpdateDate());
            return null;
        });
    }

    // ===== payments through the merchant service =====

    /**
     * A payment the portal registers (RNIP's part taken by the aggregator, if any) and the
     * acquirer confirms APRP with the FinalPayment of the acquirer test service; the portal and
     * the aggregator cannot be reached, so both sends end DECL. The paymentUUID.
     */
    private static String paidButUndelivered(String portal, String aggregator, String acquirer, String notification) throws Exception {
        // The registration's own paymentUUID is taken from the request before sending, since the
        // later calls and the return value need it.
        RegisterPaymentRequestType registration = SpgMessages.registerRequest(portal, aggregator, notification);
        String paymentUUID = registration.getPaymentDetails().getPaymentUUID();
        assertEquals("0", CLIENT.registerPayment(registration).getResponseResult().getResult().getResultCode());
        assertEquals("0", CLIENT.confirmPayment(SpgMessages.confirmRequest(acquirer, paymentUUID,
                PaymentStatusCode.APRP, SpgMessages.acquirerFinalPayment(acquirer, paymentUUID))).getResponseResult().getResultCode());
        // The sends to the portal and the aggregator happen after confirmPayment returns, so the
        // test polls until their statuses settle on DECL.
        await("the sends of " + paymentUUID, () -> {
            TxConfirmations confirmation = confirmation(paymentUUID, acquirer);
            // A missing confirmation row keeps the wait going; with a null aggregator, only the
            // portal status is checked.
            return confirmation != null && "DECL".equals(confirmation.getTxConfirmSendStatusesBySendStatusSp().getCode())
                    && (aggregator == null || "DECL".equals(confirmation.getTxConfirmSendStatusesBySendStatusAggr().getCode()));
        });
        return paymentUUID;
    }

    /** The APRP confirmation of the payment, with its send statuses. */
    private static TxConfirmations confirmation(String paymentUUID, String acquirer) {
        return inTx(context -> {
            // The latest confirmation with status APRP is read for this payment and acquirer.
            TxConfirmations confirmation = context.getBean(TxConfirmationsDao.class).getLatestConfirmation(paymentUUID, acquirer, "APRP");
            if (confirmation != null) {
                // Both send-status codes are read inside the transaction so callers can use them
                // after inTx returns.
                confirmation.getTxConfirmSendStatusesBySendStatusSp().getCode();
                confirmation.getTxConfirmSendStatusesBySendStatusAggr().getCode();
            }
            return confirmation;
        });
    }
}
