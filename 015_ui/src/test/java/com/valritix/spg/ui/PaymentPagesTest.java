/*
 * Renders the payer's pages for payments registered by each test and asserts on fragments of the
 * returned HTML, so renaming labels or option values in the JSPs breaks these tests. Error cases
 * are expected as a normal page with status 200 and a message, not as an HTTP error. The banks
 * offered depend on the registering client: one client has bank settings and one has none.
 */
package com.valritix.spg.ui;

import static org.junit.Assert.assertEquals;
import static com.valritix.spg.ui.UiServer.assertContains;
import static com.valritix.spg.ui.UiServer.assertLacks;

import java.net.http.HttpResponse;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The pages a payer sees before and after paying, through the payment pages' DispatcherServlet
 * and JSPs in Jetty: the choice of payment method and bank, the status page and the search of a
 * payment by its short id.
 */
public class PaymentPagesTest {

    @BeforeClass
    public static void start() throws Exception {
        UiServer.start();
    }

    @Test
    public void paymentStartListsActiveMethodsAndTheirBanks() throws Exception {
        // 150000 kopecks is 1500.00 rubles. The pattern accepts either a dot or a comma as the
        // decimal separator, so the assertion does not depend on which one the page prints.
        String uuid = UiServer.registerPayment(150000, UiServer.CLIENT_WITH_BANK_SETTINGS);

        HttpResponse<String> test = UiServer.get(UiServer.base + "/ui/payment-start.html?paymentUUID=" + uuid);
        // The body is passed as the assertion message, so a wrong status shows the page that came
        // back.
        assertEquals(test.body(), 200, test.statusCode());
        assertContains(test.body(), "Тестовый способ оплаты");
        assertContains(test.body(), "Оплата через банк");
        UiServer.find(test.body(), "(1500[.,]00) руб.");
        // With no method in the query, the start page offers the test acquirer.
        assertContains(test.body(), "value=\"TEST_ACQUIRER\"");

        HttpResponse<String> banks = UiServer.get(UiServer.base + "/ui/payment-start.html?paymentUUID=" + uuid + "&paymentMethodGuid=BANKS");
        assertContains(banks.body(), "value=\"ALFABANK\"");
        assertContains(banks.body(), "value=\"BANKMOSCOW\"");
        assertContains(banks.body(), "value=\"EMOSCOW\"");
        // With paymentMethodGuid=BANKS only bank acquirers are offered, and the test acquirer
        // disappears.
        assertLacks(banks.body(), "value=\"TEST_ACQUIRER\"");

        HttpResponse<String> found = UiServer.get(UiServer.base + "/ui/payment-start.html?paymentUUID=" + uuid
                + "&paymentMethodGuid=BANKS&searchText=%D0%B0%D0%BB%D1%8C%D1%84%D0%B0");
        assertContains(found.body(), "value=\"ALFABANK\"");
        assertLacks(found.body(), "value=\"BANKMOSCOW\"");
    }

    /** Alfa-Bank and Bank of Moscow are offered only to clients with settings for them. */
    @Test
    public void banksWithoutClientSettingsAreNotOffered() throws Exception {
        // This client has no bank settings, so only the bank that needs none is still offered.
        String uuid = UiServer.registerPayment(150000, "CLIENT_WITHOUT_SETTINGS");

        String page = UiServer.get(UiServer.base + "/ui/payment-start.html?paymentUUID=" + uuid + "&paymentMethodGuid=BANKS").body();

        assertLacks(page, "value=\"ALFABANK\"");
        assertLacks(page, "value=\"BANKMOSCOW\"");
        assertContains(page, "value=\"EMOSCOW\"");
    }

    @Test
    public void unknownPaymentShowsTheErrorMessage() throws Exception {
        HttpResponse<String> start = UiServer.get(UiServer.base + "/ui/payment-start.html?paymentUUID=unknown");
        // An unknown UUID still gets status 200, with the message rendered in the page.
        assertEquals(start.body(), 200, start.statusCode());
        assertContains(start.body(), "Платежные реквизиты не найдены");

        HttpResponse<String> status = UiServer.get(UiServer.base + "/ui/payment-status.html?paymentUUID=unknown");
        assertContains(status.body(), "Платежные реквизиты не найдены");

        // A known payment with an unknown method gives a different message than an unknown payment
        // does.
        HttpResponse<String> method = UiServer.get(UiServer.base + "/ui/payment-start.html?paymentUUID=" 
                + UiServer.registerPayment(100, "C") + "&paymentMethodGuid=NO_SUCH_METHOD");
        assertContains(method.body(), "Способ оплаты не найден");

        assertContains(UiServer.post(UiServer.base + "/ui/checkPaymentStatus.json", "paymentUUID", "unknown").body(),
                "Платежные реквизиты не найдены");
        // The short-id lookup reports a payment it cannot find with the same message as the UUID
        // pages.
        HttpResponse<String> shortId = UiServer.get(UiServer.base + "/ui/simplePaymentStatus.html?simplePaymentId=000");
        assertContains(shortId.body(), "Платежные реквизиты не найдены");
    }

    @Test
    public void paymentStatusShowsTheStatus() throws Exception {
        String uuid = UiServer.registerPayment(100, "C");

        HttpResponse<String> status = UiServer.get(UiServer.base + "/ui/payment-status.html?paymentUUID=" + uuid);

        assertEquals(status.body(), 200, status.statusCode());
        // A payment that has just been registered shows the registered status.
        assertContains(status.body(), "Зарегистрирован");

        // back to the portal: only to the return URL the portal gave the payment
        HttpResponse<String> elsewhere = UiServer.post(UiServer.base + "/ui/backToPersonalProfile.html",
                "spReturnUrl", "http://example.org/", "paymentUUID", uuid);
        // A foreign return address is refused on the page itself with status 200 and a message,
        // not with a redirect.
        assertEquals(200, elsewhere.statusCode());
        assertContains(elsewhere.body(), "Адрес возврата не совпадает с адресом портала для этого платежа");
        // The return address given at registration by UiServer.registerPayment is accepted and
        // answered with a redirect to it.
        assertEquals("http://127.0.0.1/portal/return", UiServer.location(UiServer.post(UiServer.base + "/ui/backToPersonalProfile.html",
                "spReturnUrl", "http://127.0.0.1/portal/return", "paymentUUID", uuid)));
    }
}
