/*
 * Each test registers its own payment through UiServer.registerPayment, posts form fields to a
 * JSON endpoint and parses the body into an insertion-ordered map, so key order can be asserted.
 * Stored effects are read back with TestDatabase.JDBC, which ties these assertions to the tables
 * and columns the controllers write.
 */
package com.valritix.spg.ui;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valritix.spg.merchant.TestDatabase;

/**
 * The JSON calls of the payment pages, through the DispatcherServlet in Jetty: the commission
 * of a payment at the test acquirer, and the lists and rating of the review form (the status and
 * receipt of a paid payment are GatewayFlowTest's).
 */
public class PaymentAjaxTest {

    private static final Gson GSON = new Gson();

    @BeforeClass
    public static void start() throws Exception {
        UiServer.start();
    }

    private static Map<String, Object> json(String text) {
        // LinkedHashMap keeps the JSON keys in document order because the list assertions compare
        // key order, not only key sets. Gson returns numbers in such a map as Double.
        return GSON.fromJson(text, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
    }

    private static Map<String, Object> post(String call, String... form) throws Exception {
        // form alternates field names and values. The response body must be a JSON object, or
        // parsing fails.
        return json(UiServer.post(UiServer.base + "/ui/" + call, form).body());
    }

    @Test
    public void clarifyCommissionAsksTheAcquirerAndKeepsItsAnswer() throws Exception {
        // The amount 25000 is in kopecks, so 250.00 rubles; the commission expected from the test
        // acquirer is 123.12.
        String uuid = UiServer.registerPayment(25000, "C");

        Map<String, Object> commission = post("clarifyCommission.json", "paymentUUID", uuid, "acquirerGuid", "TEST_ACQUIRER");

        assertEquals("123.12 руб.", commission.get("commissionText"));
        // compareTo is used rather than equals, because BigDecimal equals also compares scale and
        // the column may return 123.12 with another scale.
        assertEquals(0, TestDatabase.JDBC.queryForObject("SELECT amount FROM tx_commissions WHERE transactions_id = ? AND partners_id = ?",
                java.math.BigDecimal.class, uuid, "TEST_ACQUIRER").compareTo(new java.math.BigDecimal("123.12")));
        // An unknown acquirer is answered with errorText instead of commissionText.
        assertEquals("Поставщик платежных сервисов не найден",
                post("clarifyCommission.json", "paymentUUID", uuid, "acquirerGuid", "NO_SUCH_ACQUIRER").get("errorText"));
    }

    /** A payment no bank has yet: the acquirer's answer is compared with its history, not with the payment's bank. */
    @Test
    public void acquirerStatusOfAPaymentWithoutBankAnswersTheStoredStatus() throws Exception {
        // A fresh payment has not been sent to any bank, so its stored status is still REGS.
        String uuid = UiServer.registerPayment(25000, "C");

        Map<String, Object> status = post("checkAcquirerPaymentStatus.json", "paymentUUID", uuid, "acquirerId", "TEST_ACQUIRER");

        // A missing errorText key reads as null from the map, which is what this assertion
        // accepts.
        assertEquals(null, status.get("errorText"));
        assertEquals("REGS", status.get("statusVal"));
    }

    @Test
    public void reviewFormListsMethodsAndBanksAndTakesOneRate() throws Exception {
        Map<String, Object> methods = json(UiServer.get(UiServer.base + "/ui/loadPaymentMethods.json").body());
        // The empty key is the placeholder option and comes first; the other keys follow in the
        // order the endpoint writes them.
        assertEquals(Arrays.asList("", "TEST", "BANKS"), Arrays.asList(methods.keySet().toArray()));
        assertEquals("Выберите способ оплаты", methods.get(""));
        Map<String, Object> banks = json(UiServer.get(UiServer.base + "/ui/loadAcquirers.json?methodGuid=BANKS").body());
        // This call names no payment, so no client settings narrow the bank list.
        assertEquals(Arrays.asList("ALFABANK", "BANKMOSCOW", "EMOSCOW"), Arrays.asList(banks.keySet().toArray()));

        String uuid = UiServer.registerPayment(25000, "C");
        // sendReview answers with the plain text success, not a JSON object, so the raw body is
        // compared.
        assertEquals("success", UiServer.post(UiServer.base + "/ui/sendReview.json",
                "reviewAcquires", "EMOSCOW", "reviewRate", "5", "paymentUuid", uuid).body());
        // A second rating for the same payment is refused with a one-element JSON array of
        // messages, and the first rating of 5 stays stored.
        assertEquals("[\"Оценка по этому платежу уже выставлена\"]", UiServer.post(UiServer.base + "/ui/sendReview.json",
                "reviewAcquires", "EMOSCOW", "reviewRate", "4", "paymentUuid", uuid).body());
        assertEquals(Integer.valueOf(5), TestDatabase.JDBC.queryForObject("SELECT rating FROM ratings WHERE transactions_id = ?", Integer.class, uuid));
    }
}
