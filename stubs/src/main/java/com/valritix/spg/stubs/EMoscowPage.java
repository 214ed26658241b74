/*
 * Stand-in for e-Moscow's payment page (the RURU protocol), to which SPG's payment pages send
 * the payer with payment_id and amount, and for e-Moscow's callback to SPG's
 * paymentHandler.html with the outcome.
 */
package com.valritix.spg.stubs;

import java.io.IOException;
import java.net.http.HttpResponse;
import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * The partner's address in SPG names what the real system keeps in its own settings: spg, the
 * address of SPG's payment pages, and partner, SPG's key for e-Moscow; SPG adds subscriber,
 * scenario, payment_id and amount. GET shows the payment with the payer's two buttons; the
 * POST calls spg/paymentHandler.html?acquirerId=partner with payment_id, a new systemIdentifier,
 * result and status (0 paid; 1 declined) and sends the payer to SPG's status page of the
 * payment (simplePaymentStatus.html?simplePaymentId=payment_id). A request without spg, partner
 * or payment_id answers 400.
 */
public class EMoscowPage implements HttpHandler {

    private static final Logger logger = LoggerFactory.getLogger(EMoscowPage.class);

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> parameters = BankPages.parameters(exchange);
        String spg = parameters.get("spg");
        String partner = parameters.get("partner");
        String paymentId = parameters.get("payment_id");
        if (spg == null || partner == null || paymentId == null || paymentId.isEmpty()) {
            BankPages.respond(exchange, 400, "Не указаны spg, partner или payment_id");
            return;
        }
        if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            Map<String, String> shown = new LinkedHashMap<String, String>();
            shown.put("Платеж", paymentId);
            shown.put("Сумма, руб.", parameters.get("amount"));
            BankPages.paymentPage(exchange, "Электронная Москва", shown, new LinkedHashMap<String, String>());
            return;
        }
        boolean paid = "pay".equals(parameters.get("action"));
        String notice = "payment_id=" + BankPages.encode(paymentId)
                + "&systemIdentifier=" + BankPages.digits(20)
                + "&result=" + (paid ? "0" : "1")
                + "&status=" + (paid ? "0" : "1");
        HttpResponse<String> answer = BankPages.notifySpg(spg + "/paymentHandler.html?acquirerId=" + BankPages.encode(partner), notice);
        logger.info("paymentHandler answered {}", answer.statusCode());
        BankPages.redirect(exchange, spg + "/simplePaymentStatus.html?simplePaymentId=" + BankPages.encode(paymentId));
    }
}
