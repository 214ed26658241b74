package com.valritix.spg.ui;

import static com.valritix.spg.ui.UiServer.assertContains;
import static org.junit.Assert.assertEquals;

import java.net.http.HttpResponse;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A payer pays with each bank protocol, as a browser does: the choice of bank on the payment
 * page (paymentSubmit.html) sends the payer to the bank, the bank's stand-in page takes the
 * payment or the payer's refusal, and the outcome comes back to SPG's merchant service
 * (confirmPayment, APRP or DECL) through the payment pages. The typical protocol (the test
 * acquirer, 008) is paid in GatewayFlowTest.
 */
public class PaymentProtocolsTest {

    @BeforeClass
    public static void start() throws Exception {
        UiServer.start();
    }

    /** The payer's choice of bank; answers where SPG sends the payer. */
    private static String chooseBank(String uuid, String method, String acquirer) throws Exception {
        HttpResponse<String> submitted = UiServer.post(UiServer.base + "/ui/paymentSubmit.html",
                "paymentUUID", uuid, "paymentMethodGuid", method, "acquirerGuid", acquirer);
        String bank = UiServer.location(submitted);
        assertEquals("POST", UiServer.status(uuid));
        return bank;
    }

    @Test
    public void alfaBankPaymentIsConfirmedOrDeclinedByTheOrderStatus() throws Exception {
        String paid = UiServer.registerPayment(25000, UiServer.CLIENT_WITH_BANK_SETTINGS);
        String page = chooseBank(paid, "BANKS", "ALFABANK");
        assertContains(UiServer.get(page).body(), "Альфа-Банк");

        String confirm = UiServer.location(UiServer.post(page, "action", "pay"));
        String status = UiServer.location(UiServer.get(confirm));

        assertEquals("APRP", UiServer.status(paid));
        assertEquals(UiServer.base + "/ui/payment-status.html?paymentUUID=" + paid + "&acquirerId=ALFABANK", status);
        assertContains(UiServer.get(status).body(), "Альфа-Банк: Исполнен поставщиком платежных сервисов");

        String declined = UiServer.registerPayment(25000, UiServer.CLIENT_WITH_BANK_SETTINGS);
        page = chooseBank(declined, "BANKS", "ALFABANK");
        UiServer.get(UiServer.location(UiServer.post(page, "action", "decline")));

        assertEquals("DECL", UiServer.status(declined));
    }

    @Test
    public void bankOfMoscowPaymentIsConfirmedOrDeclinedByTheBanksCall() throws Exception {
        String paid = UiServer.registerPayment(123456, UiServer.CLIENT_WITH_BANK_SETTINGS);
        String page = chooseBank(paid, "BANKS", "BANKMOSCOW");
        HttpResponse<String> signed = UiServer.get(page);
        assertEquals(signed.body(), 200, signed.statusCode());

        String back = UiServer.location(UiServer.post(page, "action", "pay"));

        assertEquals("APRP", UiServer.status(paid));
        assertEquals(UiServer.base + "/ui/payment-status.html?paymentUUID=" + paid + "&acquirerId=BANKMOSCOW", back);
        assertContains(UiServer.get(back).body(), "Банк Москвы: Исполнен поставщиком платежных сервисов");
        // the receipt parts rubles and kopecks also where the locale groups digits with '.'
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertContains(UiServer.post(UiServer.base + "/ui/getQuittance.json", "paymentUUID", paid, "acquirerId", "BANKMOSCOW").body(),
                    "\"amount\":\"1.234\",\"amountKop\":\"56\"");
        } finally {
            Locale.setDefault(locale);
        }

        // a notice without the bank's P_SIGN confirms nothing
        String unsigned = UiServer.registerPayment(25000, UiServer.CLIENT_WITH_BANK_SETTINGS);
        String order = UiServer.find(chooseBank(unsigned, "BANKS", "BANKMOSCOW"), "ORDER=(\\d+)");
        UiServer.post(UiServer.base + "/ui/paymentHandler.html?acquirerId=BANKMOSCOW", "AMOUNT", "250.00", "ORDER", order,
                "RRN", "123456789012", "TIMESTAMP", "20261217120000", "RC", "00", "ACTION", "0");
        assertEquals("POST", UiServer.status(unsigned));

        String declined = UiServer.registerPayment(25000, UiServer.CLIENT_WITH_BANK_SETTINGS);
        UiServer.post(chooseBank(declined, "BANKS", "BANKMOSCOW"), "action", "decline");

        assertEquals("DECL", UiServer.status(declined));
    }

    /** e-Moscow sends the payer back by the payment's short id, which finds the payment. */
    @Test
    public void eMoscowPaymentIsConfirmedOrDeclinedByTheCallback() throws Exception {
        String paid = UiServer.registerPayment(25000, "C");
        String page = chooseBank(paid, "BANKS", "EMOSCOW");
        assertContains(UiServer.get(page).body(), "250.00");

        String back = UiServer.location(UiServer.post(page, "action", "pay"));

        assertEquals("APRP", UiServer.status(paid));
        String status = UiServer.location(UiServer.get(back));
        assertEquals(UiServer.base + "/ui/payment-status.html?paymentUUID=" + paid, status);
        // without a bank in the address, the page takes the payment's own: no more polling, its receipt
        assertContains(UiServer.get(status).body(), "var acquirerId = 'EMOSCOW';");
        assertContains(UiServer.get(status).body(), "var statusVal = 'APRP';");

        String declined = UiServer.registerPayment(25000, "C");
        UiServer.post(chooseBank(declined, "BANKS", "EMOSCOW"), "action", "decline");

        assertEquals("DECL", UiServer.status(declined));
    }
}
