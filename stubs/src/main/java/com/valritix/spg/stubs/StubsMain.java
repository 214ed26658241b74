package com.valritix.spg.stubs;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Arrays;

import javax.xml.ws.handler.Handler;

import org.apache.cxf.Bus;
import org.apache.cxf.BusFactory;
import org.apache.cxf.jaxws.EndpointImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.sun.net.httpserver.HttpServer;

/**
 * Publishes the stand-ins for SPG's outside systems on loopback: SOAP services at
 * http://127.0.0.1:{port}/{name}, port from the system property stubs.soap.port (8090).
 * {@link #main} runs until the process is killed; tests start them in-process with
 * {@link #start(int)} on a free port and stop them with close(). The answers of /sp and
 * /notification are signed unless the system property stubs.sign.answers is false ({@link AnswerSigner}).
 */
public final class StubsMain {

    private static final Logger logger = LoggerFactory.getLogger(StubsMain.class);

    private StubsMain() {
    }

    public static void main(String[] args) throws Exception {
        start(Integer.getInteger("stubs.soap.port", 8090));
        startWeb(Integer.getInteger("stubs.web.port", 8091));
        Thread.currentThread().join();
    }

    /**
     * Publishes every stand-in on its own CXF bus; closing the result shuts that bus down,
     * which stops the stand-ins and frees the port.
     */
    public static AutoCloseable start(int soapPort) {
        String base = "http://127.0.0.1:" + soapPort;
        XmlSignatures signatures = new XmlSignatures();
        Bus bus = BusFactory.newInstance().createBus();
        publish(bus, base + "/otr", new OtrSignService(signatures));
        publish(bus, base + "/bss", new BssCryptoService(signatures));
        publish(bus, base + "/sp", new PortalService(), new AnswerSigner(signatures));
        publish(bus, base + "/notification", new PayerNotificationService(), new AnswerSigner(signatures));
        publish(bus, base + "/rnip", new RnipService());
        publish(bus, base + "/alfa", new AlfaBankMerchantService(), new UsernameTokenReader());
        return new AutoCloseable() {
            @Override
            public void close() {
                bus.shutdown(true);
            }
        };
    }

    /**
     * Serves the plain HTTP stand-ins at http://127.0.0.1:{webPort}: the report engine at /report
     * and the payment pages of Alfa-Bank (/alfa/pay), Bank of Moscow (/bankmoscow/pay) and
     * e-Moscow (/emoscow/pay).
     * Closing the result stops the server and frees the port.
     */
    public static AutoCloseable startWeb(int webPort) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", webPort), 0);
        server.createContext("/report", new ReportEngine());
        server.createContext("/alfa/pay", new AlfaBankPage());
        server.createContext("/bankmoscow/pay", new BankOfMoscowPage());
        server.createContext("/emoscow/pay", new EMoscowPage());
        AlfaBankMerchantService.pageAddress = "http://127.0.0.1:" + webPort + "/alfa/pay";
        server.start();
        logger.info("ReportEngine and bank pages published at http://127.0.0.1:{}", webPort);
        return new AutoCloseable() {
            @Override
            public void close() {
                server.stop(0);
            }
        };
    }

    /** A loopback port that is free now, for tests that start the stand-ins in-process. */
    public static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static void publish(Bus bus, String address, Object implementor, @SuppressWarnings("rawtypes") Handler... handlers) {
        EndpointImpl endpoint = new EndpointImpl(bus, implementor);
        endpoint.setHandlers(Arrays.asList(handlers));
        endpoint.publish(address);
        logger.info("{} published at {}", implementor.getClass().getSimpleName(), address);
    }
}
