/*
 * Provides a JAX-WS client entry point that binds to one service in one namespace and hands out
 * typed proxies for its single port. A static initializer parses the built-in WSDL URL once. The
 * no-arg constructor reads that URL through getDefaultWsdlLocation. The two-argument constructor
 * lets callers supply their own WSDL and service name instead.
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
                  wsdlLocation = "file:/var/lib/jenkins/jobs/SPG-deploy/workspace/sources/spg-project/spg-security-xmldsig-ws-client2-jar/src/main/resources/wsdl/CryptoService.wsdl",
                  targetNamespace = "http://www.bss-s.ru/CryptoService/1.0") 
public class CryptoService extends Service {

    private final static URL WSDL_LOCATION;
    private final static WebServiceException WSDL_EXCEPTION;

    /**
     * These names must match the service and port declared in the WSDL, otherwise getPort cannot
     * locate the port.
     */
    private final static QName SERVICE = new QName("http://www.bss-s.ru/CryptoService/1.0", "CryptoService");
    private final static QName CryptoServicePort = new QName("http://www.bss-s.ru/CryptoService/1.0", "CryptoServicePort");
    static {
        URL url = null;
        WebServiceException exception = null;
        try {
            url = new URL("file:/var/lib/jenkins/jobs/SPG-deploy/workspace/sources/spg-project/spg-security-xmldsig-ws-client2-jar/src/main/resources/wsdl/CryptoService.wsdl");
        } catch (MalformedURLException e) {
            // Kept until the default WSDL location is actually requested
            exception = new WebServiceException(e);
        }
        // Exactly one of the two finals ends up non-null: the parsed URL on success, or the
        // wrapped parse error on failure.
        WSDL_LOCATION = url;
        WSDL_EXCEPTION = exception;
    }

    /**
     * Never touches the built-in location, so a malformed default URL cannot affect this
     * constructor.
     */
    public CryptoService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public CryptoService() {
        super(getDefaultWsdlLocation(), SERVICE);
    }
    

    /**
     * 
     * @return
     *     returns CryptoServicePortType
     */
    @WebEndpoint(name = "CryptoServicePort")
    public CryptoServicePortType getCryptoServicePort() {
        return super.getPort(CryptoServicePort, CryptoServicePortType.class);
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
        return super.getPort(CryptoServicePort, CryptoServicePortType.class, features);
    }

    /**
     * Rethrowing the stored exception here makes a bad default URL fail the no-arg constructor
     * rather than class loading.
     */
    private static URL getDefaultWsdlLocation() {
        if (WSDL_EXCEPTION != null) {
            throw WSDL_EXCEPTION;
        }
        return WSDL_LOCATION;
    }

}
