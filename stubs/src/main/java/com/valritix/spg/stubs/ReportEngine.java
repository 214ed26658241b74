/*
 * Stand-in for the outside report engine, the program that produces SPG's reports. The report
 * service (014_service, setting spg.report.engine.url) answers getReport with the address
 * {engine}/{reportUUID}/{format}?{parameters} at which this engine renders the report; nothing in
 * SPG itself produces the report file.
 */
package com.valritix.spg.stubs;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * Knows SPG's seeded reports by their guid, each with one query over SPG's database (read only,
 * system properties jdbc.url, jdbc.username, jdbc.password as the wars use them). Renders the
 * rows for the parameters of the address as an HTML table; other formats are refused with 501.
 * Parameters as the report service writes them: one value name=value, an interval
 * name.from/name.to (a date-only end covers its whole day), a list name repeated. Dates are XML
 * dates or date-times.
 */
final class ReportEngine implements HttpHandler {

    private static final Map<String, Report> REPORTS = new HashMap<>();

    static {
        report("5a0c6f1e-8d3b-4b7a-9c21-3e7f0a1b2c01", "Платежи за период",
                "SELECT t.payment_uuid AS \"Платеж\", t.insert_date AS \"Дата регистрации\","
                        + " round(t.amount / 100.0, 2) AS \"Сумма, руб.\", s.name AS \"Статус\", p.short_name AS \"Банк\","
                        + " t.supplier_bill_id AS \"УИН\""
                        + " FROM transactions t LEFT JOIN tx_statuses s ON s.code = t.tx_statuses_id"
                        + " LEFT JOIN partners p ON p.partners_key = t.partners_id"
                        + " WHERE t.insert_date >= ? AND t.insert_date < ? AND t.tx_statuses_id = ANY (?)"
                        + " ORDER BY t.insert_date",
                "DATE_FROM period", "DATE_TO period", "STRINGS status");
        report("5a0c6f1e-8d3b-4b7a-9c21-3e7f0a1b2c02", "Партнеры по типу",
                "SELECT p.partners_key AS \"Код\", p.name AS \"Наименование\", p.short_name AS \"Краткое наименование\","
                        + " p.service_endpoint_url AS \"Адрес сервиса\""
                        + " FROM partners p WHERE p.partner_types_id = ? AND p.active = ? ORDER BY p.partners_key",
                "STRING partnerType", "BOOLEAN active");
        report("5a0c6f1e-8d3b-4b7a-9c21-3e7f0a1b2c03", "Платежи по сумме",
                "SELECT t.payment_uuid AS \"Платеж\", round(t.amount / 100.0, 2) AS \"Сумма, руб.\", s.name AS \"Статус\","
                        + " t.insert_date AS \"Дата регистрации\""
                        + " FROM transactions t LEFT JOIN tx_statuses s ON s.code = t.tx_statuses_id"
                        + " WHERE t.amount >= ? * 100 AND t.amount <= ? * 100 ORDER BY t.amount, t.insert_date",
                "NUMBER_FROM amount", "NUMBER_TO amount");
    }

    private static void report(String guid, String title, String sql, String... parameters) {
        REPORTS.put(guid, new Report(title, sql, Arrays.asList(parameters)));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                BankPages.respond(exchange, 405, "text/plain", "Only GET");
                return;
            }
            // /report/{guid}/{format}
            String[] path = exchange.getRequestURI().getPath().split("/");
            Report report = path.length == 4 ? REPORTS.get(path[2]) : null;
            if (report == null) {
                BankPages.respond(exchange, 404, "text/plain", "Unknown report");
                return;
            }
            // Only HTML is rendered, and only through the one fixed query of each of the three
            // reports registered above. The report service can write any format into the address
            // it gives out, and every format but HTML is refused here with 501, unlike the report
            // engine this imitates, which renders the report in the format the address names.
            if (!"HTML".equals(path[3])) {
                BankPages.respond(exchange, 501, "text/plain", "Format " + path[3] + " is not produced by this engine, only HTML");
                return;
            }
            Map<String, List<String>> parameters = new LinkedHashMap<>();
            BankPages.decode(exchange.getRequestURI().getRawQuery(), parameters);
            BankPages.respond(exchange, 200, "text/html; charset=UTF-8", render(report, parameters));
        } catch (IllegalArgumentException ex) {
            BankPages.respond(exchange, 400, "text/plain", ex.getMessage());
        } catch (Exception ex) {
            BankPages.respond(exchange, 500, "text/plain", String.valueOf(ex));
        } finally {
            exchange.close();
        }
    }

    private static String render(Report report, Map<String, List<String>> parameters) throws Exception {
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>")
                .append(BankPages.escape(report.title)).append("</title></head><body>\n<h1>").append(BankPages.escape(report.title)).append("</h1>\n<ul>\n");
        for (Map.Entry<String, List<String>> parameter : parameters.entrySet()) {
            html.append("<li>").append(BankPages.escape(parameter.getKey())).append(": ")
                    .append(BankPages.escape(String.join(", ", parameter.getValue()))).append("</li>\n");
        }
        html.append("</ul>\n<table border=\"1\">\n");
        try (Connection connection = DriverManager.getConnection(
                System.getProperty("jdbc.url", "jdbc:postgresql://127.0.0.1:5432/spg"),
                System.getProperty("jdbc.username", "postgres"), System.getProperty("jdbc.password", ""))) {
            connection.setAutoCommit(false);
            connection.setReadOnly(true);
            try (PreparedStatement statement = connection.prepareStatement(report.sql)) {
                int index = 1;
                for (String parameter : report.parameters) {
                    String[] kindAndName = parameter.split(" ");
                    bind(connection, statement, index++, kindAndName[0], kindAndName[1], parameters);
                }
                int rows = 0;
                try (ResultSet resultSet = statement.executeQuery()) {
                    ResultSetMetaData meta = resultSet.getMetaData();
                    html.append("<tr>");
                    for (int column = 1; column <= meta.getColumnCount(); column++) {
                        html.append("<th>").append(BankPages.escape(meta.getColumnLabel(column))).append("</th>");
                    }
                    html.append("</tr>\n");
                    while (resultSet.next()) {
                        rows++;
                        html.append("<tr>");
                        for (int column = 1; column <= meta.getColumnCount(); column++) {
                            Object value = resultSet.getObject(column);
                            html.append("<td>").append(value == null ? "" : BankPages.escape(String.valueOf(value))).append("</td>");
                        }
                        html.append("</tr>\n");
                    }
                }
                html.append("</table>\n<p>Строк: ").append(rows).append("</p>\n</body></html>\n");
            } finally {
                connection.rollback();
            }
        }
        return html.toString();
    }

    private static void bind(Connection connection, PreparedStatement statement, int index, String kind, String name,
                             Map<String, List<String>> parameters) throws SQLException {
        switch (kind) {
            case "DATE_FROM":
                statement.setTimestamp(index, timestamp(one(parameters, name + ".from"), false));
                break;
            case "DATE_TO":
                statement.setTimestamp(index, timestamp(one(parameters, name + ".to"), true));
                break;
            case "NUMBER_FROM":
                statement.setBigDecimal(index, number(one(parameters, name + ".from")));
                break;
            case "NUMBER_TO":
                statement.setBigDecimal(index, number(one(parameters, name + ".to")));
                break;
            case "BOOLEAN":
                String flag = one(parameters, name);
                if (!"true".equals(flag) && !"false".equals(flag)) {
                    throw new IllegalArgumentException(name + " is not a boolean: " + flag);
                }
                statement.setBoolean(index, Boolean.parseBoolean(flag));
                break;
            case "STRINGS":
                List<String> values = parameters.get(name);
                if (values == null) {
                    throw new IllegalArgumentException("Missing parameter " + name);
                }
                statement.setArray(index, connection.createArrayOf("varchar", values.toArray()));
                break;
            default:
                statement.setString(index, one(parameters, name));
        }
    }

    private static String one(Map<String, List<String>> parameters, String name) {
        List<String> values = parameters.get(name);
        if (values == null || values.size() != 1) {
            throw new IllegalArgumentException("Expected one value of parameter " + name);
        }
        return values.get(0);
    }

    /**
     * An XML date or date-time; the end of an interval given as a date is the start of the next day.
     */
    private static Timestamp timestamp(String text, boolean end) {
        try {
            XMLGregorianCalendar xml = DatatypeFactory.newInstance().newXMLGregorianCalendar(text);
            Calendar calendar = xml.toGregorianCalendar();
            if (end && DatatypeConstants.DATE.equals(xml.getXMLSchemaType())) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            return new Timestamp(calendar.getTimeInMillis());
        } catch (Exception ex) {
            throw new IllegalArgumentException("Not a date: " + text);
        }
    }

    private static BigDecimal number(String text) {
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException ex) {
            throw new IllegalArgumentException("Not a number: " + text);
        }
    }

    private static final class Report {
        final String title;
        final String sql;
        final List<String> parameters;

        Report(String title, String sql, List<String> parameters) {
            this.title = title;
            this.sql = sql;
            this.parameters = parameters;
        }
    }
}
