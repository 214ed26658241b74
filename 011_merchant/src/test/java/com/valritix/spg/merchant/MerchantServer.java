package com.valritix.spg.merchant;

import com.valritix.schemas.spg.merchant.service.v1.MerchantServiceInterface;
import com.valritix.spg.dbaccess.dao.PartnersDao;
import com.valritix.spg.dbaccess.model.PartnerTypes;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.stubs.StubsMain;

import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.springframework.context.ApplicationContext;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * The merchant war as it runs, once per test JVM: the stand-ins of stubs/ on a free port (the
 * crypto services reached through spg.crypto.*), the war's webapp in an embedded Jetty on
 * another free port, and a CXF client of MerchantServiceInterface at its endpoint. Partners the
 * tests need are created afresh with keys of their own, their endpoints at the stand-ins.
 * The messages the tests send are built by {@link SpgMessages}.
 */
final class MerchantServer {

    static final String STUBS;
    static final MerchantServiceInterface CLIENT;
    static final ApplicationContext CONTEXT;

    static {
        try {
            int stubsPort = StubsMain.freePort();
            STUBS = "http://127.0.0.1:" + stubsPort;
            System.setProperty("spg.crypto.otr.url", STUBS + "/otr");
            System.setProperty("spg.crypto.bss.url", STUBS + "/bss");
            AutoCloseable stubs = StubsMain.start(stubsPort);

            Server jetty = new Server();
            ServerConnector connector = new ServerConnector(jetty);
            connector.setHost("127.0.0.1");
            connector.setPort(0);
            jetty.addConnector(connector);
            WebAppContext webapp = new WebAppContext("src/main/webapp", "/merchant");
            webapp.setParentLoaderPriority(true);
            webapp.setThrowUnavailableOnStartupException(true);
            jetty.setHandler(webapp);
            jetty.start();
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                try {
                    jetty.stop();
                    stubs.close();
                } catch (Exception e) {
                    // the JVM ends anyway
                }
            }));
            CONTEXT = WebApplicationContextUtils.getRequiredWebApplicationContext(webapp.getServletContext());

            JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
            factory.setServiceClass(MerchantServiceInterface.class);
            factory.setAddress("http://127.0.0.1:" + connector.getLocalPort() + "/merchant/services/MerchantService");
            CLIENT = (MerchantServiceInterface) factory.create();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private MerchantServer() {
    }

    /** Waits up to 30 s for what the service does after it answered (the sends to partners). */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("not done in time: " + what);
        }
    }

    /** Runs the work in a transaction of the war's context. */
    static <T> T inTx(Function<ApplicationContext, T> work) {
        return new TransactionTemplate(CONTEXT.getBean(PlatformTransactionManager.class))
                .execute(status -> work.apply(CONTEXT));
    }

    static <T> T bean(Class<T> type) {
        return CONTEXT.getBean(type);
    }

    /** A new active partner of the type, its endpoint the stand-in at path. */
    static String partner(String type, String path, String protocol) {
        String key = type + "-" + UUID.randomUUID().toString().substring(0, 8);
        return inTx(context -> {
            Partners partner = new Partners(key);
            partner.setName(key);
            partner.setShortName(key);
            partner.setActive(true);
            partner.setServiceEndpointUrl(path == null ? null : STUBS + path);
            partner.setProtocol(protocol);
            partner.setSenderId("SND" + key.substring(key.length() - 8));
            PartnerTypes partnerTypes = new PartnerTypes();
            partnerTypes.setCode(type);
            partner.setPartnerTypes(partnerTypes);
            context.getBean(PartnersDao.class).save(partner);
            return key;
        });
    }
}
