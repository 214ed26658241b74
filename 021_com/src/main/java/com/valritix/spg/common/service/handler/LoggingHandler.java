/*
 * Logs every SOAP message passing through the handler chain under an inbound or outbound label,
 * delegates the body to the inherited logSoapMessage, and never stops processing.
 */
package com.valritix.spg.common.service.handler;

import javax.xml.soap.SOAPMessage;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ведение журнала всех исходящих и входящих SOAP сообщений
 */
public class LoggingHandler extends BaseHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(LoggingHandler.class);

    @Override
    public boolean handleMessage(SOAPMessageContext messageContext) {

        Boolean outMessageIndicator = (Boolean) messageContext.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);

        SOAPMessage message = messageContext.getMessage();

        if (outMessageIndicator) {
            LOGGER.debug("Outbound SOAP:");
        } else {
            LOGGER.debug("Inbound SOAP:");
        }

        logSoapMessage(message);

        // Returning true lets JAX-WS pass the message on to the next handler.
        return true;

    }


}
