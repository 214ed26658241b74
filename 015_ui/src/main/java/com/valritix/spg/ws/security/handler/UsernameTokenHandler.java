/*
 * Runs in the JAX-WS handler chain of each client call. handleMessage reads the credentials of the
 * current thread from SecurityHandlerUtils and changes only outbound messages. It appends a
 * Security element holding a UsernameToken to the SOAP header. Inbound messages and faults pass
 * unchanged, and every callback that returns a value returns true, so the chain always continues.
 */
package com.valritix.spg.ws.security.handler;

import com.valritix.spg.ws.security.util.SecurityHandlerHolder;
import com.valritix.spg.ws.security.util.SecurityHandlerUtils;

import java.util.Collections;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

/**
 * SOAP-обработчик клиента банка (alfaServiceClient): в каждый исходящий запрос добавляет
 * заголовок WS-Security с UsernameToken - логином и паролем (PasswordText), которые
 * вызывающий положил в SecurityHandlerUtils. Без них запрос уходит без заголовка.
 */
public class UsernameTokenHandler implements SOAPHandler<SOAPMessageContext> {

    public static final String WSSE_NS = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
    public static final String PASSWORD_TEXT = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText";

    @Override
    public boolean handleMessage(SOAPMessageContext context) {
        SecurityHandlerHolder holder = SecurityHandlerUtils.getHolder();
        // The holder is read before the direction check. The message is changed only when it is
        // outbound and the thread has credentials; otherwise true passes it on untouched.
        if (!Boolean.TRUE.equals(context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY)) || holder == null) {
            return true;
        }
        try {
            SOAPEnvelope envelope = context.getMessage().getSOAPPart().getEnvelope();
            // An envelope may arrive without a header element, so addHeader creates one before the
            // Security element is added.
            SOAPHeader header = envelope.getHeader() != null ? envelope.getHeader() : envelope.addHeader();
            SOAPElement security = header.addChildElement("Security", "wsse", WSSE_NS);
            SOAPElement token = security.addChildElement("UsernameToken", "wsse");
            token.addChildElement("Username", "wsse").addTextNode(holder.getLogin());
            SOAPElement password = token.addChildElement("Password", "wsse");
            // The Type attribute marks the password as sent in plain text rather than as a digest.
            password.setAttribute("Type", PASSWORD_TEXT);
            password.addTextNode(holder.getPassword());
        } catch (SOAPException e) {
            // handleMessage cannot declare checked exceptions, so a SOAPException is rethrown
            // unchecked and the call to the bank fails.
            throw new IllegalStateException("Не удалось добавить учетные данные в запрос к банку", e);
        }
        return true;
    }

    @Override
    public boolean handleFault(SOAPMessageContext context) {
        return true;
    }

    @Override
    public void close(MessageContext context) {
    }

    @Override
    public Set<QName> getHeaders() {
        // The empty set declares no header that this handler understands.
        return Collections.emptySet();
    }
}
