/*
 * Client entry point for the report SOAP service. A static block parses the built-in WSDL location
 * once when the class loads. A parse failure is not thrown there; it is stored and rethrown by the
 * no-argument constructor. The second constructor skips that stored state and uses the caller's
 * WSDL and service name. Either way, getReportServicePort returns a proxy implementing
 * ReportServiceInterface, bound to the port named ReportServicePort.
 */
package com.valritix.schemas.report.service.v1;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ReportService",
        targetNamespace = "http://schemas.valritix.com/report/service/v1",
        wsdlLocation = "file:/var/lib/jenkins/jobs/SPG-release-minor/workspace/sources/target/checkout/sources/spg-project/spg-report-service-client-jar/src/main/resources/wsdl/report-service-v1.wsdl")
public class ReportService
        extends Service
{

    /**
     * Assigned once by the static block below, and left null when the built-in location fails to
     * parse.
     */
    private final static URL REPORTSERVICE_WSDL_LOCATION;
    /**
     * Holds the parse failure instead of throwing during class initialization, so a bad location
     * does not stop the class from loading.
     */
    private final static WebServiceException REPORTSERVICE_EXCEPTION;
    private final static QName REPORTSERVICE_QNAME = new QName("http://schemas.valritix.com/report/service/v1", "ReportService");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:/var/lib/jenkins/jobs/SPG-release-minor/workspace/sources/target/checkout/sources/spg-project/spg-report-service-client-jar/src/main/resources/wsdl/report-service-v1.wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        REPORTSERVICE_WSDL_LOCATION = url;
        REPORTSERVICE_EXCEPTION = e;
    }

    /**
     * Uses the built-in WSDL location, and throws the stored WebServiceException if that location
     * could not be parsed.
     */
    public ReportService() {
        super(__getWsdlLocation(), REPORTSERVICE_QNAME);
    }

    /**
     * Takes the caller's own WSDL and service name, bypassing the built-in location and any stored
     * failure.
     */
    public ReportService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * 
     * @return
     *     returns ReportServiceInterface
     */
    @WebEndpoint(name = "ReportServicePort")
    public ReportServiceInterface getReportServicePort() {
        // The port QName has to match a port of this service in the WSDL, or the service cannot
        // produce the proxy.
        return super.getPort(new QName("http://schemas.valritix.com/report/service/v1", "ReportServicePort"), ReportServiceInterface.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ReportServiceInterface
     */
    @WebEndpoint(name = "ReportServicePort")
    public ReportServiceInterface getReportServicePort(WebServiceFeature... features) {
        // Returns the same port as above, with the given features configured on the proxy.
        return super.getPort(new QName("http://schemas.valritix.com/report/service/v1", "ReportServicePort"), ReportServiceInterface.class, features);
    }

    private static URL __getWsdlLocation() {
        // Rethrows the single instance created in the static block, so every failing call receives
        // the same exception object.
        if (REPORTSERVICE_EXCEPTION!= null) {
            throw REPORTSERVICE_EXCEPTION;
        }
        return REPORTSERVICE_WSDL_LOCATION;
    }

}
