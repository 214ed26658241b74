/*
 * Runs the acquirer web application in an embedded Jetty and checks its SOAP operations end to end
 * through a CXF proxy. start runs once before any test: it binds the server to a loopback port the
 * OS picks, reads that port back and points the proxy at it. stop shuts the server down after the
 * last test. The server and proxy are static and shared by every test, and each request gets a
 * fresh header from header().
 */
package com.valritix.spg.acquirer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.util.Date;
import java.util.UUID;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.util.JAXBSource;
import javax.xml.validation.SchemaFactory;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.valritix.schemas.spg.acquirer.service.clarify.commission.v1.ClarifyCommissionRequestType;
import com.valritix.schemas.spg.acquirer.service.clarify.commission.v1.ClarifyCommissionResultType;
import com.valritix.schemas.spg.acquirer.service.payment.status.v1.CheckPaymentStatusRequestType;
import com.valritix.schemas.spg.acquirer.service.payment.status.v1.CheckPaymentStatusResponseType;
import com.valritix.schemas.spg.acquirer.service.payment.status.v1.CheckPaymentStatusResultType;
import com.valritix.schemas.spg.acquirer.service.receive.commission.v1.ReceiveCommissionRequestType;
import com.valritix.schemas.spg.acquirer.service.receive.commission.v1.ReceiveCommissionResultType;
import com.valritix.schemas.spg.acquirer.service.v1.AcquirerServiceInterface;
import com.valritix.schemas.spg.merchant.service.messages.v1.ObjectFactory;
import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.PaymentAcquirerStatusCode;
import com.valritix.schemas.spg.service.common.v1.PaymentStatusCode;
import com.valritix.schemas.spg.service.common.v1.PaymentStatusType;
import com.valritix.schemas.spg.service.common.v1.SystemType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentInformationType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentRequestType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmationType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentAcquirerResponseType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentRequestType;
import com.valritix.spg.common.util.DateUtils;

/**
 * The acquirer test service as the war joins it: web.xml and spg-acquirer-context.xml in an
 * embedded Jetty on a free port, called through a CXF client of AcquirerServiceInterface.
 */
public class AcquirerServiceImplTest {

    private static Server server;

    private static AcquirerServiceInterface acquirer;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 asks the OS for any free port, so the real port is only known after start() and
        // is read back below.
        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        // The webapp path is relative, so it resolves against the working directory; the tests
        // must run from the module root.
        WebAppContext webapp = new WebAppContext("src/main/webapp", "/acquirer");
        // With parent-first loading, the webapp takes classes from the test classpath before its
        // own libraries, so server and client share the same generated types.
        webapp.setParentLoaderPriority(true);
        server.setHandler(webapp);
        server.start();
        // The InetSocketAddress constructor creates a single connector, so index 0 is it;
        // getLocalPort gives the port actually bound.
        int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();

        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        factory.setServiceClass(AcquirerServiceInterface.class);
        // The context path here must match the "/acquirer" given to WebAppContext above.
        factory.setAddress("http://127.0.0.1:" + port + "/acquirer/services/AcquirerService");
        acquirer = (AcquirerServiceInterface) factory.create();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void registerPaymentSendsThePayerBackToTheReturnUrl() throws Exception {
        // A random UUID makes the URL differ on every run, so the equality check below proves the
        // service echoes the request's URL rather than a fixed one.
        String returnUrl = "http://127.0.0.1:8080/ui/payment-status.html?paymentUUID=" + UUID.randomUUID() + "&acquirerId=TEST_ACQUIRER";
        RegisterPaymentRequestType request = new RegisterPaymentRequestType();
        request.setRequestHeader(header());
        request.setReturnURL(returnUrl);

        RegisterPaymentAcquirerResponseType response = acquirer.registerPayment(request);

        assertEquals("0", response.getResponseResult().getResult().getResultCode());
        assertEquals(returnUrl, response.getResponseResult().getFormURL());
        // The response is addressed back to the sender that header() sets, "SPG".
        assertEquals("SPG", response.getResponseHeader().getRecipient().getId());
    }

    @Test
    public void commissionOperationsAnswerTheirCommission() throws Exception {
        ClarifyCommissionRequestType clarify = new ClarifyCommissionRequestType();
        clarify.setRequestHeader(header());
        ClarifyCommissionResultType clarified = acquirer.clarifyCommission(clarify).getClarifyCommissionResult();
        assertEquals("0", clarified.getResult().getResultCode());
        // BigDecimal.equals also compares scale, so the amount must come back as exactly 123.12;
        // 123.120 would fail.
        assertEquals(new BigDecimal("123.12"), clarified.getAmount());

        ReceiveCommissionRequestType receive = new ReceiveCommissionRequestType();
        receive.setRequestHeader(header());
        ReceiveCommissionResultType received = acquirer.receiveCommission(receive).getReceiveCommissionResult();
        assertEquals("0", received.getResult().getResultCode());
        // compareTo ignores scale, so 6, 6.0 and 6.00 all pass here, unlike the equals check
        // above.
        assertEquals(0, new BigDecimal(6).compareTo(received.getCommission().getFixedPercent()));
    }

    /**
     * The answer is APRP with a FinalPayment that, forwarded by the payment pages to the merchant
     * service in a confirmPaymentRequest (bank signature removed), passes the merchant schema.
     */
    @Test
    public void checkPaymentStatusAnswersAprpWithFinalPayment() throws Exception {
        // The same UUID is reused in the confirm request, so the forwarded message names the
        // payment that was checked.
        String paymentUuid = UUID.randomUUID().toString();
        CheckPaymentStatusRequestType request = new CheckPaymentStatusRequestType();
        request.setRequestHeader(header());
        request.setPaymentUUID(paymentUuid);

        CheckPaymentStatusResponseType response = acquirer.checkPaymentStatus(request);

        CheckPaymentStatusResultType result = response.getPaymentStatusResult();
        assertEquals("0", result.getResult().getResultCode());
        assertEquals(PaymentAcquirerStatusCode.APRP, result.getPaymentStatus().getStatus());
        ConfirmationType confirmation = result.getConfirmation();
        assertEquals(BigInteger.valueOf(100), confirmation.getFinalPayment().getAmount());
        assertNotNull(confirmation.getFinalPayment().getPaymentIdentificationData().getSystemIdentifier());

        // This changes the confirmation held by result, because the same object is reused in the
        // request built below.
        confirmation.getFinalPayment().setSignature(null);
        PaymentStatusType status = new PaymentStatusType();
        // Maps the acquirer status to the merchant status by constant name; valueOf throws if
        // PaymentStatusCode has no constant of that name, e.g. APRP must exist in both enums.
        status.setStatus(PaymentStatusCode.valueOf(result.getPaymentStatus().getStatus().name()));
        status.setReason(result.getPaymentStatus().getReason());
        status.setDate(result.getPaymentStatus().getDate());
        ConfirmPaymentInformationType info = new ConfirmPaymentInformationType();
        info.setPaymentUUID(paymentUuid);
        info.setPaymentStatus(status);
        info.setConfirmation(confirmation);
        ConfirmPaymentRequestType confirm = new ConfirmPaymentRequestType();
        confirm.setRequestHeader(header());
        confirm.setPaymentInfo(info);
        // JAXBSource marshals the request element and validate throws on any schema violation, so
        // the test fails without an explicit assertion.
        SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
                .newSchema(getClass().getClassLoader().getResource("wsdl/xsd/merchant/spg-merchant-service-messages-v1.xsd"))
                .newValidator()
                .validate(new JAXBSource(JAXBContext.newInstance(ObjectFactory.class), new ObjectFactory().createConfirmPaymentRequest(confirm)));
    }

    /** A header as SPG sends it to the test acquirer. */
    private static HeaderRequestType header() {
        HeaderRequestType header = new HeaderRequestType();
        // A new request UUID per call keeps every request in a test distinct.
        header.setRequestUUID(UUID.randomUUID().toString());
        // toXMLCalendar uses the default time zone, so the offset in the header follows the
        // machine running the test.
        header.setCreateDateTime(DateUtils.toXMLCalendar(new Date()));
        SystemType sender = new SystemType();
        sender.setId("SPG");
        header.setSender(sender);
        SystemType recipient = new SystemType();
        // TEST_ACQUIRER is the recipient; the response checks above expect the roles swapped.
        recipient.setId("TEST_ACQUIRER");
        header.setRecipient(recipient);
        return header;
    }
}
