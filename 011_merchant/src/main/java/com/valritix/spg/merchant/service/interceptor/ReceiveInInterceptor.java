package com.valritix.spg.merchant.service.interceptor;

import java.io.IOException;
import java.io.InputStream;

import org.apache.cxf.binding.soap.SoapMessage;
import org.apache.cxf.binding.soap.interceptor.AbstractSoapInterceptor;
import org.apache.cxf.helpers.IOUtils;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.io.CachedOutputStream;
import org.apache.cxf.message.Message;
import org.apache.cxf.phase.Phase;

/**
 * Интерцептор входящих SOAP-сообщений сервиса ЕПШ: кладет исходный текст запроса в свойство
 * сообщения "requestString", откуда операции берут его, чтобы сохранить запрос (REQUESTS).
 */
public class ReceiveInInterceptor extends AbstractSoapInterceptor {

    /** Message property holding the raw request text; the operations read it from the context. */
    public static final String REQUEST_STRING = "requestString";

    public ReceiveInInterceptor() {
        // RECEIVE runs before the body is unmarshalled, so the raw stream can still be read here
        // and replaced.
        super(Phase.RECEIVE);
    }

    @Override
    public void handleMessage(SoapMessage message) throws Fault {
        InputStream is = message.getContent(InputStream.class);
        if (is == null) {
            return;
        }
        try {
            // The incoming stream can be read only once. It is cached, and a fresh stream goes
            // back to the message so later interceptors still see the full body.
            CachedOutputStream cos = new CachedOutputStream();
            IOUtils.copy(is, cos);
            cos.flush();
            is.close();
            message.setContent(InputStream.class, cos.getInputStream());
            // The text is read in the request's own encoding (UTF-8 when it names none).
            String encoding = (String) message.get(Message.ENCODING);
            StringBuilder buf = new StringBuilder(1024);
            cos.writeCacheTo(buf, encoding == null ? "UTF-8" : encoding);
            cos.close();
            message.put(REQUEST_STRING, buf.toString());
        } catch (IOException e) {
            throw new Fault(e);
        }
    }
}
