package com.valritix.spg.stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;

/**
 * What the banks' payment page stand-ins share: reading the query and the posted form, the
 * small HTML page with the payer's two buttons, redirects, and the server-to-server call with
 * which a bank tells SPG the outcome of a payment. The report engine stand-in reads its query
 * through {@link #decode} and answers through {@link #respond} and {@link #escape} as well.
 */
final class BankPages {

    private static final HttpClient HTTP = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    private static final SecureRandom RANDOM = new SecureRandom();

    private BankPages() {
    }

    /** The parameters of the query string and, for a POST, of the url-encoded form, in order. */
    static Map<String, String> parameters(HttpExchange exchange) throws IOException {
        Map<String, List<String>> parameters = new LinkedHashMap<String, List<String>>();
        decode(exchange.getRequestURI().getRawQuery(), parameters);
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            try (InputStream body = exchange.getRequestBody()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                body.transferTo(bytes);
                decode(bytes.toString(StandardCharsets.UTF_8), parameters);
            }
        }
        return lastValues(parameters);
    }

    /** The parameters of an address's query string. */
    static Map<String, String> queryOf(String address) {
        Map<String, List<String>> parameters = new LinkedHashMap<String, List<String>>();
        decode(URI.create(address).getRawQuery(), parameters);
        return lastValues(parameters);
    }

    /** Adds the parameters of a query string or url-encoded form to their values, in order. */
    static void decode(String text, Map<String, List<String>> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            List<String> values = into.get(name);
            if (values == null) {
                values = new ArrayList<String>();
                into.put(name, values);
            }
            values.add(value);
        }
    }

    /** A repeated parameter keeps its last value. */
    private static Map<String, String> lastValues(Map<String, List<String>> parameters) {
        Map<String, String> last = new LinkedHashMap<String, String>();
        for (Map.Entry<String, List<String>> parameter : parameters.entrySet()) {
            last.put(parameter.getKey(), parameter.getValue().get(parameter.getValue().size() - 1));
        }
        return last;
    }

    static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * The bank's payment page: what is paid for, and a form posting the hidden fields back with
     * the payer's choice, action=pay or action=decline.
     */
    static void paymentPage(HttpExchange exchange, String bank, Map<String, String> shown, Map<String, String> hidden) throws IOException {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html lang=\"ru\"><head><meta charset=\"UTF-8\"><title>")
                .append(escape(bank)).append("</title></head><body><h1>").append(escape(bank)).append("</h1><table>");
        for (Map.Entry<String, String> row : shown.entrySet()) {
            page.append("<tr><td>").append(escape(row.getKey())).append("</td><td>").append(escape(row.getValue())).append("</td></tr>");
        }
        page.append("</table><form method=\"post\">");
        for (Map.Entry<String, String> field : hidden.entrySet()) {
            page.append("<input type=\"hidden\" name=\"").append(escape(field.getKey())).append("\" value=\"")
                    .append(escape(field.getValue())).append("\">");
        }
        page.append("<button name=\"action\" value=\"pay\">Оплатить</button> ")
                .append("<button name=\"action\" value=\"decline\">Отказаться</button></form></body></html>");
        respond(exchange, 200, page.toString());
    }

    static void respond(HttpExchange exchange, int status, String html) throws IOException {
        respond(exchange, status, "text/html;charset=UTF-8", html);
    }

    static void respond(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void redirect(HttpExchange exchange, String location) throws IOException {
        exchange.getResponseHeaders().set("Location", location);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    /** Calls SPG as the bank does when a payment is over; answers SPG's status and body. */
    static HttpResponse<String> notifySpg(String address, String form) throws IOException {
        HttpRequest request = HttpRequest.newBuilder(URI.create(address)).timeout(Duration.ofSeconds(60))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build();
        try {
            return HTTP.send(request, HttpResponse.BodyHandlers.ofString());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    /** A random number of the given count of digits, the first not zero. */
    static String digits(int count) {
        StringBuilder number = new StringBuilder().append(1 + RANDOM.nextInt(9));
        while (number.length() < count) {
            number.append(RANDOM.nextInt(10));
        }
        return number.toString();
    }
}
