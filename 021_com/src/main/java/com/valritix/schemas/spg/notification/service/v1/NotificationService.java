/*
 * Builds a JAX-WS client for the notification web service. The static block parses the built-in
 * WSDL URL once, when the class loads, and records either the URL or the failure. The no-argument
 * constructor reads that result through __getWsdlLocation and passes it, with the
 * NotificationService QName, to Service. The port getters return proxies typed as
 * NotificationServiceInterface, with or without extra WebServiceFeature settings.
 */
package com.valritix.schemas.spg.notification.service.v1;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "NotificationService",
		targetNamespace = "http://schemas.valritix.com/spg/notification/service/v1",
		wsdlLocation = "file:/var/lib/jenkins/jobs/SPG-rel-2.1.24/workspace/sources/target/checkout/sources/spg-project/spg-common-service-client-jar/src/main/resources/wsdl/spg-notification-service-v1.wsdl")
public class NotificationService
		extends Service {

	private final static URL NOTIFICATIONSERVICE_WSDL_LOCATION;
	private final static WebServiceException NOTIFICATIONSERVICE_EXCEPTION;
	private final static QName NOTIFICATIONSERVICE_QNAME = new QName("http://schemas.valritix.com/spg/notification/service/v1", "NotificationService");

	static {
		// Both locals start as null so that each static final field below is assigned exactly
		// once, whichever branch runs.
		URL url = null;
		WebServiceException e = null;
		try {
			url = new URL("file:/var/lib/jenkins/jobs/SPG-rel-2.1.24/workspace/sources/target/checkout/sources/spg-project/spg-common-service-client-jar/src/main/resources/wsdl/spg-notification-service-v1.wsdl");
		} catch (MalformedURLException ex) {
			e = new WebServiceException(ex);
		}
		NOTIFICATIONSERVICE_WSDL_LOCATION = url;
		NOTIFICATIONSERVICE_EXCEPTION = e;
	}

	public NotificationService() {
		// The location is checked before the base constructor runs, so a malformed built-in URL
		// surfaces here as the stored WebServiceException.
		super(__getWsdlLocation(), NOTIFICATIONSERVICE_QNAME);
	}

	/**
	 * Lets callers point at another WSDL copy and service name; the built-in location is never
	 * consulted.
	 */
	public NotificationService(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	/**
	 *
	 * @return
	 *     returns NotificationServiceInterface
	 */
	@WebEndpoint(name = "NotificationServicePort")
	public NotificationServiceInterface getNotificationServicePort() {
		return super.getPort(new QName("http://schemas.valritix.com/spg/notification/service/v1", "NotificationServicePort"), NotificationServiceInterface.class);
	}

	/**
	 *
	 * @param features
	 *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
	 * @return
	 *     returns NotificationServiceInterface
	 */
	@WebEndpoint(name = "NotificationServicePort")
	public NotificationServiceInterface getNotificationServicePort(WebServiceFeature... features) {
		// Same port lookup as the no-argument getter; an empty features array leaves every feature
		// at its default.
		return super.getPort(new QName("http://schemas.valritix.com/spg/notification/service/v1", "NotificationServicePort"), NotificationServiceInterface.class, features);
	}

	private static URL __getWsdlLocation() {
		if (NOTIFICATIONSERVICE_EXCEPTION!= null) {
			// Rethrown rather than returning null, so the base class never receives a missing
			// location from this path.
			throw NOTIFICATIONSERVICE_EXCEPTION;
		}
		return NOTIFICATIONSERVICE_WSDL_LOCATION;
	}

}
