/*
 * Part of the Alfa-Bank merchant API stand-in (AlfaBankMerchantService): reads the merchant's
 * credentials from the WS-Security header, as the bank's service does.
 */
package com.valritix.spg.stubs;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

/**
 * Puts the Username and Password of an incoming request's wsse:Security/UsernameToken into the
 * message context under {@link #LOGIN} and {@link #PASSWORD} (absent when the request carries
 * none), where the service checks them.
 */
public class UsernameTokenReader implements SOAPHandler<SOAPMessageContext> {

    static final String WSSE_NS = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
    static final String LOGIN = "stubs.alfa.request.login";
    static final String PASSWORD = "stubs.alfa.request.password";

    @Override
    public boolean handleMessage(SOAPMessageContext context) {
        if (Boolean.TRUE.equals(context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY))) {
            return true;
        }
        try {
            SOAPHeader header = context.getMessage().getSOAPHeader();
            SOAPElement token = header == null ? null : child(child(header, "Security"), "UsernameToken");
            if (token != null) {
                put(context, LOGIN, text(child(token, "Username")));
                put(context, PASSWORD, text(child(token, "Password")));
            }
        } catch (SOAPException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    private static void put(SOAPMessageContext context, String name, String value) {
        context.put(name, value);
        context.setScope(name, MessageContext.Scope.APPLICATION);
    }

    private static SOAPElement child(SOAPElement parent, String localName) {
        if (parent == null) {
            return null;
        }
        Iterator<?> children = parent.getChildElements(new QName(WSSE_NS, localName));
        return children.hasNext() ? (SOAPElement) children.next() : null;
    }

    private static String text(SOAPElement element) {
        return element == null ? null : element.getValue();
    }

    @Override
    public Set<QName> getHeaders() {
        return Collections.singleton(new QName(WSSE_NS, "Security"));
    }

    @Override
    public boolean handleFault(SOAPMessageContext context) {
        return true;
    }

    @Override
    public void close(MessageContext context) {
    }
}
