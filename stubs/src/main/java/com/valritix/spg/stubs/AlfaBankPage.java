/*
 * Stand-in for Alfa-Bank's payment page, to which SPG sends the payer with the formUrl of
 * registerOrder (AlfaBankMerchantService). The bank sends the payer back to the order's
 * returnUrl, SPG's confirmPayment.html, with the order id.
 */
package com.valritix.spg.stubs;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * GET ?mdOrder=id shows the order with the payer's two buttons; the POST marks the order paid
 * or declined and redirects to returnUrl&amp;orderId=id. An unknown order answers 404.
 */
public class AlfaBankPage implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> parameters = BankPages.parameters(exchange);
        AlfaBankMerchantService.Order order = parameters.get("mdOrder") == null ? null
                : AlfaBankMerchantService.ORDERS.get(parameters.get("mdOrder"));
        if (order == null) {
            BankPages.respond(exchange, 404, "Заказ не найден");
            return;
        }
        if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            Map<String, String> shown = new LinkedHashMap<String, String>();
            shown.put("Заказ", order.params.getMerchantOrderNumber());
            shown.put("Описание", order.params.getDescription());
            shown.put("Сумма, коп.", String.valueOf(order.params.getAmount()));
            Map<String, String> hidden = new LinkedHashMap<String, String>();
            hidden.put("mdOrder", order.id);
            BankPages.paymentPage(exchange, "Альфа-Банк", shown, hidden);
            return;
        }
        order.status = "pay".equals(parameters.get("action")) ? AlfaBankMerchantService.PAID : AlfaBankMerchantService.DECLINED;
        String returnUrl = order.params.getReturnUrl();
        BankPages.redirect(exchange, returnUrl + (returnUrl.contains("?") ? "&" : "?") + "orderId=" + BankPages.encode(order.id));
    }
}
