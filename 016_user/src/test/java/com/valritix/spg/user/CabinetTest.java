package com.valritix.spg.user;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestBuilders.formLogin;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.security.test.web.servlet.response.SecurityMockMvcResultMatchers.authenticated;
import static org.springframework.security.test.web.servlet.response.SecurityMockMvcResultMatchers.unauthenticated;
import static org.springframework.security.test.web.servlet.setup.SecurityMockMvcConfigurers.springSecurity;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.flash;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.valritix.schemas.spg.acquirer.service.v1.AcquirerServiceInterface;
import com.valritix.spg.acquirer.service.AcquirerServiceImpl;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.SupportDocuments;
import com.valritix.spg.dbaccess.model.phases.PartnerTestResults;
import com.valritix.spg.dbaccess.model.phases.TestPhases;
import com.valritix.spg.dbaccess.model.phases.TestResultStatuses;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.apache.cxf.Bus;
import org.apache.cxf.BusFactory;
import org.apache.cxf.jaxws.JaxWsServerFactoryBean;
import org.apache.cxf.transport.servlet.CXFNonSpringServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The cabinet as the war joins it: the root and dispatcher contexts behind the security filter
 * chain, logged in with the seed's users; the test phases call 008's AcquirerServiceImpl,
 * published on a free port where TEST_ACQUIRER's endpoint points during the test.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextHierarchy({
        @ContextConfiguration("classpath:spg-user-context.xml"),
        @ContextConfiguration("file:src/main/webapp/WEB-INF/user-servlet.xml")})
@SuppressWarnings("unchecked")
public class CabinetTest {

    private static final String SEED_ENDPOINT = "http://127.0.0.1:8080/acquirer/services/AcquirerService";

    private static Server acquirer;

    private static String acquirerUrl;

    private static JdbcTemplate jdbc;

    @Autowired
    private WebApplicationContext wac;

    @Resource
    private DataSource dataSource;

    private MockMvc mvc;

    @BeforeClass
    public static void publishAcquirer() throws Exception {
        Bus bus = BusFactory.newInstance().createBus();
        CXFNonSpringServlet servlet = new CXFNonSpringServlet();
        servlet.setBus(bus);
        JaxWsServerFactoryBean factory = new JaxWsServerFactoryBean();
        factory.setBus(bus);
        factory.setServiceClass(AcquirerServiceInterface.class);
        factory.setServiceBean(new AcquirerServiceImpl());
        factory.setAddress("/AcquirerService");
        factory.create();

        acquirer = new Server(new InetSocketAddress("127.0.0.1", 0));
        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/acquirer");
        context.addServlet(new ServletHolder(servlet), "/services/*");
        acquirer.setHandler(context);
        acquirer.start();
        acquirerUrl = "http://127.0.0.1:" + ((ServerConnector) acquirer.getConnectors()[0]).getLocalPort()
                + "/acquirer/services/AcquirerService";
    }

    @AfterClass
    public static void stopAcquirer() throws Exception {
        if (jdbc != null) {
            jdbc.update("UPDATE partners SET service_endpoint_url = ? WHERE partners_key = 'TEST_ACQUIRER'", SEED_ENDPOINT);
        }
        acquirer.stop();
    }

    /**
     * TEST_ACQUIRER calls the published acquirer, and all its results are back at NOT_STARTED.
     */
    @Before
    public void setUp() {
        mvc = MockMvcBuilders.webAppContextSetup(wac).apply(springSecurity()).build();
        jdbc = new JdbcTemplate(dataSource);
        jdbc.update("UPDATE partners SET service_endpoint_url = ? WHERE partners_key = 'TEST_ACQUIRER'", acquirerUrl);
        jdbc.update("UPDATE partner_test_results SET test_result_statuses_id = 'NOT_STARTED', test_date = NULL, resource_id = NULL,"
                + " request_text = NULL, response_text = NULL, result_code = NULL, result_text = NULL WHERE partners_id = 'TEST_ACQUIRER'");
    }

    @Test
    public void startPagesLoginAndTestResults() throws Exception {
        List<SupportDocuments> supportDocuments = (List<SupportDocuments>) mvc.perform(get("/start.html"))
                .andExpect(view().name("mainStart"))
                .andExpect(model().attribute("docUrlPrefix", "http://127.0.0.1:8080/user/documents/"))
                .andReturn().getModelAndView().getModel().get("documentsList");
        assertEquals("spg-testing.txt", supportDocuments.get(0).getFileName());
        mvc.perform(get("/userStart.html")).andExpect(redirectedUrl("http://localhost/login.html"));
        mvc.perform(formLogin("/login").user("acquirer").password("wrong"))
                .andExpect(unauthenticated())
                .andExpect(redirectedUrl("/login.html?error"));

        MockHttpSession session = login("acquirer", "Acquirer-123");
        mvc.perform(get("/userStart.html").session(session))
                .andExpect(view().name("userStart"))
                .andExpect(model().attributeExists("documentsList", "docUrlPrefix"));
        List<TestPhases> phases = (List<TestPhases>) mvc.perform(get("/testDocs.html").session(session))
                .andExpect(view().name("phases"))
                .andReturn().getModelAndView().getModel().get("documentsList");
        assertEquals(Arrays.asList("phase-02.txt", "phase-03.txt", "phase-04.txt", "phase-06.txt"),
                phases.stream().map(TestPhases::getFileName).collect(Collectors.toList()));
        mvc.perform(get("/viewPartnerTestResults.html").session(session))
                .andExpect(redirectedUrl("/viewTestResults.html?id=TEST_ACQUIRER"));
        Map<String, Object> model = mvc.perform(get("/viewTestResults.html").param("id", "TEST_ACQUIRER").session(session))
                .andExpect(view().name("testResults"))
                .andReturn().getModelAndView().getModel();
        Partners partner = (Partners) model.get("partner");
        assertEquals(10, partner.getPartnerTestResultses().size());
        assertEquals("02", partner.getPartnerTestResultses().iterator().next().getTestPhases().getCode());
    }

    @Test
    public void reportListsThePartnersUnderTest() throws Exception {
        List<Partners> partners = (List<Partners>) mvc.perform(get("/report.html").session(login("admin", "Admin-123")))
                .andExpect(view().name("report"))
                .andReturn().getModelAndView().getModel().get("partners");
        assertTrue(partners.stream().anyMatch(p -> "TEST_ACQUIRER".equals(p.getPartnersKey())));
        mvc.perform(get("/report.html").session(login("acquirer", "Acquirer-123"))).andExpect(status().isForbidden());
    }

    /**
     * Each phase asks the acquirer and keeps what was sent and answered; a phase runs only after
     * the earlier ones. The confirmations of 0302/0303 and 0402/0403, which the partner sends to
     * the merchant service, are set here directly.
     */
    @Test
    public void phasesRunAgainstThePartnersAcquirerService() throws Exception {
        MockHttpSession session = login("acquirer", "Acquirer-123");

        run(session, "0301").andExpect(flash().attribute("text", message("test.testResults.run.not.allowed")));
        assertEquals("NOT_STARTED", result("0301").getTestResultStatuses().getCode());

        run(session, "02").andExpect(flash().attribute("text", message("test.testResults.run")));
        PartnerTestResults commission = result("02");
        assertEquals("COMPLETED", commission.getTestResultStatuses().getCode());
        assertThat(commission.getRequestText(), containsString("<amount>10000</amount>"));
        assertThat(commission.getResponseText(), containsString("123.12"));
        mvc.perform(get("/ajax/refreshStatus.json").param("guid", "TEST_ACQUIRER-02").session(session))
                .andExpect(content().string("Выполнено успешно"));

        run(session, "0301");
        PartnerTestResults registered = result("0301");
        assertEquals("COMPLETED", registered.getTestResultStatuses().getCode());
        assertEquals("0", registered.getResultCode());
        assertThat(registered.getRequestText(), containsString("<paymentUUID>" + registered.getResourceId() + "</paymentUUID>"));
        assertThat(registered.getResponseText(), containsString("paymentUUID=" + registered.getResourceId()));

        run(session, "0401").andExpect(flash().attribute("type", "error"));
        complete("0302", "0303");
        run(session, "0401");
        PartnerTestResults declined = result("0401");
        assertEquals("COMPLETED", declined.getTestResultStatuses().getCode());

        complete("0402", "0403");
        run(session, "06");
        PartnerTestResults statusCheck = result("06");
        // 008 answers APRP for any payment, phase 06 expects DECL
        assertEquals("ERROR", statusCheck.getTestResultStatuses().getCode());
        assertEquals(declined.getResourceId(), statusCheck.getResourceId());
        assertThat(statusCheck.getRequestText(), containsString(declined.getResourceId()));
        assertThat(statusCheck.getResponseText(), containsString("APRP"));
    }

    @Test
    public void cancelResultResetsTheResult() throws Exception {
        MockHttpSession session = login("acquirer", "Acquirer-123");
        run(session, "02");
        assertEquals("COMPLETED", result("02").getTestResultStatuses().getCode());

        mvc.perform(post("/cancelResult.html").param("guid", "TEST_ACQUIRER-02").session(session).with(csrf()))
                .andExpect(redirectedUrl("/viewTestResults.html?id=TEST_ACQUIRER"))
                .andExpect(flash().attribute("text", message("test.testResults.cancelled")));
        PartnerTestResults cancelled = result("02");
        assertEquals("NOT_STARTED", cancelled.getTestResultStatuses().getCode());
        assertNull(cancelled.getTestDate());
        assertNull(cancelled.getRequestText());
        assertNull(cancelled.getResourceId());
    }

    private MockHttpSession login(String login, String password) throws Exception {
        MockHttpSession session = (MockHttpSession) mvc.perform(formLogin("/login").user(login).password(password))
                .andExpect(authenticated())
                .andReturn().getRequest().getSession(false);
        assertNotNull(session);
        return session;
    }

    private ResultActions run(MockHttpSession session, String phase) throws Exception {
        return mvc.perform(post("/run.html").param("guid", "TEST_ACQUIRER-" + phase).session(session).with(csrf()))
                .andExpect(redirectedUrl("/viewTestResults.html?id=TEST_ACQUIRER"));
    }

    private PartnerTestResults result(String phase) {
        return jdbc.queryForObject("SELECT * FROM partner_test_results WHERE guid = ?", (rs, i) -> {
            PartnerTestResults r = new PartnerTestResults();
            r.setTestResultStatuses(new TestResultStatuses(rs.getString("test_result_statuses_id")));
            r.setTestDate(rs.getTimestamp("test_date"));
            r.setResourceId(rs.getString("resource_id"));
            r.setRequestText(rs.getString("request_text"));
            r.setResponseText(rs.getString("response_text"));
            r.setResultCode(rs.getString("result_code"));
            return r;
        }, "TEST_ACQUIRER-" + phase);
    }

    private void complete(String... phases) {
        for (String phase : phases) {
            jdbc.update("UPDATE partner_test_results SET test_result_statuses_id = 'COMPLETED' WHERE guid = ?", "TEST_ACQUIRER-" + phase);
        }
    }

    private String message(String key) {
        return wac.getMessage(key, null, null);
    }
}
