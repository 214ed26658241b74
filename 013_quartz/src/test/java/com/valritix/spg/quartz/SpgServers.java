package com.valritix.spg.quartz;

import com.valritix.schemas.spg.merchant.service.v1.MerchantServiceInterface;
import com.valritix.spg.acquirer.service.AcquirerServiceImpl;
import com.valritix.spg.dbaccess.dao.PartnersDao;
import com.valritix.spg.dbaccess.model.PartnerTypes;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.stubs.StubsMain;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.cxf.jaxws.JaxWsServerFactoryBean;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppClassLoader;
import org.eclipse.jetty.webapp.WebAppContext;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * What the jobs talk to, started once per test JVM, and the jobs' own context:
 * <ul>
 * <li>the stand-ins of stubs/ on a free port (crypto services through spg.crypto.*, portal, RNIP);</li>
 * <li>008's AcquirerServiceImpl published on a free port; every active acquirer with an endpoint
 * is pointed at it;</li>
 * <li>the merchant war (011) in an embedded Jetty on a free port, with its own libraries as in a
 * servlet container ({@link ContainerClassLoader}): the war's AspectJ transaction aspect must
 * not be the one of the jobs' context, nor its CXF see the test's; the partner SPG is pointed
 * at its endpoint;</li>
 * <li>spg-quartz-context.xml as the war 013 loads it, the Quartz scheduler not started
 * (spg.quartz.autoStartup=false): the tests run doSchedule() themselves.</li>
 * </ul>
 * The database is the one named by the system property jdbc.url.
 */
final class SpgServers {

    /** The page size of the redelivery job in the tests. */
    static final int TRANSACTION_BLOCK = 2;

    static final String STUBS;
    static final String ACQUIRER;
    static final MerchantServiceInterface MERCHANT;
    static final ApplicationContext CONTEXT;

    /** The endpoints the tests changed, as they were. */
    private static final Map<String, String> FORMER_ENDPOINTS = new HashMap<>();

    static {
        try {
            int stubsPort = StubsMain.freePort();
            STUBS = "http://127.0.0.1:" + stubsPort;
            System.setProperty("spg.crypto.otr.url", STUBS + "/otr");
            System.setProperty("spg.crypto.bss.url", STUBS + "/bss");
            System.setProperty("spg.quartz.autoStartup", "false");
            System.setProperty("spg.quartz.undelivered.transactionBlock", String.valueOf(TRANSACTION_BLOCK));
            AutoCloseable stubs = StubsMain.start(stubsPort);

            ACQUIRER = "http://127.0.0.1:" + StubsMain.freePort() + "/acquirer/services/AcquirerService";
            JaxWsServerFactoryBean acquirer = new JaxWsServerFactoryBean();
            acquirer.setServiceBean(new AcquirerServiceImpl());
            acquirer.setAddress(ACQUIRER);
            org.apache.cxf.endpoint.Server acquirerServer = acquirer.create();

            Server jetty = new Server();
            ServerConnector connector = new ServerConnector(jetty);
            connector.setHost("127.0.0.1");
            connector.setPort(0);
            jetty.addConnector(connector);
            WebAppContext merchant = new WebAppContext(System.getProperty("spg.test.merchant.war"), "/merchant");
            merchant.setThrowUnavailableOnStartupException(true);
            merchant.setClassLoader(new WebAppClassLoader(new ContainerClassLoader(), merchant));
            jetty.setHandler(merchant);
            jetty.start();
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                try {
                    jetty.stop();
                    acquirerServer.destroy();
                    stubs.close();
                } catch (Exception e) {
                    // the JVM ends anyway
                }
            }));
            String merchantUrl = "http://127.0.0.1:" + connector.getLocalPort() + "/merchant/services/MerchantService";
            // the jobs read the partners' endpoints, the schedulers SPG's when they start; the
            // seed's addresses come back with restore()
            FORMER_ENDPOINTS.putAll(endpoints("SELECT partners_key, service_endpoint_url FROM partners WHERE partners_key = ?"
                    + " OR (partner_types_id = ? AND active AND service_endpoint_url IS NOT NULL)", "SPG", "ACQR"));
            sql("UPDATE partners SET service_endpoint_url = ? WHERE partners_key = ?", merchantUrl, "SPG");
            sql("UPDATE partners SET service_endpoint_url = ? WHERE partner_types_id = ?"
                    + " AND active AND service_endpoint_url IS NOT NULL", ACQUIRER, "ACQR");

            JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
            factory.setServiceClass(MerchantServiceInterface.class);
            factory.setAddress(merchantUrl);
            MERCHANT = (MerchantServiceInterface) factory.create();

            CONTEXT = new ClassPathXmlApplicationContext("spg-quartz-context.xml");
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private SpgServers() {
    }

    /**
     * What the servlet container shows a war: the JDK, the servlet API and Jetty's own classes,
     * none of the test classpath; the war brings the rest in WEB-INF/lib.
     */
    private static final class ContainerClassLoader extends ClassLoader {

        ContainerClassLoader() {
            super(ClassLoader.getPlatformClassLoader());
        }

        @Override
        protected Class<?> findClass(String name) throws ClassNotFoundException {
            if (name.startsWith("javax.servlet.") || name.startsWith("org.eclipse.jetty.")) {
                return SpgServers.class.getClassLoader().loadClass(name);
            }
            throw new ClassNotFoundException(name);
        }
    }

    /** Gives the partners whose endpoints the tests changed their former ones (other modules' tests read them). */
    static void restore() throws Exception {
        for (Map.Entry<String, String> former : FORMER_ENDPOINTS.entrySet()) {
            sql("UPDATE partners SET service_endpoint_url = ? WHERE partners_key = ?", former.getValue(), former.getKey());
        }
    }

    /** Runs an SQL update with the values as its parameters. */
    static void sql(String sql, String... values) throws Exception {
        try (Connection connection = connection(); PreparedStatement statement = statement(connection, sql, values)) {
            statement.executeUpdate();
        }
    }

    /** Partner keys and endpoints an SQL query selects. */
    private static Map<String, String> endpoints(String sql, String... values) throws Exception {
        Map<String, String> endpoints = new HashMap<>();
        try (Connection connection = connection(); PreparedStatement statement = statement(connection, sql, values);
             ResultSet rows = statement.executeQuery()) {
            while (rows.next()) {
                endpoints.put(rows.getString(1), rows.getString(2));
            }
        }
        return endpoints;
    }

    private static Connection connection() throws Exception {
        // registered from here: DriverManager first saw the war's driver, which this code may not use
        Class.forName("org.postgresql.Driver");
        return DriverManager.getConnection(System.getProperty("jdbc.url"),
                System.getProperty("jdbc.username", "postgres"), System.getProperty("jdbc.password", ""));
    }

    private static PreparedStatement statement(Connection connection, String sql, String... values) throws Exception {
        PreparedStatement statement = connection.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            statement.setString(i + 1, values[i]);
        }
        return statement;
    }

    static <T> T bean(String name, Class<T> type) {
        return CONTEXT.getBean(name, type);
    }

    /** Runs the work in a transaction of the jobs' context. */
    static <T> T inTx(Function<ApplicationContext, T> work) {
        return new TransactionTemplate(CONTEXT.getBean(PlatformTransactionManager.class))
                .execute(status -> work.apply(CONTEXT));
    }

    /** Waits up to 30 s for what the merchant service does after it answered. */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("not done in time: " + what);
        }
    }

    /** An address where nothing listens. */
    static String nowhere() throws Exception {
        return "http://127.0.0.1:" + StubsMain.freePort() + "/nowhere";
    }

    /** A new active partner of the type at the endpoint (may be null). */
    static String partner(String type, String endpoint, String protocol) {
        String key = type + "-" + UUID.randomUUID().toString().substring(0, 8);
        return inTx(context -> {
            Partners partner = new Partners(key);
            partner.setName(key);
            partner.setShortName(key);
            partner.setActive(true);
            partner.setServiceEndpointUrl(endpoint);
            partner.setProtocol(protocol);
            partner.setSenderId("SND" + key.substring(key.length() - 8));
            PartnerTypes partnerTypes = new PartnerTypes();
            partnerTypes.setCode(type);
            partner.setPartnerTypes(partnerTypes);
            context.getBean(PartnersDao.class).save(partner);
            return key;
        });
    }

    /** Points the partner at another endpoint. */
    static void endpoint(String partnerKey, String endpoint) {
        inTx(context -> {
            context.getBean(PartnersDao.class).getById(partnerKey).setServiceEndpointUrl(endpoint);
            return null;
        });
    }
}
