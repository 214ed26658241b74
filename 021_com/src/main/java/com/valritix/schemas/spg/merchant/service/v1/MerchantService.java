/*
 * Builds a JAX-WS client for the merchant web service. The class resolves its built-in WSDL URL
 * once in a static block. The no-argument constructor feeds that URL and the fixed MerchantService
 * QName to the Service base class. Either port getter then hands back a proxy implementing
 * MerchantServiceInterface. A failed URL parse is held back and thrown only when that default
 * constructor is used.
 */
package com.valritix.schemas.spg.merchant.service.v1;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "MerchantService",
		targetNamespace = "http://schemas.valritix.com/spg/merchant/service/v1",
		wsdlLocation = "file:/var/lib/jenkins/jobs/SPG-rel-2.1.24/workspace/sources/target/checkout/sources/spg-project/spg-common-service-client-jar/src/main/resources/wsdl/spg-merchant-service-v1.wsdl")
public class MerchantService
		extends Service {

	private final static URL MERCHANTSERVICE_WSDL_LOCATION;
	private final static WebServiceException MERCHANTSERVICE_EXCEPTION;
	private final static QName MERCHANTSERVICE_QNAME = new QName("http://schemas.valritix.com/spg/merchant/service/v1", "MerchantService");

	static {
		URL url = null;
		WebServiceException e = null;
		try {
			url = new URL("file:/var/lib/jenkins/jobs/SPG-rel-2.1.24/workspace/sources/target/checkout/sources/spg-project/spg-common-service-client-jar/src/main/resources/wsdl/spg-merchant-service-v1.wsdl");
		} catch (MalformedURLException ex) {
			// Wrapping the MalformedURLException in the unchecked WebServiceException lets it be
			// thrown later from a constructor, and the class still loads.
			e = new WebServiceException(ex);
		}
		MERCHANTSERVICE_WSDL_LOCATION = url;
		MERCHANTSERVICE_EXCEPTION = e;
	}

	/**
	 * This constructor is the only caller of __getWsdlLocation, so it alone can fail because of
	 * the built-in URL.
	 */
	public MerchantService() {
		super(__getWsdlLocation(), MERCHANTSERVICE_QNAME);
	}

	public MerchantService(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	/**
	 *
	 * @return
	 *     returns MerchantServiceInterface
	 */
	@WebEndpoint(name = "MerchantServicePort")
	public MerchantServiceInterface getMerchantServicePort() {
		// The port QName shares the service namespace; a new QName is built on every call, and the
		// port name must match the one given in @WebEndpoint.
		return super.getPort(new QName("http://schemas.valritix.com/spg/merchant/service/v1", "MerchantServicePort"), MerchantServiceInterface.class);
	}

	/**
	 *
	 * @param features
	 *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
	 * @return
	 *     returns MerchantServiceInterface
	 */
	@WebEndpoint(name = "MerchantServicePort")
	public MerchantServiceInterface getMerchantServicePort(WebServiceFeature... features) {
		return super.getPort(new QName("http://schemas.valritix.com/spg/merchant/service/v1", "MerchantServicePort"), MerchantServiceInterface.class, features);
	}

	private static URL __getWsdlLocation() {
		// Every failed default construction rethrows this same stored exception instance.
		if (MERCHANTSERVICE_EXCEPTION!= null) {
			throw MERCHANTSERVICE_EXCEPTION;
		}
		return MERCHANTSERVICE_WSDL_LOCATION;
	}

}
