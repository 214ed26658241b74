/*
 * Checks the refusals the merchant service answers before it stores anything, each by its result
 * code, using partners made by MerchantServer.partner and messages from SpgMessages. One test
 * seeds partner_test_results directly through JDBC to put an acquirer under test and then checks
 * which phase a PROC completes. The last test builds a second CXF client at CLIENT's own address
 * that carries the webapp's merchantSecurityHandler bean, so it needs CONTEXT and runs only
 * without a configured war.
 */
package com.valritix.spg.merchant;

import static com.valritix.spg.merchant.MerchantServer.CLIENT;
import static com.valritix.spg.merchant.MerchantServer.inTx;
import static com.valritix.spg.merchant.MerchantServer.partner;
import static com.valritix.spg.merchant.SpgMessages.checkRequest;
import static com.valritix.spg.merchant.SpgMessages.confirmRequest;
import static com.valritix.spg.merchant.SpgMessages.deadPaymentsRequest;
import static com.valritix.spg.merchant.SpgMessages.header;
import static com.valritix.spg.merchant.SpgMessages.registerRequest;
import static com.valritix.spg.merchant.TestDatabase.JDBC;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valritix.schemas.spg.merchant.service.register.commission.v1.RegisterCommissionRequestType;
import com.valritix.schemas.spg.merchant.service.v1.MerchantServiceInterface;
import com.valritix.schemas.spg.service.common.v1.PaymentStatusCode;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentRequestType;
import com.valritix.spg.dbaccess.dao.TransactionsDao;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.Handler;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.junit.Test;

/**
 * The rules the merchant service's operations check before they store anything, and a client
 * built as SPG's own wars build theirs (merchantSecurityHandler: signed, schema-checked messages).
 */
public class MerchantServiceRulesTest {

    @Test
    public void registrationIsRefusedToNonPortalsTwiceRegisteredPaymentsAndUnknownNotificationSystems() throws Exception {
        String portal = partner("PORT", "/sp", null);
        String notification = partner("NTFS", "/notification", null);
        String acquirer = partner("ACQR", null, null);
        // An acquirer sending a registration is refused with 40001.
        assertEquals("40001", registrationResult(registerRequest(acquirer, null, notification)));

        RegisterPaymentRequestType request = registerRequest(portal, null, notification);
        assertEquals("0", registrationResult(request));
        // A new header gives the same payment a new request UUID, so this is a second registration
        // of the payment rather than a repeat of the request, and it gets 40002.
        request.setRequestHeader(header(portal, null));
        assertEquals("40002", registrationResult(request));

        RegisterPaymentRequestType unknownSystem = registerRequest(portal, null, "NO-SUCH-SYSTEM");
        // 40003 for a notification system that is not a partner.
        assertEquals("40003", registrationResult(unknownSystem));
        // The refused payment must not have been stored at all.
        assertNull(inTx(context -> context.getBean(TransactionsDao.class).getById(unknownSystem.getPaymentDetails().getPaymentUUID())));
    }

    @Test
    public void otherOperationsCheckTheirSenderAndPayment() throws Exception {
        String portal = partner("PORT", "/sp", null);
        String acquirer = partner("ACQR", null, null);
        RegisterPaymentRequestType registration = registerRequest(portal, null, partner("NTFS", "/notification", null));
        CLIENT.registerPayment(registration);
        String paymentUUID = registration.getPaymentDetails().getPaymentUUID();

        // another portal's payment is not found for it
        assertEquals("40014", CLIENT.checkPaymentStatus(checkRequest(partner("PORT", "/sp", null), paymentUUID))
                .getResponseResult().getResultCode());
        // commissions come from acquirers, for known payments
        RegisterCommissionRequestType commission = new RegisterCommissionRequestType();
        commission.setRequestHeader(header(portal, null));
        commission.setPaymentUUID(paymentUUID);
        commission.setAmount(BigDecimal.ONE);
        // 40007 while the sender is a portal; the payment is known here, so only the sender is at
        // fault.
        assertEquals("40007", CLIENT.registerCommission(commission).getResponseResult().getResultCode());
        commission.setRequestHeader(header(acquirer, null));
        commission.setPaymentUUID(UUID.randomUUID().toString());
        // With the acquirer as sender but a random payment UUID the answer is 40014.
        assertEquals("40014", CLIENT.registerCommission(commission).getResponseResult().getResultCode());
        // undelivered confirmations are asked for by portals and aggregators
        assertEquals("40023", CLIENT.getDeadPayments(deadPaymentsRequest(acquirer)).getResult().getResultCode());
        // and only SPG is the recipient
        commission.setRequestHeader(header(acquirer, null));
        // header() always names SPG as recipient, so the recipient is overwritten afterwards; the
        // payment UUID is still unknown, so 40008 rather than 40014 shows the recipient is checked
        // before the payment.
        commission.getRequestHeader().getRecipient().setId(portal);
        assertEquals("40008", CLIENT.registerCommission(commission).getResponseResult().getResultCode());
    }

    /**
     * Test phases are on (the seed): a partner under test's PROC for the payment of its phase
     * 0301 completes 0302; a payment that none of its phases registered is refused.
     */
    @Test
    public void aPartnerUnderTestsConfirmationsCompleteItsTestPhases() throws Exception {
        String portal = partner("PORT", "/sp", null);
        String notification = partner("NTFS", "/notification", null);
        String acquirer = partner("ACQR", null, null);
        RegisterPaymentRequestType registration = registerRequest(portal, null, notification);
        CLIENT.registerPayment(registration);
        String paymentUUID = registration.getPaymentDetails().getPaymentUUID();
        // under test, 02 and 0301 (with the payment) done
        JDBC.update("UPDATE partners SET partner_test_statuses_id = 'NOT_STARTED' WHERE partners_key = ?", acquirer);
        // Inserts one result row per test phase, with guid acquirer key plus "-" plus phase code;
        // phases with order_number up to 21 are COMPLETED, the rest NOT_STARTED, and only the 0301
        // row gets the payment UUID as its resource.
        JDBC.update("INSERT INTO partner_test_results (guid, partners_id, test_phases_id, test_result_statuses_id, resource_id)"
                + " SELECT ? || code, ?, code, CASE WHEN order_number <= 21 THEN 'COMPLETED' ELSE 'NOT_STARTED' END,"
                + " CASE WHEN code = '0301' THEN ? END FROM test_phases", acquirer + "-", acquirer, paymentUUID);

        assertEquals("0", CLIENT.confirmPayment(confirmRequest(acquirer, paymentUUID, PaymentStatusCode.PROC, null))
                .getResponseResult().getResultCode());
        // The 0302 row of this acquirer is now COMPLETED and records the same payment UUID as its
        // resource.
        assertEquals(Arrays.asList("COMPLETED", paymentUUID), JDBC.queryForObject("SELECT test_result_statuses_id, resource_id"
                + " FROM partner_test_results WHERE guid = ?", (row, i) -> Arrays.asList(row.getString(1), row.getString(2)), acquirer + "-0302"));

        RegisterPaymentRequestType other = registerRequest(portal, null, notification);
        CLIENT.registerPayment(other);
        // A payment that no phase row names is refused with 40020.
        assertEquals("40020", CLIENT.confirmPayment(confirmRequest(acquirer, other.getPaymentDetails().getPaymentUUID(),
                PaymentStatusCode.PROC, null)).getResponseResult().getResultCode());
    }

    @Test
    public void aClientWithTheMerchantSecurityHandlerIsServed() throws Exception {
        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        factory.setServiceClass(MerchantServiceInterface.class);
        // Takes the address from CLIENT's request context, so both clients reach the same server.
        factory.setAddress((String) ((BindingProvider) CLIENT).getRequestContext().get(BindingProvider.ENDPOINT_ADDRESS_PROPERTY));
        // The handler is the bean of the webapp's own context; CONTEXT is null when running from a
        // war, and the lookup would then fail.
        factory.setHandlers(Collections.<Handler>singletonList(MerchantServer.CONTEXT.getBean("merchantSecurityHandler", Handler.class)));
        MerchantServiceInterface client = (MerchantServiceInterface) factory.create();

        String portal = partner("PORT", "/sp", null);
        // Both operations must succeed with the handler in the message path.
        assertEquals("0", client.registerPayment(registerRequest(portal, null, partner("NTFS", "/notification", null)))
                .getResponseResult().getResult().getResultCode());
        assertEquals("0", client.getDeadPayments(deadPaymentsRequest(portal)).getResult().getResultCode());
    }

    /**
     * Sends the registration through the plain CLIENT and returns only the result code.
     */
    private static String registrationResult(RegisterPaymentRequestType request) throws Exception {
        return CLIENT.registerPayment(request).getResponseResult().getResult().getResultCode();
    }
}
