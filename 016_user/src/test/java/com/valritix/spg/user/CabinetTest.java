/*
 * Drives the partner cabinet through MockMvc with the security filter chain applied. It checks the
 * pages, login, the admin report and the run and cancel actions on phase results. State lives in
 * the shared test database. setUp logs in and cancels every phase result of the partner, so each
 * test starts from reset rows. result reads a row straight through JDBC rather than through the
 * web layer. Phase guids are the partner key and the phase code joined by a dash. The phase test
 * also sends confirmations as the partner would, through confirm, and checks which phase each one
 * completes.
 */
package com.valritix.spg.user;

import static com.valritix.spg.merchant.MerchantServer.ACQUIRER;
import static com.valritix.spg.merchant.MerchantServer.CLIENT;
import static com.valritix.spg.merchant.SpgMessages.acquirerFinalPayment;
import static com.valritix.spg.merchant.SpgMessages.confirmRequest;
import static com.valritix.spg.merchant.TestDatabase.JDBC;
import static com.valritix.spg.merchant.TestDatabase.endpoint;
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

import com.valritix.schemas.spg.service.common.v1.PaymentStatusCode;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmationType;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.SupportDocuments;
import com.valritix.spg.dbaccess.model.phases.PartnerTestResults;
import com.valritix.spg.dbaccess.model.phases.TestPhases;
import com.valritix.spg.dbaccess.model.phases.TestResultStatuses;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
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
 * chain, logged in with the seed's users. The seed's partner under test is pointed at 008's
 * AcquirerServiceImpl, and SPG at its merchant service, both run by 011's MerchantServer.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextHierarchy({
        // The first entry is the parent context, so beans of the dispatcher context below it can
        // use the root's beans.
        @ContextConfiguration("classpath:spg-user-context.xml"),
        @ContextConfiguration("file:src/main/webapp/WEB-INF/user-servlet.xml")})
@SuppressWarnings("unchecked")
public class CabinetTest {

    // Partner key that prefixes every guid built in this class.
    private static final String PARTNER = "ACQUIRER_UNDER_TEST";

    // The partner's ten phase codes, which setUp cancels one by one. The results page is expected
    // to hold the same number.
    private static final List<String> PHASES = Arrays.asList("02", "03", "0301", "0302", "0303", "04", "0401", "0402", "0403", "06");

    @Autowired
    private WebApplicationContext wac;

    private MockMvc mvc;

    // Static, so it runs once for the class before the first test.
    @BeforeClass
    public static void pointThePartnerAtTheTestAcquirer() {
        endpoint(PARTNER, ACQUIRER);
    }

    /**
     * All the partner's results are cancelled, as the partner does in the cabinet.
     */
    @Before
    public void setUp() throws Exception {
        // Rebuilt for each test with springSecurity applied, so login, csrf and role checks behave
        // as they do in the filter chain.
        mvc = MockMvcBuilders.webAppContextSetup(wac).apply(springSecurity()).build();
        MockHttpSession session = login("acquirer", "Acquirer-123");
        for (String phase : PHASES) {
            // No expectations are set on these calls, so a cancel that goes wrong does not stop
            // setUp.
            mvc.perform(post("/cancelResult.html").param("guid", PARTNER + "-" + phase).session(session).with(csrf()));
        }
    }

    @Test
    public void startPagesLoginAndTestResults() throws Exception {
        // An anonymous request: the start page answers without login and its model carries the
        // document list and the URL prefix.
        List<SupportDocuments> supportDocuments = (List<SupportDocuments>) mvc.perform(get("/start.html"))
                .andExpect(view().name("mainStart"))
                .andExpect(model().attribute("docUrlPrefix", "http://127.0.0.1:8080/user/documents/"))
                .andReturn().getModelAndView().getModel().get("documentsList");
        assertEquals("spg-testing.txt", supportDocuments.get(0).getFileName());
        // Without a session, the protected page redirects to the login page's absolute URL.
        mvc.perform(get("/userStart.html")).andExpect(redirectedUrl("http://localhost/login.html"));
        // A wrong password leaves the user unauthenticated and redirects to the login page with
        // the error flag.
        mvc.perform(formLogin("/login").user("acquirer").password("wrong"))
                .andExpect(unauthenticated())
                .andExpect(redirectedUrl("/login.html?error"));

        MockHttpSession session = login("acquirer", "Acquirer-123");
        mvc.perform(get("/userStart.html").session(session))
                .andExpect(view().name("userStart"))
                .andExpect(model().attributeExists("documentsList", "docUrlPrefix"));
        // The phase document list must hold exactly these four file names, in this order.
        List<TestPhases> phases = (List<TestPhases>) mvc.perform(get("/testDocs.html").session(session))
                .andExpect(view().name("phases"))
                .andReturn().getModelAndView().getModel().get("documentsList");
        assertEquals(Arrays.asList("phase-02.txt", "phase-03.txt", "phase-04.txt", "phase-06.txt"),
                phases.stream().map(TestPhases::getFileName).collect(Collectors.toList()));
        // Logged in as acquirer, this page redirects to the results for PARTNER.
        mvc.perform(get("/viewPartnerTestResults.html").session(session))
                .andExpect(redirectedUrl("/viewTestResults.html?id=" + PARTNER));
        Map<String, Object> model = mvc.perform(get("/viewTestResults.html").param("id", PARTNER).session(session))
                .andExpect(view().name("testResults"))
                .andReturn().getModelAndView().getModel();
        Partners partner = (Partners) model.get("partner");
        // One result per code in PHASES, and the collection yields phase 02 first.
        assertEquals(10, partner.getPartnerTestResultses().size());
        assertEquals("02", partner.getPartnerTestResultses().iterator().next().getTestPhases().getCode());
    }

    @Test
    public void reportListsThePartnersUnderTest() throws Exception {
        // Each login call makes a new session. The admin gets the report, while the acquirer user
        // gets 403 on the same page.
        List<Partners> partners = (List<Partners>) mvc.perform(get("/report.html").session(login("admin", "Admin-123")))
                .andExpect(view().name("report"))
                .andReturn().getModelAndView().getModel().get("partners");
        assertTrue(partners.stream().anyMatch(p -> PARTNER.equals(p.getPartnersKey())));
        mvc.perform(get("/report.html").session(login("acquirer", "Acquirer-123"))).andExpect(status().isForbidden());
    }

    /**
     * The order a partner follows: the cabinet runs 02 and 0301, asking the partner's acquirer
     * service and keeping what was sent and answered; the partner confirms 0301's payment to SPG's
     * merchant service (PROC completes 0302, APRP 0303); then 0401 and its PROC and DECL (0402,
     * 0403); then 06. A phase runs only after the earlier ones.
     */
    @Test
    public void phasesRunAgainstThePartnersAcquirerService() throws Exception {
        MockHttpSession session = login("acquirer", "Acquirer-123");

        // Running 0301 before 02 is refused with a flash message and leaves the row NOT_STARTED.
        run(session, "0301").andExpect(flash().attribute("text", message("test.testResults.run.not.allowed")));
        assertEquals("NOT_STARTED", result("0301").getTestResultStatuses().getCode());

        run(session, "02").andExpect(flash().attribute("text", message("test.testResults.run")));
        PartnerTestResults commission = result("02");
        assertEquals("COMPLETED", commission.getTestResultStatuses().getCode());
        assertThat(commission.getRequestText(), containsString("<amount>10000</amount>"));
        assertThat(commission.getResponseText(), containsString("123.12"));
        // The status endpoint answers with the status's display text, not its code.
        mvc.perform(get("/ajax/refreshStatus.json").param("guid", PARTNER + "-02").session(session))
                .andExpect(content().string("Выполнено успешно"));

        run(session, "0301");
        PartnerTestResults registered = result("0301");
        String payment = registered.getResourceId();
        assertEquals("COMPLETED", registered.getTestResultStatuses().getCode());
        // The generated UUID must appear both in the stored request and, as a paymentUUID=
        // parameter, in the stored response.
        assertThat(registered.getRequestText(), containsString("<paymentUUID>" + payment + "</paymentUUID>"));
        assertThat(registered.getResponseText(), containsString("paymentUUID=" + payment));
        // SPG holds the payment as the test portal's
        assertEquals("TEST_PORTAL", JDBC.queryForObject("SELECT h.sender_id FROM transactions t"
                + " JOIN headers h ON h.guid = t.headers_id WHERE t.payment_uuid = ?", String.class, payment));

        // 0401 is refused with an error flash while 0302 and 0303 are still open.
        run(session, "0401").andExpect(flash().attribute("type", "error"));
        // PROC without a confirmation completes 0302, and APRP with the final payment completes
        // 0303.
        confirm(payment, PaymentStatusCode.PROC, null, "0302");
        confirm(payment, PaymentStatusCode.APRP, acquirerFinalPayment(PARTNER, payment), "0303");
        // 06 is still refused while 0401 and its follow-up phases are open.
        run(session, "06").andExpect(flash().attribute("text", message("test.testResults.run.not.allowed")));
        // 0401 registers a second payment, and its UUID is the one that 0402, 0403 and 06 use.
        run(session, "0401");
        String declined = result("0401").getResourceId();
        assertEquals("COMPLETED", result("0401").getTestResultStatuses().getCode());
        confirm(declined, PaymentStatusCode.PROC, null, "0402");
        confirm(declined, PaymentStatusCode.DECL, null, "0403");

        run(session, "06");
        PartnerTestResults statusCheck = result("06");
        // 008 answers APRP for any payment, phase 06 expects DECL
        assertEquals("ERROR", statusCheck.getTestResultStatuses().getCode());
        // Because 06 expects DECL, the status check takes phase 0401's payment, which is why its
        // resourceId equals declined.
        assertEquals(declined, statusCheck.getResourceId());
        assertThat(statusCheck.getResponseText(), containsString("APRP"));
    }

    @Test
    public void cancelResultResetsTheResult() throws Exception {
        MockHttpSession session = login("acquirer", "Acquirer-123");
        run(session, "02");
        assertEquals("COMPLETED", result("02").getTestResultStatuses().getCode());

        // Cancel redirects back to the results page with its own flash message.
        mvc.perform(post("/cancelResult.html").param("guid", PARTNER + "-02").session(session).with(csrf()))
                .andExpect(redirectedUrl("/viewTestResults.html?id=" + PARTNER))
                .andExpect(flash().attribute("text", message("test.testResults.cancelled")));
        PartnerTestResults cancelled = result("02");
        assertEquals("NOT_STARTED", cancelled.getTestResultStatuses().getCode());
        // Cancel wipes the stored exchange as well as resetting the status.
        assertNull(cancelled.getTestDate());
        assertNull(cancelled.getRequestText());
        assertNull(cancelled.getResourceId());
    }

    // Performs a real form login and returns its session. getSession(false) gives null when no
    // session was created, which assertNotNull then catches.
    private MockHttpSession login(String login, String password) throws Exception {
        MockHttpSession session = (MockHttpSession) mvc.perform(formLogin("/login").user(login).password(password))
                .andExpect(authenticated())
                .andReturn().getRequest().getSession(false);
        assertNotNull(session);
        return session;
    }

    // Posts with csrf and the session. Every run, allowed or refused, must redirect to the
    // partner's results page, and callers add their own checks to the returned actions.
    private ResultActions run(MockHttpSession session, String phase) throws Exception {
        return mvc.perform(post("/run.html").param("guid", PARTNER + "-" + phase).session(session).with(csrf()))
                .andExpect(redirectedUrl("/viewTestResults.html?id=" + PARTNER));
    }

    private PartnerTestResults result(String phase) {
        // Maps only the columns the tests read, and the status object is built from its id column
        // and read back through getCode. JdbcTemplate's queryForObject fails unless exactly one
        // row matches the guid.
        return JDBC.queryForObject("SELECT * FROM partner_test_results WHERE guid = ?", (rs, i) -> {
            PartnerTestResults r = new PartnerTestResults();
            r.setTestResultStatuses(new TestResultStatuses(rs.getString("test_result_statuses_id")));
            r.setTestDate(rs.getTimestamp("test_date"));
            r.setResourceId(rs.getString("resource_id"));
            r.setRequestText(rs.getString("request_text"));
            r.setResponseText(rs.getString("response_text"));
            r.setResultCode(rs.getString("result_code"));
            return r;
        }, PARTNER + "-" + phase);
    }

    /** The partner confirms the payment to SPG's merchant service, which completes the phase. */
    private void confirm(String payment, PaymentStatusCode status, ConfirmationType confirmation, String phase) throws Exception {
        // A result code other than "0" fails the test before the phase row is read.
        assertEquals("0", CLIENT.confirmPayment(confirmRequest(PARTNER, payment, status, confirmation))
                .getResponseResult().getResultCode());
        PartnerTestResults completed = result(phase);
        assertEquals("COMPLETED", completed.getTestResultStatuses().getCode());
        // The completed phase must point at the payment that was confirmed.
        assertEquals(payment, completed.getResourceId());
    }

    private String message(String key) {
        // Reads the same message text the controllers put into the flash attributes, so the
        // assertions do not hard-code it.
        return wac.getMessage(key, null, null);
    }
}
