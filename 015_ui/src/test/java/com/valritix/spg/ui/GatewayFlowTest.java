/*
 * Drives one payment through the running UI server and the merchant service client in a single
 * test, asserting each hop in turn. It checks the registration result and page address, the
 * payer's submit and the redirect back, the status checks, the portal's confirmation and the
 * receipt. Every step uses the UUID from the registration request, so the steps must run in the
 * order written. Confirmations received by the portal stub are searched by that UUID because the
 * stub can hold messages of other payments.
 */
package com.valritix.spg.ui;

import static com.valritix.spg.ui.UiServer.assertContains;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.net.http.HttpResponse;

import org.junit.BeforeClass;
import org.junit.Test;

import com.valritix.schemas.spg.merchant.service.v1.MerchantServiceInterface;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentRequestType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentMerchantResponseType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentRequestType;
import com.valritix.spg.merchant.MerchantServer;
import com.valritix.spg.merchant.SpgMessages;
import com.valritix.spg.stubs.PortalService;

/**
 * The payment flow end to end, as the gateway runs: a portal registers a payment with the
 * merchant service; the payer opens the payment page from the answer, picks the test acquirer
 * (008), pays and comes back; the status page's check confirms the payment (APRP) through the
 * merchant service, which sends the portal a signed confirmation; the portal's status request
 * answers APRP, and the receipt shows the payment.
 */
public class GatewayFlowTest {

    @BeforeClass
    public static void start() throws Exception {
        UiServer.start();
    }

    @Test
    public void portalRegistersPayerPaysAndThePortalLearnsOfIt() throws Exception {
        MerchantServiceInterface merchantService = MerchantServer.CLIENT;
        RegisterPaymentRequestType registration = SpgMessages.registerRequest(UiServer.PORTAL, null, "TEST_NOTIFICATION");
        // The first additional data entry of the stock registration request is overwritten with an
        // OKTMO name and value before the call.
        registration.getPaymentDetails().getAdditionalData().get(0).setName("OKTMO");
        registration.getPaymentDetails().getAdditionalData().get(0).setValue("45000000");
        RegisterPaymentMerchantResponseType registered = merchantService.registerPayment(registration);
        // Result code 0 is the success answer; the form URL is read only after this check.
        assertEquals("0", registered.getResponseResult().getResult().getResultCode());
        // The UUID is taken from the request, since the registration request carries the payment
        // UUID itself.
        String uuid = registration.getPaymentDetails().getPaymentUUID();

        String page = registered.getResponseResult().getFormURL();
        // The answer's form URL must be the start page of this payment on the test server.
        assertEquals(UiServer.base + "/ui/payment-start.html?paymentUUID=" + uuid, page);
        assertContains(UiServer.get(page).body(), "Тестовый ППС");

        // The submit picks the test method and acquirer, and its response is a redirect whose
        // location is read rather than followed.
        HttpResponse<String> submitted = UiServer.post(UiServer.base + "/ui/paymentSubmit.html",
                "paymentUUID", uuid, "paymentMethodGuid", "TEST", "acquirerGuid", "TEST_ACQUIRER");
        String back = UiServer.location(submitted);
        assertEquals(UiServer.base + "/ui/payment-status.html?paymentUUID=" + uuid + "&acquirerId=TEST_ACQUIRER", back);
        // Before any check, the status page shows the status the test acquirer has after the
        // submit.
        assertContains(UiServer.get(back).body(), "Тестовый ППС: Передан поставщику платежных сервисов");

        // The body of this call is ignored; its effect is checked through the stored status, which
        // must now be APRP.
        UiServer.post(UiServer.base + "/ui/checkAcquirerPaymentStatus.json", "paymentUUID", uuid, "acquirerId", "TEST_ACQUIRER");
        assertEquals("APRP", UiServer.status(uuid));
        assertContains(UiServer.post(UiServer.base + "/ui/checkPaymentStatus.json", "paymentUUID", uuid).body(),
                "Исполнен поставщиком платежных сервисов");

        // The confirmation to the portal is awaited because it may reach the stub after the status
        // check has returned.
        MerchantServer.await("the portal's confirmation", () -> toPortal(uuid) != null);
        ConfirmPaymentRequestType toPortal = toPortal(uuid);
        assertEquals("APRP", toPortal.getPaymentInfo().getPaymentStatus().getStatus().value());
        assertNotNull("the confirmation is not signed", toPortal.getSignature());

        // The portal's own status request through the merchant service must agree with the
        // confirmation it received.
        assertEquals("APRP", merchantService.checkPaymentStatus(SpgMessages.checkRequest(UiServer.PORTAL, uuid))
                .getPaymentInfo().getPaymentStatus().getStatus().value());
        String receipt = UiServer.post(UiServer.base + "/ui/getQuittance.json", "paymentUUID", uuid, "acquirerId", "TEST_ACQUIRER").body();
        // The provider and UIN come from the registration data of SpgMessages and are matched as
        // JSON fragments of the receipt body.
        assertContains(receipt, "\"provider\":\"УГИБДД\"");
        assertContains(receipt, "\"uin\":\"18810000000000000001\"");
    }

    /**
     * Linear search over every confirmation the portal stub received. Null means there is none for
     * this UUID yet, which is the condition the await above polls.
     */
    private static ConfirmPaymentRequestType toPortal(String uuid) {
        for (ConfirmPaymentRequestType received : PortalService.RECEIVED.all()) {
            if (uuid.equals(received.getPaymentInfo().getPaymentUUID())) {
                return received;
            }
        }
        return null;
    }
}
