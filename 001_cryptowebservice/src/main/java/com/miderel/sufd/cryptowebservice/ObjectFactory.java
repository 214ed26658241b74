/*
 * JAXB registry, listed by the sign service port, that creates empty CheckResultResponse objects
 * for unmarshalling.
 */
package com.miderel.sufd.cryptowebservice;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public CheckResultResponse createCheckResultResponse() {
        return new CheckResultResponse();
    }

}
