/*
 * A JAX-WS client entry point for the crypto web service. The class loader resolves a fixed WSDL
 * file URL once, in the static block. A parse failure is stored instead of thrown, so the class
 * still loads and only the no-argument constructor fails. The get...Port methods hand back a proxy
 * typed to CryptoServicePortType, and all SOAP traffic goes through that proxy.
 */
package ru.dravevel.cryptoservice._1;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "CryptoService", 
    wsdlLocation = "file:/var/lib/jenkins/jobs/SPG-release-minor/workspace/sources/target/checkout/sources/spg-project/spg-security-xmldsig-ws-client2-jar/src/main/resources/wsdl/CryptoService.wsdl", 
    targetNamespace = "http://www.bss-s.ru/CryptoService/1.0") 
public class CryptoService extends Service {

    /**
     * Assigned once in the static block; null when the URL text failed to parse.
     */
    private static final URL CRYPTOSERVICE_WSDL_LOCATION;
    /**
     * Non-null only on parse failure; kept so __getWsdlLocation can rethrow it at construction
     * time rather than during class loading.
     */
    private static final WebServiceException CRYPTOSERVICE_EXCEPTION;
    private static final QName CRYPTOSERVICE_QNAME = new QName("http://www.bss-s.ru/CryptoService/1.0", "CryptoService");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:/var/lib/jenkins/jobs/SPG-release-minor/workspace/sources/target/checkout/sources/spg-project/spg-security-xmldsig-ws-client2-jar/src/main/resources/wsdl/CryptoService.wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        // Both finals are assigned after the try/catch because a static final must be assigned
        // exactly once, whichever branch ran.
        CRYPTOSERVICE_WSDL_LOCATION = url;
        CRYPTOSERVICE_EXCEPTION = e;
    }

    /**
     * The stored exception surfaces here, while the super argument is evaluated, before any
     * Service state exists.
     */
    public CryptoService() {
        super(__getWsdlLocation(), CRYPTOSERVICE_QNAME);
    }

    /**
     * Uses the caller's location and name, so a bad built-in URL does not affect this path.
     */
    public CryptoService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     *
     * @return
     *     returns CryptoServicePortType
     */
    @WebEndpoint(name = "CryptoServicePort")
    public CryptoServicePortType getCryptoServicePort() {
        // Each call builds a new QName and a new proxy. The port name shares the service
        // namespace, which must match the interface's targetNamespace.
        return super.getPort(new QName("http://www.bss-s.ru/CryptoService/1.0", "CryptoServicePort"), CryptoServicePortType.class);
    }

    /**
     *
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns CryptoServicePortType
     */
    @WebEndpoint(name = "CryptoServicePort")
    public CryptoServicePortType getCryptoServicePort(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.bss-s.ru/CryptoService/1.0", "CryptoServicePort"), CryptoServicePortType.class, features);
    }

    private static URL __getWsdlLocation() {
        // Throws the same exception instance on every failed construction.
        if (CRYPTOSERVICE_EXCEPTION!= null) {
            throw CRYPTOSERVICE_EXCEPTION;
        }
        return CRYPTOSERVICE_WSDL_LOCATION;
    }

}
