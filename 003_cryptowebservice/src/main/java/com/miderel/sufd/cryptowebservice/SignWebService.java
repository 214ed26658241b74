/*
 * Acts as the JAX-WS client service for a signing web service. It resolves a fixed WSDL URL once
 * at class load and stores any malformed-URL failure instead of throwing it. The default
 * constructor goes through __getWsdlLocation, which rethrows that stored failure, while the
 * two-argument constructor never touches it. Both port getters ask Service.getPort for a typed
 * proxy of the one port, and one of them also applies features.
 */
package com.miderel.sufd.cryptowebservice;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "signWebService", 
                  wsdlLocation = "file:/var/lib/jenkins/jobs/SPG-rel-2.1.24/workspace/sources/target/checkout/sources/spg-project/spg-security-xmldsig-ws-client-jar/src/main/resources/wsdl/signWebService.wsdl",
                  targetNamespace = "http://www.miderel.com/sufd/cryptoWebService") 
public class SignWebService extends Service {

    /**
     * Assigned exactly once in the static block; left null when the URL could not be parsed.
     */
    private final static URL SIGNWEBSERVICE_WSDL_LOCATION;
    /**
     * Non-null only when building the URL failed.
     */
    private final static WebServiceException SIGNWEBSERVICE_EXCEPTION;

    private final static QName SIGNWEBSERVICE_QNAME = new QName("http://www.miderel.com/sufd/cryptoWebService", "signWebService");
    static {
        // Locals let each final static field get exactly one assignment whichever way the try
        // ends.
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:/var/lib/jenkins/jobs/SPG-rel-2.1.24/workspace/sources/target/checkout/sources/spg-project/spg-security-xmldsig-ws-client-jar/src/main/resources/wsdl/signWebService.wsdl");
        } catch (MalformedURLException ex) {
            // Kept and rethrown when the default constructor needs the location
            e = new WebServiceException(ex);
        }
        SIGNWEBSERVICE_WSDL_LOCATION = url;
        SIGNWEBSERVICE_EXCEPTION = e;
    }

    /**
     * __getWsdlLocation runs before super, so a malformed URL fails construction with the stored
     * exception.
     */
    public SignWebService() {
        super(__getWsdlLocation(), SIGNWEBSERVICE_QNAME);
    }

    /**
     * Uses only the caller's location and name, so this constructor works even when the built-in
     * URL was malformed.
     */
    public SignWebService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     *
     * @return
     *     returns SignWebServicePortType
     */
    @WebEndpoint(name = "signWebServicePort")
    public SignWebServicePortType getSignWebServicePort() {
        // Returns a proxy implementing SignWebServicePortType, bound to the port of this name in
        // the WSDL.
        return super.getPort(new QName("http://www.miderel.com/sufd/cryptoWebService", "signWebServicePort"), SignWebServicePortType.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure
     *            on the proxy. Supported features not in the
     *            <code>features</code> parameter will have their default
     *            values.
     * @return returns SignWebServicePortType
     */
    @WebEndpoint(name = "signWebServicePort")
    public SignWebServicePortType getSignWebServicePort(WebServiceFeature... features) {
        // Does the same lookup as the no-argument getter and applies the given features to the
        // proxy.
        return super.getPort(new QName("http://www.miderel.com/sufd/cryptoWebService", "signWebServicePort"), SignWebServicePortType.class,
                features);
    }

    private static URL __getWsdlLocation() {
        // Throwing here rather than in the static block lets the class load and keeps the
        // explicit-location constructor usable.
        if (SIGNWEBSERVICE_EXCEPTION != null) {
            throw SIGNWEBSERVICE_EXCEPTION;
        }
        return SIGNWEBSERVICE_WSDL_LOCATION;
    }

}
