package com.valritix.spg.common.service.handler;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Общая основа SOAP-хендлеров SPG: журналирование сообщений и поведение по умолчанию
 * для заголовков, SOAP Fault и закрытия.
 */
public abstract class BaseHandler implements SOAPHandler<SOAPMessageContext> {

    /** Журнал конкретного хендлера, чтобы его уровень настраивался по имени класса. */
    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Хендлер не помечает заголовки SOAP как понятые.
     */
    @Override
    public Set<QName> getHeaders() {
        return new HashSet<>();
    }

    /**
     * SOAP Fault только журналируется и передаётся дальше по цепочке.
     */
    @Override
    public boolean handleFault(SOAPMessageContext messageContext) {
        logger.debug("SOAP Fault:");
        logSoapMessage(messageContext.getMessage());
        return true;
    }

    @Override
    public void close(MessageContext context) {
    }

    /**
     * Пишет сообщение в журнал (уровень DEBUG) в кодировке UTF-8. Ошибка записи только
     * журналируется, обработка сообщения продолжается.
     */
    protected void logSoapMessage(SOAPMessage message) {
        if (!logger.isDebugEnabled() || message == null) {
            return;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            message.writeTo(out);
            logger.debug(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception ex) {
            logger.error("Не удалось записать SOAP сообщение в журнал.", ex);
        }
    }
}
