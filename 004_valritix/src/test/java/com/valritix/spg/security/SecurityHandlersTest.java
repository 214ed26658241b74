/*
 * Tests the three schema-validating handler beans of spg-security.xml by putting each on a CXF
 * client that talks to an in-process CXF endpoint on a free local port. startContext sets system
 * properties before it loads the context, and stop clears them. client publishes the endpoint,
 * whose proxy bean counts calls and answers through a function the test supplies. Each test sends
 * one valid message that must return result code "0", then an invalid one that assertRejected
 * expects to fail with a SAXParseException in its cause chain; the call counter shows whether the
 * rejected request ever reached the endpoint.
 */
package com.valritix.spg.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.handler.Handler;

import org.apache.cxf.endpoint.Server;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.cxf.jaxws.JaxWsServerFactoryBean;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.xml.sax.SAXParseException;

import com.valritix.schemas.spg.merchant.service.payment.status.v1.GetDeadPaymentsRequestType;
import com.valritix.schemas.spg.merchant.service.payment.status.v1.GetDeadPaymentsResponseType;
import com.valritix.schemas.spg.merchant.service.v1.MerchantServiceInterface;
import com.valritix.schemas.spg.notification.service.send.v1.SendNotificationRequestType;
import com.valritix.schemas.spg.notification.service.send.v1.SendNotificationResponseType;
import com.valritix.schemas.spg.notification.service.v1.NotificationServiceInterface;
import com.valritix.schemas.spg.service.common.v1.DeadPaymentStatusCode;
import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.HeaderResponseType;
import com.valritix.schemas.spg.service.common.v1.NotificationInformationType;
import com.valritix.schemas.spg.service.common.v1.PaymentAcquirerStatusCode;
import com.valritix.schemas.spg.service.common.v1.PaymentAcquirerStatusType;
import com.valritix.schemas.spg.service.common.v1.PaymentStatusCode;
import com.valritix.schemas.spg.service.common.v1.PaymentStatusType;
import com.valritix.schemas.spg.service.common.v1.ResultResponseType;
import com.valritix.schemas.spg.service.common.v1.SystemType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentInformationType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentRequestType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentResponseType;
import com.valritix.schemas.spg.sp.service.v1.ServiceProviderServiceInterface;

/**
 * The three security handlers of spg-security.xml on CXF clients of their services: each
 * validates the outbound request and the inbound response against its schema, and rejects a
 * request that breaks it before it is sent, or an answer that breaks it. Signing and checking are switched off by system
 * properties, so no crypto service is needed.
 */
public class SecurityHandlersTest {

    /**
     * Handler prefixes: each gets its signOut and checkSignature properties set to false before
     * the context loads, and cleared afterwards.
     */
    private static final String[] SERVICES = {"merchant", "sp", "notification"};
    /**
     * Every endpoint that client() creates is collected here, so stop() can destroy it and free
     * its port.
     */
    private static final List<Server> SERVERS = new ArrayList<>();
    /**
     * Shared by all tests; client() looks the handler beans up in it.
     */
    private static ClassPathXmlApplicationContext context;

    /**
     * The properties are set before the context is created, so the handler beans it builds find
     * signing and checking switched off.
     */
    @BeforeClass
    public static void startContext() {
        for (String service : SERVICES) {
            System.setProperty("spg.security." + service + ".signOut", "false");
            System.setProperty("spg.security." + service + ".checkSignature", "false");
        }
        context = new ClassPathXmlApplicationContext("spg-security.xml");
    }

    /**
     * Endpoints go first, then the context, then the properties, so a later test class in the same
     * JVM does not inherit them.
     */
    @AfterClass
    public static void stop() {
        SERVERS.forEach(Server::destroy);
        context.close();
        for (String service : SERVICES) {
            System.clearProperty("spg.security." + service + ".signOut");
            System.clearProperty("spg.security." + service + ".checkSignature");
        }
    }

    @Test
    public void merchantHandlerValidatesGetDeadPayments() throws Exception {
        // Counts the requests that reach the endpoint; a request the handler rejects on the way
        // out leaves it unchanged.
        AtomicInteger calls = new AtomicInteger();
        MerchantServiceInterface client = client(MerchantServiceInterface.class, "merchantSecurityHandler", calls,
                (GetDeadPaymentsRequestType request) -> {
                    GetDeadPaymentsResponseType response = new GetDeadPaymentsResponseType();
                    response.setResponseHeader(responseHeader(request.getRequestHeader()));
                    response.setRequestHeader(request.getRequestHeader());
                    response.setResult(result());
                    return response;
                });
        // A request with a header and an APRP status filter passes both checks, and the endpoint
        // answers with code 0.
        GetDeadPaymentsRequestType request = new GetDeadPaymentsRequestType();
        request.setRequestHeader(requestHeader());
        GetDeadPaymentsRequestType.DeadPaymentsParameters parameters = new GetDeadPaymentsRequestType.DeadPaymentsParameters();
        parameters.getStatuses().add(DeadPaymentStatusCode.APRP);
        request.setDeadPaymentsParameters(parameters);
        assertEquals("0", client.getDeadPayments(request).getResult().getResultCode());

        // Without DeadPaymentsParameters the request breaks the schema, so the handler must refuse
        // it on the client side.
        request.setDeadPaymentsParameters(null);
        assertRejected(() -> client.getDeadPayments(request));
        // Still 1: only the valid first request reached the endpoint, which shows the invalid one
        // was never sent.
        assertEquals(1, calls.get());
    }

    @Test
    public void merchantHandlerValidatesTheConfirmPaymentAnswer() throws Exception {
        // There is no counter check here: the request is valid and does reach the endpoint, and
        // the fault lies in the answer.
        MerchantServiceInterface client = client(MerchantServiceInterface.class, "merchantSecurityHandler", new AtomicInteger(),
                (ConfirmPaymentRequestType request) -> {
                    ConfirmPaymentResponseType response = new ConfirmPaymentResponseType();
                    response.setResponseHeader(responseHeader(request.getRequestHeader()));
                    // a DECL is answered without its result
                    if (request.getPaymentInfo().getPaymentStatus().getStatus() != PaymentStatusCode.DECL) {
                        response.setResponseResult(result());
                    }
                    return response;
                });
        ConfirmPaymentRequestType request = confirmPayment(PaymentStatusCode.PROC);
        assertEquals("0", client.confirmPayment(request).getResponseResult().getResultCode());

        // A DECL request is valid, but its answer lacks ResponseResult, so the handler must reject
        // the inbound message instead.
        assertRejected(() -> client.confirmPayment(confirmPayment(PaymentStatusCode.DECL)));
    }

    /**
     * Builds a ConfirmPayment request with a fresh header, a random payment UUID and a status of
     * the given code dated now.
     */
    private static ConfirmPaymentRequestType confirmPayment(PaymentStatusCode code) throws Exception {
        ConfirmPaymentRequestType request = new ConfirmPaymentRequestType();
        request.setRequestHeader(requestHeader());
        ConfirmPaymentInformationType paymentInfo = new ConfirmPaymentInformationType();
        paymentInfo.setPaymentUUID(UUID.randomUUID().toString());
        PaymentStatusType status = new PaymentStatusType();
        status.setDate(now());
        status.setStatus(code);
        paymentInfo.setPaymentStatus(status);
        request.setPaymentInfo(paymentInfo);
        return request;
    }

    @Test
    public void serviceProviderHandlerValidatesConfirmPayment() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        ServiceProviderServiceInterface client = client(ServiceProviderServiceInterface.class, "spSecurityHandler", calls,
                (ConfirmPaymentRequestType request) -> {
                    ConfirmPaymentResponseType response = new ConfirmPaymentResponseType();
                    response.setResponseHeader(responseHeader(request.getRequestHeader()));
                    response.setResponseResult(result());
                    return response;
                });
        ConfirmPaymentRequestType request = confirmPayment(PaymentStatusCode.PROC);
        assertEquals("0", client.confirmPayment(request).getResponseResult().getResultCode());

        // Dropping PaymentInfo breaks the request schema; calls stays at 1 because only the first
        // request reached the endpoint.
        request.setPaymentInfo(null);
        assertRejected(() -> client.confirmPayment(request));
        assertEquals(1, calls.get());
    }

    @Test
    public void notificationHandlerValidatesSendNotification() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        NotificationServiceInterface client = client(NotificationServiceInterface.class, "notificationSecurityHandler", calls,
                (SendNotificationRequestType request) -> {
                    SendNotificationResponseType response = new SendNotificationResponseType();
                    response.setResponseHeader(responseHeader(request.getRequestHeader()));
                    response.setResponseResult(result());
                    return response;
                });
        // A notification with an organisation name, an APRP acquirer status, amount 10000 and a
        // service provider id, valid on both legs.
        SendNotificationRequestType request = new SendNotificationRequestType();
        request.setRequestHeader(requestHeader());
        NotificationInformationType info = new NotificationInformationType();
        info.setOrgName("Организация");
        PaymentAcquirerStatusType status = new PaymentAcquirerStatusType();
        status.setDate(now());
        status.setStatus(PaymentAcquirerStatusCode.APRP);
        info.setPaymentStatus(status);
        info.setAmount(10000);
        info.setSpID("sp-1");
        request.setNotificationInfo(info);
        assertEquals("0", client.sendNotification(request).getResponseResult().getResultCode());

        // Without NotificationInfo the request fails validation before it is sent, so calls stays
        // at 1.
        request.setNotificationInfo(null);
        assertRejected(() -> client.sendNotification(request));
        assertEquals(1, calls.get());
    }

    /**
     * Like Runnable, but allowed to throw checked exceptions, so service calls fit in a lambda;
     * SigningHandlersTest reuses it.
     */
    interface Call {
        void run() throws Exception;
    }

    /** The call must fail in the client's handler with a schema validation error. */
    private static void assertRejected(Call call) throws Exception {
        // fail() throws an AssertionError, not a WebServiceException, so a call that gets through
        // escapes the catch below and fails the test.
        try {
            call.run();
            fail("the handler let an invalid message through");
        } catch (WebServiceException ex) {
            // The exception counts only if a SAXParseException sits somewhere in its cause chain;
            // the loop ends on null at the end of the chain.
            Throwable cause = ex;
            while (cause != null && !(cause instanceof SAXParseException)) {
                cause = cause.getCause();
            }
            assertTrue("no validation error in " + ex, cause != null);
        }
    }

    /**
     * Publishes the service on a free local port, answering its one used operation with the given
     * function, and returns a client of it with the named handler bean in its chain.
     */
    @SuppressWarnings("unchecked")
    private static <T, Q> T client(Class<T> sei, String handlerBean, AtomicInteger calls, Function<Q, Object> answer) throws Exception {
        // Binding port 0 lets the OS pick a free port; the socket closes when the try ends, which
        // releases the port for the CXF endpoint. The path is the interface's simple name, for
        // example /MerchantServiceInterface.
        String address;
        try (ServerSocket socket = new ServerSocket(0)) {
            address = "http://127.0.0.1:" + socket.getLocalPort() + "/" + sei.getSimpleName();
        }
        JaxWsServerFactoryBean server = new JaxWsServerFactoryBean();
        server.setServiceClass(sei);
        // The service bean is a dynamic proxy: each call to it bumps the counter and hands its
        // first argument, cast unchecked to Q, to the answer function, whose result becomes the
        // reply.
        server.setServiceBean(Proxy.newProxyInstance(sei.getClassLoader(), new Class<?>[]{sei}, (proxy, method, args) -> {
            calls.incrementAndGet();
            return answer.apply((Q) args[0]);
        }));
        server.setAddress(address);
        // The created server is recorded here so stop() can tear it down.
        SERVERS.add(server.create());

        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        factory.setServiceClass(sei);
        factory.setAddress(address);
        // Only the client gets the handler, so validation and its failures happen in the client's
        // chain; the endpoint has none.
        factory.setHandlers(Collections.singletonList(context.getBean(handlerBean, Handler.class)));
        return (T) factory.create();
    }

    /**
     * Package-visible because SigningHandlersTest builds its headers here; each call gets a random
     * UUID and the current time, sent from SPG to PARTNER.
     */
    static HeaderRequestType requestHeader() throws Exception {
        HeaderRequestType header = new HeaderRequestType();
        header.setRequestUUID(UUID.randomUUID().toString());
        header.setCreateDateTime(now());
        header.setSender(system("SPG"));
        header.setRecipient(system("PARTNER"));
        return header;
    }

    /**
     * Mirrors the request header: sender and recipient are swapped, the creation time is copied,
     * and the response gets a new UUID.
     */
    private static HeaderResponseType responseHeader(HeaderRequestType request) {
        HeaderResponseType header = new HeaderResponseType();
        header.setResponseUUID(UUID.randomUUID().toString());
        header.setCreateDateTime(request.getCreateDateTime());
        header.setSender(request.getRecipient());
        header.setRecipient(request.getSender());
        return header;
    }

    /**
     * Code "0" is what the tests assert on a successful call.
     */
    private static ResultResponseType result() {
        ResultResponseType result = new ResultResponseType();
        result.setResultCode("0");
        return result;
    }

    private static SystemType system(String id) {
        SystemType system = new SystemType();
        system.setId(id);
        return system;
    }

    /**
     * Current time as an XML calendar; the checked factory exception is rethrown unchecked, so
     * callers need not declare it. SigningHandlersTest uses it too.
     */
    static XMLGregorianCalendar now() {
        try {
            return DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar());
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }
}
