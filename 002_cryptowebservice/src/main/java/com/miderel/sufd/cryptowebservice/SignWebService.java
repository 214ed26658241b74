/*
 * Builds JAX-WS client proxies for a signing web service whose WSDL is read from a fixed file URL.
 * A static initializer parses that URL once and keeps either the URL or the wrapped parse error.
 * The no-argument constructor asks the private helper for the location, which rethrows that error
 * if there was one. The two-argument constructor skips the helper and uses the caller's WSDL
 * location and service name. Both port getters pass the port name and interface to
 * Service.getPort.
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

@WebServiceClient(name = "signWebService", targetNamespace = "http://www.miderel.com/sufd/cryptoWebService", wsdlLocation = "file:/var/lib/jenkins/jobs/SPG-deploy/workspace/sources/spg-project/spg-security-xmldsig-ws-client-jar/src/main/resources/wsdl/signWebService.wsdl")
public class SignWebService
    extends Service
{

    private final static URL SIGNWEBSERVICE_WSDL_LOCATION;
    /**
     * Holds the wrapped MalformedURLException, or null when parsing succeeded; exactly one of this
     * and the URL field is non-null.
     */
    private final static WebServiceException SIGNWEBSERVICE_EXCEPTION;
    private final static QName SIGNWEBSERVICE_QNAME = new QName("http://www.miderel.com/sufd/cryptoWebService", "signWebService");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:/var/lib/jenkins/jobs/SPG-deploy/workspace/sources/spg-project/spg-security-xmldsig-ws-client-jar/src/main/resources/wsdl/signWebService.wsdl");
        } catch (MalformedURLException ex) {
            // Storing the error instead of throwing keeps class loading from failing, so the
            // two-argument constructor still works with another WSDL location.
            e = new WebServiceException(ex);
        }
        SIGNWEBSERVICE_WSDL_LOCATION = url;
        SIGNWEBSERVICE_EXCEPTION = e;
    }

    public SignWebService() {
        super(__getWsdlLocation(), SIGNWEBSERVICE_QNAME);
    }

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
        // The port name must match a port in the WSDL under the same namespace; otherwise getPort
        // throws a WebServiceException.
        return super.getPort(new QName("http://www.miderel.com/sufd/cryptoWebService", "signWebServicePort"), SignWebServicePortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns SignWebServicePortType
     */
    @WebEndpoint(name = "signWebServicePort")
    public SignWebServicePortType getSignWebServicePort(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.miderel.com/sufd/cryptoWebService", "signWebServicePort"), SignWebServicePortType.class, features);
    }

    private static URL __getWsdlLocation() {
        if (SIGNWEBSERVICE_EXCEPTION!= null) {
            // The same stored exception instance is thrown on every no-argument construction.
            throw SIGNWEBSERVICE_EXCEPTION;
        }
        return SIGNWEBSERVICE_WSDL_LOCATION;
    }

}
