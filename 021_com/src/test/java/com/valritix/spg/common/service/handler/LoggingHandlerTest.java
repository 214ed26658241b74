package com.valritix.spg.common.service.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import javax.xml.ws.handler.Handler;

import org.apache.cxf.endpoint.Server;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.cxf.jaxws.JaxWsServerFactoryBean;
import org.junit.Test;

import com.valritix.schemas.spg.notification.service.send.v1.SendNotificationRequestType;
import com.valritix.schemas.spg.notification.service.send.v1.SendNotificationResponseType;
import com.valritix.schemas.spg.notification.service.v1.NotificationServiceInterface;
import com.valritix.schemas.spg.service.common.v1.NotificationInformationType;
import com.valritix.schemas.spg.service.common.v1.ResultResponseType;

/**
 * LoggingHandler in a CXF client's handler chain writes both messages to the log and lets them
 * pass (slf4j-simple writes to System.err).
 */
public class LoggingHandlerTest {

    @Test
    public void logsMessagesAndLetsThemPass() throws Exception {
        String address;
        try (ServerSocket socket = new ServerSocket(0)) {
            address = "http://127.0.0.1:" + socket.getLocalPort() + "/notification";
        }
        JaxWsServerFactoryBean serverFactory = new JaxWsServerFactoryBean();
        serverFactory.setServiceClass(NotificationServiceInterface.class);
        serverFactory.setServiceBean(Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{NotificationServiceInterface.class}, (proxy, method, args) -> {
                    SendNotificationResponseType response = new SendNotificationResponseType();
                    ResultResponseType result = new ResultResponseType();
                    result.setResultCode("0");
                    result.setResultText(((SendNotificationRequestType) args[0]).getNotificationInfo().getSpID());
                    response.setResponseResult(result);
                    return response;
                }));
        serverFactory.setAddress(address);
        Server server = serverFactory.create();

        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        factory.setServiceClass(NotificationServiceInterface.class);
        factory.setAddress(address);
        factory.setHandlers(Collections.<Handler>singletonList(new LoggingHandler()));
        NotificationServiceInterface client = (NotificationServiceInterface) factory.create();

        SendNotificationRequestType request = new SendNotificationRequestType();
        NotificationInformationType info = new NotificationInformationType();
        info.setSpID("sp-logged-42");
        request.setNotificationInfo(info);

        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true, "UTF-8"));
        SendNotificationResponseType response;
        try {
            response = client.sendNotification(request);
        } finally {
            System.setErr(err);
            server.destroy();
        }
        String text = new String(log.toByteArray(), StandardCharsets.UTF_8);
        assertEquals("sp-logged-42", response.getResponseResult().getResultText());
        assertTrue(text, text.contains("Outbound SOAP:") && text.contains("<spID>sp-logged-42</spID>"));
        assertTrue(text, text.contains("Inbound SOAP:") && text.contains("<resultCode>0</resultCode>"));
    }
}
