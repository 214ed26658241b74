package com.valritix.spg.quartz;

import static com.valritix.spg.merchant.MerchantServer.ACQUIRER;
import static com.valritix.spg.merchant.TestDatabase.JDBC;
import static com.valritix.spg.merchant.TestDatabase.endpoint;

import com.valritix.spg.merchant.MerchantServer;
import com.valritix.spg.stubs.StubsMain;

import java.util.function.Function;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The jobs' own context, once per test JVM: spg-quartz-context.xml as the war 013 loads it, the
 * Quartz scheduler not started (spg.quartz.autoStartup=false), so the tests run doSchedule()
 * themselves. What the jobs talk to is 011's {@link MerchantServer}: the stand-ins, the test
 * acquirer, at which every active acquirer with an endpoint is pointed, and SPG's merchant
 * service, run from its war.
 */
final class SpgServers {

    /** The page size of the redelivery job in the tests. */
    static final int TRANSACTION_BLOCK = 2;

    static final ApplicationContext CONTEXT;

    static {
        System.setProperty("spg.quartz.autoStartup", "false");
        System.setProperty("spg.quartz.undelivered.transactionBlock", String.valueOf(TRANSACTION_BLOCK));
        // ACQUIRER starts MerchantServer first: the jobs read SPG's endpoint and the crypto services' at start
        String testAcquirer = ACQUIRER;
        for (String acquirer : JDBC.queryForList("SELECT partners_key FROM partners WHERE partner_types_id = ?"
                + " AND active AND service_endpoint_url IS NOT NULL", String.class, "ACQR")) {
            endpoint(acquirer, testAcquirer);
        }
        CONTEXT = new ClassPathXmlApplicationContext("spg-quartz-context.xml");
    }

    private SpgServers() {
    }

    static <T> T bean(String name, Class<T> type) {
        return CONTEXT.getBean(name, type);
    }

    /** Runs the work in a transaction of the jobs' context. */
    static <T> T inTx(Function<ApplicationContext, T> work) {
        return MerchantServer.inTx(CONTEXT, work);
    }

    /** An address where nothing listens. */
    static String nowhere() throws Exception {
        return "http://127.0.0.1:" + StubsMain.freePort() + "/nowhere";
    }
}
