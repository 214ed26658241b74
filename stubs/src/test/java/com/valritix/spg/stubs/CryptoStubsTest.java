package com.valritix.spg.stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.function.Function;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.miderel.sufd.cryptowebservice.CheckResultResponse;
import com.miderel.sufd.cryptowebservice.SignWebServicePortType;

import ru.dravevel.cryptoservice._1.CheckXmlResponse;
import ru.dravevel.cryptoservice._1.CryptoServicePortType;

/**
 * Signs a document through a CXF client of each crypto stand-in (an inner element first, then
 * the root, as the handlers do), checks it VALID, then changes one text node and checks that it
 * is no longer VALID.
 */
public class CryptoStubsTest {

    private static AutoCloseable stubs;
    private static String base;

    @BeforeClass
    public static void startStubs() throws Exception {
        int port = StubsMain.freePort();
        base = "http://127.0.0.1:" + port;
        stubs = StubsMain.start(port);
    }

    @AfterClass
    public static void stopStubs() throws Exception {
        stubs.close();
    }

    @Test
    public void signAndCheck() throws Exception {
        SignWebServicePortType otr = client(SignWebServicePortType.class, "/otr");
        signCheckTamper(otr::signXml, xml -> {
            CheckResultResponse result = otr.checkSignXml(xml);
            return result.getResultCode() + ":" + result.getResultDetail();
        });

        CryptoServicePortType bss = client(CryptoServicePortType.class, "/bss");
        signCheckTamper(xml -> {
            try {
                return bss.signXml(xml);
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        }, xml -> {
            try {
                CheckXmlResponse result = bss.checkXml(xml);
                return result.getResultCode() + ":" + result.getResultDetail();
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
    }

    private static void signCheckTamper(Function<byte[], byte[]> sign, Function<byte[], String> check) {
        String inner = new String(sign.apply(bytes("<p:details xmlns:p=\"urn:spg:test\"><p:amount>100</p:amount></p:details>")),
                StandardCharsets.UTF_8);
        String signed = new String(sign.apply(bytes("<p:request xmlns:p=\"urn:spg:test\"><p:id>1</p:id>" + inner + "</p:request>")),
                StandardCharsets.UTF_8);
        assertEquals("VALID:null", check.apply(bytes(signed)));

        String tampered = signed.replace(">100<", ">101<");
        assertNotEquals(signed, tampered);
        String result = check.apply(bytes(tampered));
        assertTrue(result, result.startsWith("INVALID:"));
        assertFalse(result, result.endsWith(":null"));
    }

    private static byte[] bytes(String xml) {
        return xml.getBytes(StandardCharsets.UTF_8);
    }

    private static <T> T client(Class<T> portType, String path) {
        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        factory.setServiceClass(portType);
        factory.setAddress(base + path);
        return portType.cast(factory.create());
    }
}
