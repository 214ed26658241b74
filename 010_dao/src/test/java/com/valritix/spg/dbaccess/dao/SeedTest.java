package com.valritix.spg.dbaccess.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.valritix.spg.dbaccess.dao.report.RpRepErrorsDao;
import com.valritix.spg.dbaccess.model.Partners;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * The seed was applied at context start; it applies again without error and holds what the
 * services read at start.
 */
public class SeedTest extends DaoTestBase {

    @Resource
    private DataSource dataSource;
    @Resource
    private PartnersDao partnersDao;
    @Resource
    private SystemPropertiesDao systemPropertiesDao;
    @Resource
    private MessagesDao messagesDao;
    @Resource
    private RpRepErrorsDao rpRepErrorsDao;

    @Test
    public void seedAppliesAgainAndHoldsTheStartData() {
        ResourceDatabasePopulator seed = new ResourceDatabasePopulator(new ClassPathResource("spg-seed.sql"));
        seed.setSqlScriptEncoding("UTF-8");
        seed.execute(dataSource);

        assertEquals("http://127.0.0.1:8080/merchant/services/MerchantService", partnersDao.getById("SPG").getServiceEndpointUrl());
        Partners rnip = partnersDao.getById("RNIP");
        assertTrue(rnip.isAggregator() && rnip.isActive());
        assertEquals("http://127.0.0.1:8080/ui/payment-status.html?paymentUUID=",
                systemPropertiesDao.getById("spg.merchant.ui.page.prefix.payment.status").getValue());
        for (int code : new int[]{0, 40004, 40005, 40006, 40007, 40008, 40009, 40010, 40011, 40012, 40013, 40014,
                40015, 40016, 40017, 40018, 40020, 40021, 40022, 90001, 90002}) {
            assertNotNull("message " + code, messagesDao.getById(code).getText());
        }
        assertNotNull(rpRepErrorsDao.getById(90002));
        assertNotNull(rpRepErrorsDao.getById(90004));
    }
}
