/*
 * Runs the sp and notification security handlers with signing and signature checking on, once for
 * each crypto type "OTR" and "BSS", against the services StubsMain.start brings up in-process on a
 * free port. startStubs sets the crypto URLs and switches as system properties before any context
 * exists. Each test then sets spg.security.crypto.type and builds a fresh context, so the handler
 * beans pick up that type. AnswerSigner's mode decides how the stubs answer: a SIGNED answer must
 * be accepted, and TAMPERED and PLAIN answers must be refused. The @After method resets the mode
 * and the crypto type between tests.
 */
package com.valritix.spg.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigInteger;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.xml.ws.handler.Handler;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.valritix.schemas.spg.notification.service.send.v1.SendNotificationRequestType;
import com.valritix.schemas.spg.notification.service.v1.NotificationServiceInterface;
import com.valritix.schemas.spg.service.common.v1.NotificationInformationType;
import com.valritix.schemas.spg.service.common.v1.PaymentAcquirerStatusCode;
import com.valritix.schemas.spg.service.common.v1.PaymentAcquirerStatusType;
import com.valritix.schemas.spg.service.common.v1.PaymentStatusCode;
import com.valritix.schemas.spg.service.common.v1.PaymentStatusType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentInformationType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentRequestType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmationType;
import com.valritix.schemas.spg.sp.service.v1.ServiceProviderServiceInterface;
import com.valritix.spg.stubs.AnswerSigner;
import com.valritix.spg.stubs.PayerNotificationService;
import com.valritix.spg.stubs.PortalService;
import com.valritix.spg.stubs.StubsMain;

import ru.mirono.xsd.paymentinfo.PaymentIdentificationDataType;
import ru.mirono.xsd.paymentinfo.PaymentType;

/**
 * The security handlers of spg-security.xml sign through each crypto service (OTR, BSS) and
 * check a signed reply through it, against the stand-ins of stubs/ started in-process: the
 * portal's confirmPayment arrives signed (FinalPayment and the whole request), its signed answer
 * passes and a tampered or unsigned one is refused; so does the notification handler's.
 */
public class SigningHandlersTest {

    /** The settings of spg-security.properties this test overrides, set while it runs. */
    private static final Map<String, String> SETTINGS = new HashMap<String, String>();
    /**
     * The handle returned by StubsMain.start, closed in stopStubs to shut the stubs down.
     */
    private static AutoCloseable stubs;
    /**
     * Scheme, loopback host and stub port; the crypto services and the client endpoints are paths
     * appended to it.
     */
    private static String base;

    /**
     * The crypto URLs point at /otr and /bss on the same stub server, and only the sp and
     * notification handlers get signing and checking switched on. SETTINGS is filled first and
     * then copied into system properties, so stopStubs clears exactly the keys that were set.
     */
    @BeforeClass
    public static void startStubs() throws Exception {
        int port = StubsMain.freePort();
        base = "http://127.0.0.1:" + port;
        stubs = StubsMain.start(port);
        SETTINGS.put("spg.crypto.otr.url", base + "/otr");
        SETTINGS.put("spg.crypto.bss.url", base + "/bss");
        SETTINGS.put("spg.security.cs.req.delay", "10");
        for (String handler : new String[] {"sp", "notification"}) {
            SETTINGS.put("spg.security." + handler + ".signOut", "true");
            SETTINGS.put("spg.security." + handler + ".checkSignature", "true");
        }
        SETTINGS.forEach(System::setProperty);
    }

    /**
     * Runs after each test, even a failed one, so the next test starts with plain answers and no
     * crypto type set.
     */
    @After
    public void plainAnswers() {
        AnswerSigner.setMode(AnswerSigner.Mode.PLAIN);
        System.clearProperty("spg.security.crypto.type");
    }

    /**
     * Clears only the overridden keys and leaves other system properties alone.
     */
    @AfterClass
    public static void stopStubs() throws Exception {
        stubs.close();
        SETTINGS.keySet().forEach(System::clearProperty);
    }

    /**
     * The two tests differ only in the crypto type handed to signAndCheck.
     */
    @Test
    public void otr() throws Exception {
        signAndCheck("OTR");
    }

    @Test
    public void bss() throws Exception {
        signAndCheck("BSS");
    }

    /**
     * The crypto type must be set before the context is built, and the try closes the context at
     * the end, so each type gets its own handler beans.
     */
    private static void signAndCheck(String cryptoType) throws Exception {
        System.setProperty("spg.security.crypto.type", cryptoType);
        try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("spg-security.xml")) {
            ServiceProviderServiceInterface sp = client(context, ServiceProviderServiceInterface.class, "/sp", "spSecurityHandler");
            // SIGNED comes first: a signed answer must be accepted with result code 0.
            AnswerSigner.setMode(AnswerSigner.Mode.SIGNED);
            ConfirmPaymentRequestType request = confirmPayment();
            assertEquals("0", sp.confirmPayment(request).getResponseResult().getResultCode());
            // The last request the portal stub received; its UUID ties it to this call, and both
            // the whole request and its FinalPayment must carry a signature.
            ConfirmPaymentRequestType arrived = PortalService.RECEIVED.last();
            assertEquals(request.getPaymentInfo().getPaymentUUID(), arrived.getPaymentInfo().getPaymentUUID());
            assertNotNull("request not signed", arrived.getSignature());
            assertNotNull("FinalPayment not signed", arrived.getPaymentInfo().getConfirmation().getFinalPayment().getSignature());
            // A tampered answer and then an unsigned one must both be refused by the handler's
            // signature check.
            AnswerSigner.setMode(AnswerSigner.Mode.TAMPERED);
            assertRefused(() -> sp.confirmPayment(confirmPayment()));
            AnswerSigner.setMode(AnswerSigner.Mode.PLAIN);
            assertRefused(() -> sp.confirmPayment(confirmPayment()));

            // The same context supplies the notification handler; its outbound request must arrive
            // signed, and its answers are checked the same way.
            NotificationServiceInterface notification =
                    client(context, NotificationServiceInterface.class, "/notification", "notificationSecurityHandler");
            AnswerSigner.setMode(AnswerSigner.Mode.SIGNED);
            assertEquals("0", notification.sendNotification(sendNotification()).getResponseResult().getResultCode());
            assertNotNull("notification not signed", PayerNotificationService.RECEIVED.last().getSignature());
            AnswerSigner.setMode(AnswerSigner.Mode.TAMPERED);
            assertRefused(() -> notification.sendNotification(sendNotification()));
            AnswerSigner.setMode(AnswerSigner.Mode.PLAIN);
            assertRefused(() -> notification.sendNotification(sendNotification()));
        }
    }

    /** The call must fail in the client's handler on the answer's signature. */
    private static void assertRefused(SecurityHandlersTest.Call call) throws Exception {
        // fail() throws an AssertionError, which is not a RuntimeException, so an accepted answer
        // is not swallowed by the catch below.
        try {
            call.run();
            fail("the handler accepted a forged or unsigned answer");
        } catch (RuntimeException ex) {
            Throwable cause = ex;
            // Walks the cause chain for a message that starts with the given prefix; causes
            // without a message are skipped, and reaching null means the failure had another
            // reason.
            while (cause != null && (cause.getMessage() == null || !cause.getMessage().startsWith("Неверная ЭЦП."))) {
                cause = cause.getCause();
            }
            assertTrue("not refused for its signature: " + ex, cause != null);
        }
    }

    /**
     * Unlike the schema test's client, no endpoint is published here: the client calls the stub at
     * base plus path, with only the named handler in its chain, and sei.cast avoids an unchecked
     * cast.
     */
    private static <T> T client(ClassPathXmlApplicationContext context, Class<T> sei, String path, String handlerBean) {
        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        factory.setServiceClass(sei);
        factory.setAddress(base + path);
        factory.setHandlers(Collections.singletonList(context.getBean(handlerBean, Handler.class)));
        return sei.cast(factory.create());
    }

    /**
     * A confirmation carrying FinalPayment is included because the test checks that the handler
     * signs it; amount 10000, current dates and a new payment UUID on each call keep every request
     * distinct.
     */
    private static ConfirmPaymentRequestType confirmPayment() throws Exception {
        PaymentIdentificationDataType identification = new PaymentIdentificationDataType();
        identification.setSystemIdentifier("10471020010005233009");
        PaymentType.ChangeStatus changeStatus = new PaymentType.ChangeStatus();
        changeStatus.setMeaning("1");
        PaymentType payment = new PaymentType();
        payment.setAmount(BigInteger.valueOf(10000));
        payment.setPaymentDate(SecurityHandlersTest.now());
        payment.setPaymentIdentificationData(identification);
        payment.setChangeStatus(changeStatus);
        ConfirmationType confirmation = new ConfirmationType();
        confirmation.setFinalPayment(payment);
        PaymentStatusType status = new PaymentStatusType();
        status.setDate(SecurityHandlersTest.now());
        status.setStatus(PaymentStatusCode.APRP);
        ConfirmPaymentInformationType paymentInfo = new ConfirmPaymentInformationType();
        paymentInfo.setPaymentUUID(UUID.randomUUID().toString());
        paymentInfo.setPaymentStatus(status);
        paymentInfo.setConfirmation(confirmation);
        ConfirmPaymentRequestType request = new ConfirmPaymentRequestType();
        request.setRequestHeader(SecurityHandlersTest.requestHeader());
        request.setPaymentInfo(paymentInfo);
        return request;
    }

    /**
     * A notification with an APRP status, amount 10000 and a fresh header on each call; the test
     * checks its signature on arrival at the stub.
     */
    private static SendNotificationRequestType sendNotification() throws Exception {
        PaymentAcquirerStatusType status = new PaymentAcquirerStatusType();
        status.setDate(SecurityHandlersTest.now());
        status.setStatus(PaymentAcquirerStatusCode.APRP);
        NotificationInformationType info = new NotificationInformationType();
        info.setOrgName("Организация");
        info.setPaymentStatus(status);
        info.setAmount(10000);
        info.setSpID("sp-1");
        SendNotificationRequestType request = new SendNotificationRequestType();
        request.setRequestHeader(SecurityHandlersTest.requestHeader());
        request.setNotificationInfo(info);
        return request;
    }
}
