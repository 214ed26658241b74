package com.valritix.spg.merchant;

import static com.valritix.spg.merchant.TestDatabase.JDBC;
import static com.valritix.spg.merchant.TestDatabase.endpoint;

import com.valritix.schemas.spg.merchant.service.v1.MerchantServiceInterface;
import com.valritix.spg.acquirer.service.AcquirerServiceImpl;
import com.valritix.spg.stubs.StubsMain;

import java.io.File;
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
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * The merchant service as it runs, once per test JVM, for this module's tests and, through its
 * test jar, for the other modules' tests:
 * <ul>
 * <li>the stand-ins of stubs/ on a free port (the crypto services reached through spg.crypto.*);</li>
 * <li>008's AcquirerServiceImpl published on a free port ({@link #ACQUIRER});</li>
 * <li>the merchant webapp in an embedded Jetty on another free port, with a CXF client of
 * MerchantServiceInterface at its endpoint, where the partner SPG points. In this module it runs
 * from src/main/webapp on the test class path; elsewhere from the war named by the system
 * property spg.test.merchant.war, with its own libraries as in a servlet container: its AspectJ
 * transaction aspect must not be the one of the test's context, nor its CXF see the test's.</li>
 * </ul>
 * Partners the tests need are created afresh with keys of their own, in the {@link TestDatabase}.
 * The messages the tests send are built by {@link SpgMessages}.
 */
public final class MerchantServer {

    public static final String STUBS;
    public static final String ACQUIRER;
    public static final String URL;
    public static final MerchantServiceInterface CLIENT;
    /** The merchant webapp's context; null when it runs from the war. */
    static final ApplicationContext CONTEXT;

    static {
        try {
            int stubsPort = StubsMain.freePort();
            STUBS = "http://127.0.0.1:" + stubsPort;
            System.setProperty("spg.crypto.otr.url", STUBS + "/otr");
            System.setProperty("spg.crypto.bss.url", STUBS + "/bss");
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
            String war = System.getProperty("spg.test.merchant.war");
            WebAppContext webapp;
            if (war == null) {
                webapp = new WebAppContext("src/main/webapp", "/merchant");
                webapp.setParentLoaderPriority(true);
            } else {
                webapp = new WebAppContext();
                webapp.setWar(new File(war).getAbsolutePath());
                webapp.setContextPath("/merchant");
                webapp.setClassLoader(new WebAppClassLoader(new ContainerClassLoader(), webapp));
            }
            webapp.setThrowUnavailableOnStartupException(true);
            jetty.setHandler(webapp);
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
            CONTEXT = war == null ? WebApplicationContextUtils.getRequiredWebApplicationContext(webapp.getServletContext()) : null;

            URL = "http://127.0.0.1:" + connector.getLocalPort() + "/merchant/services/MerchantService";
            endpoint("SPG", URL);
            JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
            factory.setServiceClass(MerchantServiceInterface.class);
            factory.setAddress(URL);
            CLIENT = (MerchantServiceInterface) factory.create();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private MerchantServer() {
    }

    /**
     * What the servlet container shows a war: the JDK, the servlet API and Jetty's own classes,
     * none of the test class path; the war brings the rest in WEB-INF/lib.
     */
    private static final class ContainerClassLoader extends ClassLoader {

        ContainerClassLoader() {
            super(ClassLoader.getPlatformClassLoader());
        }

        @Override
        protected Class<?> findClass(String name) throws ClassNotFoundException {
            if (name.startsWith("javax.servlet.") || name.startsWith("org.eclipse.jetty.")) {
                return MerchantServer.class.getClassLoader().loadClass(name);
            }
            throw new ClassNotFoundException(name);
        }
    }

    /** A new active partner of the type at the endpoint (a path of the stand-ins, a whole address, or null). */
    public static String partner(String type, String endpoint, String protocol) {
        String key = type + "-" + UUID.randomUUID().toString().substring(0, 8);
        JDBC.update("INSERT INTO partners (partners_key, name, short_name, active, service_endpoint_url, protocol, sender_id,"
                        + " partner_types_id) VALUES (?, ?, ?, TRUE, ?, ?, ?, ?)", key, key, key,
                endpoint != null && endpoint.startsWith("/") ? STUBS + endpoint : endpoint,
                protocol, "SND" + key.substring(key.length() - 8), type);
        return key;
    }

    /** Waits up to 30 s for what the service does after it answered (the sends to partners). */
    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("not done in time: " + what);
        }
    }

    /** Runs the work in a transaction of the context. */
    public static <T> T inTx(ApplicationContext context, Function<ApplicationContext, T> work) {
        return new TransactionTemplate(context.getBean(PlatformTransactionManager.class))
                .execute(status -> work.apply(context));
    }

    /** Runs the work in a transaction of the merchant webapp's context. */
    static <T> T inTx(Function<ApplicationContext, T> work) {
        return inTx(CONTEXT, work);
    }
}
