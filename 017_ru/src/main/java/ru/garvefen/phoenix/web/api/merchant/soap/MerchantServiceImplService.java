/*
 * Client-side JAX-WS Service that loads the merchant WSDL and hands out proxies implementing
 * MerchantService. A static block builds the WSDL URL once, when the class loads. The no-argument
 * constructor uses that URL with a fixed service QName, while the two-argument one lets callers
 * supply their own WSDL and name. Callers construct the service first, then call
 * getMerchantServiceImplPort, optionally with WebServiceFeature settings, to get a proxy whose
 * calls go out over SOAP.
 */
package ru.garvefen.phoenix.web.api.merchant.soap;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "MerchantServiceImplService",
                  wsdlLocation = "https://test.obrilin.ru/testpayment/webservices/merchant-ws?wsdl",
                  targetNamespace = "http://soap.merchant.api.web.phoenix.garvefen.ru/")
public class MerchantServiceImplService extends Service {

    /**
     * Null if building the URL threw; the no-argument constructor passes whatever is stored here
     * straight to Service.
     */
    private final static URL WSDL_LOCATION;
    private static final Logger logger = Logger
            .getLogger(MerchantServiceImplService.class.getName());

    static {
        URL url = null;
        try {
            // resolved against this class's location so a relative WSDL path would also work
            URL baseUrl = MerchantServiceImplService.class.getResource(".");
            url = new URL(baseUrl, "https://test.obrilin.ru/testpayment/webservices/merchant-ws?wsdl");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'https://test.obrilin.ru/testpayment/webservices/merchant-ws?wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // Assigned outside the try so the final field gets a value on both paths, null after a
        // MalformedURLException.
        WSDL_LOCATION = url;
    }

    /**
     * Lets a caller point at another WSDL copy or service name instead of the fixed location.
     */
    public MerchantServiceImplService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public MerchantServiceImplService() {
        super(WSDL_LOCATION, new QName("http://soap.merchant.api.web.phoenix.garvefen.ru/", "MerchantServiceImplService"));
    }
    


    /**
     *
     * @return
     *     returns MerchantService
     */
    @WebEndpoint(name = "MerchantServiceImplPort")
    public MerchantService getMerchantServiceImplPort() {
        // The port QName must name a port in the loaded WSDL; it shares the service's namespace,
        // not the one declared on MerchantService.
        return super.getPort(new QName("http://soap.merchant.api.web.phoenix.garvefen.ru/", "MerchantServiceImplPort"), MerchantService.class);
    }

    /**
     *
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns MerchantService
     */
    @WebEndpoint(name = "MerchantServiceImplPort")
    public MerchantService getMerchantServiceImplPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://soap.merchant.api.web.phoenix.garvefen.ru/", "MerchantServiceImplPort"), MerchantService.class, features);
    }
}
