/*
 * Builds a JAX-WS client for the acquirer web service. A static block resolves the built-in WSDL
 * location once, when the class loads. The no-argument constructor passes that location and the
 * fixed service QName to the Service base class. The two port getters then return a proxy typed as
 * AcquirerServiceInterface for the named port. If the built-in location is bad, the error appears
 * only when the default constructor runs, not at class load.
 */
package com.valritix.schemas.spg.acquirer.service.v1;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "AcquirerService",
		targetNamespace = "http://schemas.valritix.com/spg/acquirer/service/v1",
		wsdlLocation = "file:/var/lib/jenkins/jobs/SPG-rel-2.1.24/workspace/sources/target/checkout/sources/spg-project/spg-common-service-client-jar/src/main/resources/wsdl/spg-acquirer-service-v1.wsdl")
public class AcquirerService
		extends Service
{

	private final static URL ACQUIRERSERVICE_WSDL_LOCATION;
	/**
	 * Set only when the WSDL URL could not be parsed; together with ACQUIRERSERVICE_WSDL_LOCATION
	 * it forms a pair in which exactly one of the two is non-null.
	 */
	private final static WebServiceException ACQUIRERSERVICE_EXCEPTION;
	private final static QName ACQUIRERSERVICE_QNAME = new QName("http://schemas.valritix.com/spg/acquirer/service/v1", "AcquirerService");

	static {
		URL url = null;
		WebServiceException e = null;
		try {
			url = new URL("file:/var/lib/jenkins/jobs/SPG-rel-2.1.24/workspace/sources/target/checkout/sources/spg-project/spg-common-service-client-jar/src/main/resources/wsdl/spg-acquirer-service-v1.wsdl");
		} catch (MalformedURLException ex) {
			// Storing the wrapped exception instead of throwing it keeps class initialisation from
			// failing. The second constructor therefore still works with a caller-supplied WSDL
			// even if this URL is malformed.
			e = new WebServiceException(ex);
		}
		ACQUIRERSERVICE_WSDL_LOCATION = url;
		ACQUIRERSERVICE_EXCEPTION = e;
	}

	public AcquirerService() {
		super(__getWsdlLocation(), ACQUIRERSERVICE_QNAME);
	}

	/**
	 * Passes the caller's URL and QName straight through, so the stored location and any stored
	 * parse failure play no part here.
	 */
	public AcquirerService(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	/**
	 * 
	 * @return
	 *     returns AcquirerServiceInterface
	 */
	@WebEndpoint(name = "AcquirerServicePort")
	public AcquirerServiceInterface getAcquirerServicePort() {
		return super.getPort(new QName("http://schemas.valritix.com/spg/acquirer/service/v1", "AcquirerServicePort"), AcquirerServiceInterface.class);
	}

	/**
	 * 
	 * @param features
	 *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
	 * @return
	 *     returns AcquirerServiceInterface
	 */
	@WebEndpoint(name = "AcquirerServicePort")
	public AcquirerServiceInterface getAcquirerServicePort(WebServiceFeature... features) {
		return super.getPort(new QName("http://schemas.valritix.com/spg/acquirer/service/v1", "AcquirerServicePort"), AcquirerServiceInterface.class, features);
	}

	private static URL __getWsdlLocation() {
		if (ACQUIRERSERVICE_EXCEPTION!= null) {
			throw ACQUIRERSERVICE_EXCEPTION;
		}
		return ACQUIRERSERVICE_WSDL_LOCATION;
	}

}
