package com.valritix.spg.ui;

import static com.valritix.spg.merchant.TestDatabase.endpoint;
import static com.valritix.spg.merchant.TestDatabase.property;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

import com.valritix.spg.dbaccess.model.Accounts;
import com.valritix.spg.dbaccess.model.Banks;
import com.valritix.spg.dbaccess.model.Headers;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.Transactions;
import com.valritix.spg.dbaccess.model.TxAdditionalData;
import com.valritix.spg.dbaccess.model.TxStatuses;
import com.valritix.spg.dbaccess.model.TxSupplierOrgInfos;
import com.valritix.spg.merchant.MerchantServer;
import com.valritix.spg.merchant.TestDatabase;
import com.valritix.spg.stubs.StubsMain;

/**
 * The run-time layout on free loopback ports, started once for all tests: a Jetty with the
 * payment pages (/ui, this module's webapp and JSPs), the bank pages of stubs/, and 011's
 * {@link MerchantServer}: the SOAP stand-ins, the test acquirer (008) and the merchant service,
 * run from its war. Before the merchant service starts, the status and start page prefixes are
 * pointed at these pages (it reads them at start), then the seed's banks and portal at the
 * stand-ins; the {@link TestDatabase} puts the seed's values back when the tests' JVM ends.
 * Payments are registered straight in the database, as the merchant service leaves them, by the
 * seed's test portal (GatewayFlowTest registers one through the merchant service itself).
 */
final class UiServer {

    static final String CLIENT_WITH_BANK_SETTINGS = "SPG_TEST_CLIENT";
    static final String PORTAL = "TEST_PORTAL";

    static String base;
    private static ClassPathXmlApplicationContext data;
    private static final HttpClient HTTP = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NEVER).build();

    private UiServer() {
    }

    static synchronized void start() throws Exception {
        if (data != null) {
            return;
        }
        int webPort = StubsMain.freePort();
        int port = StubsMain.freePort();
        base = "http://127.0.0.1:" + port;
        StubsMain.startWeb(webPort);
        property("spg.merchant.ui.page.prefix.payment.status", base + "/ui/payment-status.html?paymentUUID=");
        property("spg.merchant.ui.page.prefix.payment.start", base + "/ui/payment-start.html?paymentUUID=");
        endpoint("TEST_ACQUIRER", MerchantServer.ACQUIRER);
        endpoint("ALFABANK", MerchantServer.STUBS + "/alfa");
        endpoint("BANKMOSCOW", "http://127.0.0.1:" + webPort + "/bankmoscow/pay");
        endpoint("EMOSCOW", "http://127.0.0.1:" + webPort + "/emoscow/pay?spg=" + base + "/ui&partner=EMOSCOW");
        endpoint(PORTAL, MerchantServer.STUBS + "/sp");
        data = new ClassPathXmlApplicationContext("spg-dao.xml");

        Server server = new Server(new InetSocketAddress("127.0.0.1", port));
        Configuration.ClassList.setServerDefault(server).addBefore(
                "org.eclipse.jetty.webapp.JettyWebXmlConfiguration", "org.eclipse.jetty.annotations.AnnotationConfiguration");
        server.setHandler(ui());
        server.start();
    }

    /** The payment pages: this module's webapp, its classes and libraries from the test class path. */
    private static WebAppContext ui() {
        WebAppContext webapp = new WebAppContext(new File("src/main/webapp").getAbsolutePath(), "/ui");
        webapp.setParentLoaderPriority(true);
        // the JSTL tags are on the test class path, not in WEB-INF/lib
        webapp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/jstl-[^/]*\\.jar$");
        webapp.setThrowUnavailableOnStartupException(true);
        return webapp;
    }

    /**
     * Registers a payment of the tests' portal as the merchant service does (status REGS): the
     * given amount in kopecks, client id and additional data OKTMO and KBK; answers its UUID.
     */
    static String registerPayment(long amount, String clientId) {
        String uuid = UUID.randomUUID().toString();
        new TransactionTemplate(data.getBean(PlatformTransactionManager.class)).executeWithoutResult(status -> {
            Session session = data.getBean(SessionFactory.class).getCurrentSession();
            Banks bank = new Banks();
            bank.setGuid(UUID.randomUUID().toString());
            bank.setName("ГУ Банка России по ЦФО");
            bank.setBik("044525000");
            bank.setCorrespondentBankAccount("30101810000000000000");
            Accounts account = new Accounts();
            account.setGuid(UUID.randomUUID().toString());
            account.setAccount("40101810045250010041");
            account.setBanks(bank);
            TxSupplierOrgInfos supplier = new TxSupplierOrgInfos();
            supplier.setGuid(UUID.randomUUID().toString());
            supplier.setName("УФК по г. Москве");
            supplier.setInn("7707089101");
            supplier.setKpp("770701001");
            supplier.getAccountses().add(account);
            session.persist(supplier);
            Headers headers = new Headers();
            headers.setGuid(UUID.randomUUID().toString());
            headers.setInsertDate(new Date());
            headers.setCreateDateTime(new Date());
            headers.setPartnersBySenderId(session.load(Partners.class, PORTAL));
            headers.setPartnersByRecipientId(session.load(Partners.class, "SPG"));
            session.persist(headers);
            Transactions tx = new Transactions(uuid);
            tx.setAmount(amount);
            tx.setSupplierBillId("18810177140812345678");
            tx.setClientPreMd5Value(clientId);
            tx.setClientDescriptionText("Штраф ГИБДД");
            tx.setSpReturnUrl("http://127.0.0.1/portal/return");
            tx.setTxStatuses(session.load(TxStatuses.class, "REGS"));
            tx.setStatusDate(new Date());
            tx.setInsertDate(new Date());
            tx.setUpdateDate(new Date());
            tx.setHeaders(headers);
            tx.setTxSupplierOrgInfos(supplier);
            tx.getTxAdditionalDatas().add(additionalData("OKTMO", "45000000"));
            tx.getTxAdditionalDatas().add(additionalData("KBK", "18811630020016000140"));
            session.persist(tx);
        });
        return uuid;
    }

    private static TxAdditionalData additionalData(String name, String value) {
        TxAdditionalData data = new TxAdditionalData();
        data.assignGuid();
        data.setName(name);
        data.setValue(value);
        return data;
    }

    /** The payment's status code in the database. */
    static String status(String paymentUuid) {
        return TestDatabase.JDBC.queryForObject("SELECT tx_statuses_id FROM transactions WHERE payment_uuid = ?", String.class, paymentUuid);
    }

    // --- a browser that follows no redirect by itself ---

    static HttpResponse<String> get(String url) throws IOException, InterruptedException {
        return HTTP.send(HttpRequest.newBuilder(URI.create(url)).GET().build(), HttpResponse.BodyHandlers.ofString());
    }

    /** Posts the url-encoded form of name, value pairs. */
    static HttpResponse<String> post(String url, String... form) throws IOException, InterruptedException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(body.length() == 0 ? "" : "&").append(form[i]).append('=')
                    .append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
        }
        return HTTP.send(HttpRequest.newBuilder(URI.create(url)).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build(), HttpResponse.BodyHandlers.ofString());
    }

    /** The address a redirect answer sends the browser to, resolved against the request. */
    static String location(HttpResponse<String> response) {
        return response.uri().resolve(response.headers().firstValue("Location").orElseThrow(
                () -> new AssertionError("no redirect: " + response.statusCode() + " " + response.body()))).toString();
    }

    static void assertContains(String text, String part) {
        if (!text.contains(part)) {
            throw new AssertionError("'" + part + "' not in " + text);
        }
    }

    static void assertLacks(String text, String part) {
        if (text.contains(part)) {
            throw new AssertionError("'" + part + "' in " + text);
        }
    }

    /** The first match of the pattern's group 1 in the text. */
    static String find(String text, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        if (!matcher.find()) {
            throw new AssertionError("'" + regex + "' not found in " + text);
        }
        return matcher.group(1);
    }
}
