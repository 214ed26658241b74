/*
 * All tests share one server and one client held in static fields, which startWar sets once and
 * stopWar releases. The tests make real SOAP calls and, where needed, read the database directly
 * over JDBC at the jdbc.url property as user postgres, to check what the service logged or
 * recorded. The interceptor test bypasses the client and posts raw XML to the endpoint.
 */
package com.valritix.spg.report.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valritix.schemas.report.service.common.v1.HeaderType;
import com.valritix.schemas.report.service.common.v1.InitiatorType;
import com.valritix.schemas.report.service.types.v1.GetReportListRequestType;
import com.valritix.schemas.report.service.types.v1.GetReportListResponseType;
import com.valritix.schemas.report.service.types.v1.GetReportRequestType;
import com.valritix.schemas.report.service.types.v1.ParameterValueType;
import com.valritix.schemas.report.service.types.v1.ReportFormat;
import com.valritix.schemas.report.service.types.v1.ReportListParameterType;
import com.valritix.schemas.report.service.types.v1.ReportParameterListType;
import com.valritix.schemas.report.service.types.v1.ReportParameterType;
import com.valritix.schemas.report.service.types.v1.ReportResponseResultType;
import com.valritix.schemas.report.service.types.v1.ReportType;
import com.valritix.schemas.report.service.v1.ReportServiceInterface;
import com.valritix.spg.common.util.DateUtils;
import com.valritix.spg.stubs.StubsMain;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The report service as the war joins it (src/main/webapp in an embedded Jetty on a free port,
 * context /report), called through a CXF client; the report engine stand-in serves the reports.
 * Blocks of the list hold 2 reports here. Uses the seeded reports.
 */
public class ReportServiceTest {

    /**
     * Seeded report ids; the list test expects the first two in block 1 and the third at the head
     * of block 2.
     */
    private static final String PAYMENTS_REPORT = "5a0c6f1e-8d3b-4b7a-9c21-3e7f0a1b2c01";
    private static final String PARTNERS_REPORT = "5a0c6f1e-8d3b-4b7a-9c21-3e7f0a1b2c02";
    private static final String AMOUNTS_REPORT = "5a0c6f1e-8d3b-4b7a-9c21-3e7f0a1b2c03";

    /**
     * Handle to the stubs web application, closed in stopWar.
     */
    private static AutoCloseable stubs;
    private static Server jetty;
    private static String address;
    private static ReportServiceInterface client;

    @BeforeClass
    public static void startWar() throws Exception {
        int webPort;
        // Binding port 0 yields a free port; the socket is closed at once so the stubs can bind
        // that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            webPort = socket.getLocalPort();
        }
        stubs = StubsMain.startWeb(webPort);
        // These are set before Jetty starts so the webapp can read them when its context comes up.
        // The engine address points at the stubs on webPort, where the report page is fetched
        // later.
        System.setProperty("spg.report.engine.url", "http://127.0.0.1:" + webPort + "/report");
        System.setProperty("spg.report.list.block.size", "2");

        // Port 0 lets Jetty choose a free port, and the real one is read from the connector after
        // start.
        jetty = new Server(0);
        WebAppContext webapp = new WebAppContext("src/main/webapp", "/report");
        // Parent-first class loading gives the webapp the test's classpath, and throwing on a
        // startup failure makes a broken deployment fail startWar itself.
        webapp.setParentLoaderPriority(true);
        webapp.setThrowUnavailableOnStartupException(true);
        jetty.setHandler(webapp);
        jetty.start();
        address = "http://127.0.0.1:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort()
                + "/report/services/ReportService";

        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        factory.setServiceClass(ReportServiceInterface.class);
        factory.setAddress(address);
        client = (ReportServiceInterface) factory.create();
    }

    @AfterClass
    public static void stopWar() throws Exception {
        // These guards let stopWar run even if startWar failed before the server or the stubs were
        // created.
        if (jetty != null) {
            jetty.stop();
        }
        if (stubs != null) {
            stubs.close();
        }
    }

    @Test
    public void getReportListGivesABlockOfActiveReportsWithParameters() throws Exception {
        GetReportListRequestType request = new GetReportListRequestType();
        request.setRequestHeader(header());
        request.setBlockNumber(1);
        GetReportListResponseType response = client.getReportList(request);

        // A successful list carries result code 0, and the response names SPG as its sender, while
        // the request named PORTAL.
        assertEquals("0", response.getResponseResult().getResult().getCode());
        assertEquals("SPG", response.getResponseHeader().getSender().getId());
        List<ReportType> reports = response.getResponseResult().getReports().getReport();
        assertEquals(PAYMENTS_REPORT, reports.get(0).getReportUUID());
        assertEquals(PARTNERS_REPORT, reports.get(1).getReportUUID());
        assertEquals(2, reports.size());
        List<String> parameters = new ArrayList<>();
        for (ReportListParameterType parameter : reports.get(1).getParameters().getParameter()) {
            parameters.add(parameter.getName() + ":" + parameter.getType().getValueType() + "/" + parameter.getType().getInterval());
        }
        // The parameters are sorted because their order from the service is not asserted.
        parameters.sort(null);
        assertEquals("[active:BOOLEAN/SINGLE, partnerType:STRING/SINGLE]", parameters.toString());

        // the request and its response are logged with both headers
        try (Connection connection = DriverManager.getConnection(System.getProperty("jdbc.url"), "postgres", "");
             PreparedStatement statement = connection.prepareStatement(
                     "SELECT r.request, r.response, r.rp_request_types_id,"
                             + " (SELECT count(*) FROM rp_headers h WHERE h.rp_requests_id = r.guid)"
                             + " FROM rp_requests r WHERE r.guid = ?")) {
            // The request log row is keyed by the request header's UUID; two rp_headers rows are
            // expected to point at it.
            statement.setString(1, request.getRequestHeader().getHeaderUUID());
            try (ResultSet row = statement.executeQuery()) {
                assertTrue(row.next());
                assertTrue(row.getString(1).contains("getReportListRequest"));
                assertTrue(row.getString(2).contains(response.getResponseHeader().getHeaderUUID()));
                assertEquals("GET_REPORT_LIST", row.getString(3));
                assertEquals(2, row.getInt(4));
            }
        }

        // A fresh header gives the second call its own log row, since rows are keyed by the header
        // UUID.
        request.setRequestHeader(header());
        request.setBlockNumber(2);
        reports = client.getReportList(request).getResponseResult().getReports().getReport();
        assertEquals(AMOUNTS_REPORT, reports.get(0).getReportUUID());
    }

    @Test
    public void getReportGivesTheAddressOfTheReportAndRefusesWrongRequests() throws Exception {
        // This request passes both defined parameters with the right kinds. The returned address
        // is then fetched from the stubs and must give HTTP 200 and a page that contains the
        // expected cell.
        ReportResponseResultType result = getReport(PARTNERS_REPORT, string("partnerType", "AGGR"), bool("active", true));
        assertEquals("0", result.getResult().getCode());
        HttpURLConnection page = (HttpURLConnection) new URL(result.getURL()).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(read(page.getInputStream()).contains("<td>RNIP</td>"));

        // Each refusal is checked by its code: 50003 for an unknown report, 50006 when active is
        // not given and 50007 when active is given as a string.
        assertEquals("50003", getReport(UUID.randomUUID().toString(), string("partnerType", "AGGR")).getResult().getCode());
        ReportResponseResultType missing = getReport(PARTNERS_REPORT, string("partnerType", "AGGR"));
        assertEquals("50006", missing.getResult().getCode());
        assertNull(missing.getURL());
        assertEquals("50007", getReport(PARTNERS_REPORT, string("partnerType", "AGGR"), string("active", "true")).getResult().getCode());

        // a request without a format gets no address, and no run is recorded
        int runs = runs();
        // A null format makes the service fail while building the address, before it saves a run,
        // so the run count stays the same.
        assertNull(getReport(null, PARTNERS_REPORT, string("partnerType", "AGGR"), bool("active", true)).getURL());
        assertEquals(runs, runs());
    }

    @Test
    public void interceptorRefusesWhatIsNotOneSoapEnvelope() throws Exception {
        // The bare message element is posted with no SOAP envelope, and the service must answer
        // HTTP 500 with a fault carrying error code 90004.
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
        connection.setRequestProperty("SOAPAction", "urn:getReportList");
        try (OutputStream out = connection.getOutputStream()) {
            out.write("<getReportListRequest xmlns=\"http://schemas.valritix.com/report/service/messages/v1\"/>"
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(500, connection.getResponseCode());
        // The fault body is read from getErrorStream, since getInputStream throws for a 500
        // status.
        String fault = read(connection.getErrorStream());
        assertTrue(fault, fault.contains("<errorCode>90004</errorCode>"));
    }

    private static ReportResponseResultType getReport(String reportUUID, ReportParameterType... parameters) throws Exception {
        // Every request sent through this overload asks for the HTML format.
        return getReport(ReportFormat.HTML, reportUUID, parameters);
    }

    private static ReportResponseResultType getReport(ReportFormat format, String reportUUID, ReportParameterType... parameters) throws Exception {
        GetReportRequestType request = new GetReportRequestType();
        request.setRequestHeader(header());
        request.setReportUUID(reportUUID);
        request.setFormat(format);
        // The parameter list is set even when it is empty, so the service always receives a list.
        request.setReportParameters(new ReportParameterListType());
        for (ReportParameterType parameter : parameters) {
            request.getReportParameters().getParameter().add(parameter);
        }
        ReportResponseResultType result = client.getReport(request).getResponseResult();
        // Every answer, refused or not, must carry a result.
        assertNotNull(result.getResult());
        return result;
    }

    /**
     * Counts all recorded report runs, so a test can check that a failed request adds none.
     */
    private static int runs() throws Exception {
        try (Connection connection = DriverManager.getConnection(System.getProperty("jdbc.url"), "postgres", "");
             ResultSet row = connection.createStatement().executeQuery("SELECT count(*) FROM rp_processings")) {
            assertTrue(row.next());
            return row.getInt(1);
        }
    }

    private static ReportParameterType string(String name, String value) {
        ParameterValueType parameterValue = new ParameterValueType();
        parameterValue.setStringValue(value);
        return parameter(name, parameterValue);
    }

    private static ReportParameterType bool(String name, boolean value) {
        ParameterValueType parameterValue = new ParameterValueType();
        parameterValue.setBooleanValue(value);
        return parameter(name, parameterValue);
    }

    private static ReportParameterType parameter(String name, ParameterValueType value) {
        ReportParameterType parameter = new ReportParameterType();
        parameter.setName(name);
        parameter.setValue(value);
        return parameter;
    }

    private static HeaderType header() {
        HeaderType header = new HeaderType();
        // Each call gets a new random header UUID, which keys its request log row.
        header.setHeaderUUID(UUID.randomUUID().toString());
        header.setCreateDateTime(DateUtils.toXMLCalendar(new Date()));
        InitiatorType sender = new InitiatorType();
        sender.setId("PORTAL");
        header.setSender(sender);
        return header;
    }

    private static String read(InputStream in) throws Exception {
        // The given stream is closed after it has been read to the end, and the body is decoded as
        // UTF-8.
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            stream.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
