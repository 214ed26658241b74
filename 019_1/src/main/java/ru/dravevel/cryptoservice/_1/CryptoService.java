/*
 * Sets up a JAX-WS client service bound to one fixed WSDL location and service name, and hands out
 * typed proxies for its CryptoServicePort endpoint. The WSDL URL is parsed once, when the class
 * loads. A parse failure is stored rather than thrown, so loading the class never fails. The
 * stored failure is rethrown only when the no-argument constructor runs.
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

@WebServiceClient(name = "CryptoService", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0", wsdlLocation = "file:/var/lib/jenkins/jobs/SPG-rel-2.1.24/workspace/sources/target/checkout/sources/spg-project/spg-security-xmldsig-ws-client2-jar/src/main/resources/wsdl/CryptoService.wsdl")
public class CryptoService
    extends Service
{

    private final static URL CRYPTOSERVICE_WSDL_LOCATION;
    private final static WebServiceException CRYPTOSERVICE_EXCEPTION;
    private final static QName CRYPTOSERVICE_QNAME = new QName("http://www.bss-s.ru/CryptoService/1.0", "CryptoService");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:/var/lib/jenkins/jobs/SPG-rel-2.1.24/workspace/sources/target/checkout/sources/spg-project/spg-security-xmldsig-ws-client2-jar/src/main/resources/wsdl/CryptoService.wsdl");
        } catch (MalformedURLException ex) {
            // Wrapping in the unchecked WebServiceException lets the constructor path rethrow it
            // without declaring a checked exception.
            e = new WebServiceException(ex);
        }
        CRYPTOSERVICE_WSDL_LOCATION = url;
        CRYPTOSERVICE_EXCEPTION = e;
    }

    public CryptoService() {
        super(__getWsdlLocation(), CRYPTOSERVICE_QNAME);
    }

    /**
     * Skips the stored location and error entirely, so a malformed built-in URL does not block
     * callers who supply their own WSDL.
     */
    public CryptoService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    @WebEndpoint(name = "CryptoServicePort")
    public CryptoServicePortType getCryptoServicePort() {
        return super.getPort(new QName("http://www.bss-s.ru/CryptoService/1.0", "CryptoServicePort"), CryptoServicePortType.class);
    }

    @WebEndpoint(name = "CryptoServicePort")
    public CryptoServicePortType getCryptoServicePort(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.bss-s.ru/CryptoService/1.0", "CryptoServicePort"), CryptoServicePortType.class, features);
    }

    private static URL __getWsdlLocation() {
        if (CRYPTOSERVICE_EXCEPTION!= null) {
            throw CRYPTOSERVICE_EXCEPTION;
        }
        return CRYPTOSERVICE_WSDL_LOCATION;
    }

}
