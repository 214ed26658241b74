/*
 * A JAX-WS client class that parses a fixed WSDL URL once at class load and hands out typed
 * proxies for the report port. A URL parse failure is stored rather than thrown, so the class
 * still loads and the no-argument constructor rethrows it. The two-argument constructor skips that
 * stored URL entirely.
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
                  wsdlLocation = "file:/var/lib/jenkins/jobs/SPG-rel-2.1.24/workspace/sources/target/checkout/sources/spg-project/spg-report-service-client-jar/src/main/resources/wsdl/report-service-v1.wsdl",
                  targetNamespace = "http://schemas.valritix.com/report/service/v1") 
public class ReportService extends Service {

    private static final URL REPORTSERVICE_WSDL_LOCATION;
    private static final WebServiceException REPORTSERVICE_EXCEPTION;

    private static final QName REPORTSERVICE_QNAME = new QName("http://schemas.valritix.com/report/service/v1", "ReportService");
    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:/var/lib/jenkins/jobs/SPG-rel-2.1.24/workspace/sources/target/checkout/sources/spg-project/spg-report-service-client-jar/src/main/resources/wsdl/report-service-v1.wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        REPORTSERVICE_WSDL_LOCATION = url;
        REPORTSERVICE_EXCEPTION = e;
    }

    public ReportService() {
        // __getWsdlLocation runs before the superclass constructor, so a stored parse failure
        // surfaces here as WebServiceException.
        super(__getWsdlLocation(), REPORTSERVICE_QNAME);
    }

    public ReportService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }    



    @WebEndpoint(name = "ReportServicePort")
    public ReportServiceInterface getReportServicePort() {
        // The port QName is built on each call, and getPort returns a proxy implementing
        // ReportServiceInterface.
        return super.getPort(new QName("http://schemas.valritix.com/report/service/v1", "ReportServicePort"), ReportServiceInterface.class);
    }

    @WebEndpoint(name = "ReportServicePort")
    public ReportServiceInterface getReportServicePort(WebServiceFeature... features) {
        // The given features are passed through to getPort to configure the returned proxy.
        return super.getPort(new QName("http://schemas.valritix.com/report/service/v1", "ReportServicePort"), ReportServiceInterface.class, features);
    }

    private static URL __getWsdlLocation() {
        if (REPORTSERVICE_EXCEPTION != null) {
            throw REPORTSERVICE_EXCEPTION;
        }
        return REPORTSERVICE_WSDL_LOCATION;
    }

}
