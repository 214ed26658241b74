/*
 * Builds a JAX-WS client for the service-provider web service. One static block decides, at class
 * load, between a parsed WSDL URL and a stored WebServiceException. The default constructor checks
 * that outcome and initialises the Service base class with the ServiceProviderService QName. The
 * two getters then expose the ServiceProviderServicePort as a ServiceProviderServiceInterface
 * proxy. A second constructor skips the built-in location entirely.
 */
package com.valritix.schemas.spg.sp.service.v1;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ServiceProviderService",
		targetNamespace = "http://schemas.valritix.com/spg/sp/service/v1",
		wsdlLocation = "file:/var/lib/jenkins/jobs/SPG-rel-2.1.24/workspace/sources/target/checkout/sources/spg-project/spg-common-service-client-jar/src/main/resources/wsdl/spg-sp-service-v1.wsdl")
public class ServiceProviderService
		extends Service {

	private final static URL SERVICEPROVIDERSERVICE_WSDL_LOCATION;
	private final static WebServiceException SERVICEPROVIDERSERVICE_EXCEPTION;
	/**
	 * Service QName in the same namespace as the port names used by the getters below; the default
	 * constructor passes it to the base class.
	 */
	private final static QName SERVICEPROVIDERSERVICE_QNAME = new QName("http://schemas.valritix.com/spg/sp/service/v1", "ServiceProviderService");

	static {
		URL url = null;
		WebServiceException e = null;
		try {
			url = new URL("file:/var/lib/jenkins/jobs/SPG-rel-2.1.24/workspace/sources/target/checkout/sources/spg-project/spg-common-service-client-jar/src/main/resources/wsdl/spg-sp-service-v1.wsdl");
		} catch (MalformedURLException ex) {
			// Only a parse error is caught here; it becomes the value returned to the default
			// constructor as a thrown WebServiceException.
			e = new WebServiceException(ex);
		}
		SERVICEPROVIDERSERVICE_WSDL_LOCATION = url;
		SERVICEPROVIDERSERVICE_EXCEPTION = e;
	}

	public ServiceProviderService() {
		// Only this constructor depends on the static block's outcome; callers who cannot rely on
		// the built-in location should use the two-argument form.
		super(__getWsdlLocation(), SERVICEPROVIDERSERVICE_QNAME);
	}

	public ServiceProviderService(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	/**
	 *
	 * @return
	 *     returns ServiceProviderServiceInterface
	 */
	@WebEndpoint(name = "ServiceProviderServicePort")
	public ServiceProviderServiceInterface getServiceProviderServicePort() {
		return super.getPort(new QName("http://schemas.valritix.com/spg/sp/service/v1", "ServiceProviderServicePort"), ServiceProviderServiceInterface.class);
	}

	/**
	 *
	 * @param features
	 *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
	 * @return
	 *     returns ServiceProviderServiceInterface
	 */
	@WebEndpoint(name = "ServiceProviderServicePort")
	public ServiceProviderServiceInterface getServiceProviderServicePort(WebServiceFeature... features) {
		// The features given here apply to this proxy only; features that are not passed keep
		// their defaults.
		return super.getPort(new QName("http://schemas.valritix.com/spg/sp/service/v1", "ServiceProviderServicePort"), ServiceProviderServiceInterface.class, features);
	}

	private static URL __getWsdlLocation() {
		if (SERVICEPROVIDERSERVICE_EXCEPTION!= null) {
			// The exception field being non-null means the URL field is null, so this check must
			// come before the return.
			throw SERVICEPROVIDERSERVICE_EXCEPTION;
		}
		return SERVICEPROVIDERSERVICE_WSDL_LOCATION;
	}

}
