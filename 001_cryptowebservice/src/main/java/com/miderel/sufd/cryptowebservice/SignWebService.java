/*
 * A JAX-WS client for the signing web service: it binds the service's WSDL location and qualified
 * name, and hands out typed proxies for its one port. A static block parses the default WSDL URL
 * once. The no-argument constructor reads that URL and rethrows any parse failure as a
 * WebServiceException. Callers build the service, then call getSignWebServicePort to get a
 * SignWebServicePortType proxy, optionally with features.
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
                  wsdlLocation = "file:/var/lib/jenkins/jobs/SPG-release-minor/workspace/sources/target/checkout/sources/spg-project/spg-security-xmldsig-ws-client-jar/src/main/resources/wsdl/signWebService.wsdl",
                  targetNamespace = "http://www.miderel.com/sufd/cryptoWebService") 
public class SignWebService extends Service {

    /**
     * Set once by the static block. It is null only when parsing failed, and then WSDL_EXCEPTION
     * holds the cause.
     */
    private final static URL WSDL_LOCATION;
    private final static WebServiceException WSDL_EXCEPTION;

    private final static QName SERVICE = new QName("http://www.miderel.com/sufd/cryptoWebService", "signWebService");
    /**
     * getPort uses this name to choose the endpoint, so it must match the port name in the WSDL.
     */
    private final static QName SignWebServicePort = new QName("http://www.miderel.com/sufd/cryptoWebService", "signWebServicePort");
    static {
        URL url = null;
        WebServiceException exception = null;
        try {
            url = new URL("file:/var/lib/jenkins/jobs/SPG-release-minor/workspace/sources/target/checkout/sources/spg-project/spg-security-xmldsig-ws-client-jar/src/main/resources/wsdl/signWebService.wsdl");
        } catch (MalformedURLException e) {
            // Wrapping the error lets class loading succeed. The failure shows up only when the
            // no-argument constructor runs.
            exception = new WebServiceException(e);
        }
        WSDL_LOCATION = url;
        WSDL_EXCEPTION = exception;
    }

    /**
     * Lets a caller supply another WSDL location and service name, bypassing the default URL and
     * any stored parse error.
     */
    public SignWebService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public SignWebService() {
        // The default location is resolved before the superclass runs, so a bad default URL throws
        // here instead of building a service with a null WSDL.
        super(__getWsdlLocation(), SERVICE);
    }
    
    /**
     * 
     * @return
     *     returns SignWebServicePortType
     */
    @WebEndpoint(name = "signWebServicePort")
    public SignWebServicePortType getSignWebServicePort() {
        return super.getPort(SignWebServicePort, SignWebServicePortType.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy. Supported
     *            features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns SignWebServicePortType
     */
    @WebEndpoint(name = "signWebServicePort")
    public SignWebServicePortType getSignWebServicePort(WebServiceFeature... features) {
        return super.getPort(SignWebServicePort, SignWebServicePortType.class, features);
    }

    /**
     * Returns the default WSDL location, rethrowing the error if it could not be parsed.
     */
    private static URL __getWsdlLocation() {
        if (WSDL_EXCEPTION != null) {
            throw WSDL_EXCEPTION;
        }
        return WSDL_LOCATION;
    }

}
