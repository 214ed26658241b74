package com.valritix.schemas.report.service.messages.v1;

import com.valritix.schemas.report.service.types.v1.GetReportListRequestType;
import com.valritix.schemas.report.service.types.v1.GetReportListResponseType;
import com.valritix.schemas.report.service.types.v1.GetReportRequestType;
import com.valritix.schemas.report.service.types.v1.GetReportResponseType;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.valritix.schemas.report.service.messages.v1 package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private static final QName _GetReportRequest_QNAME = new QName("http://schemas.valritix.com/report/service/messages/v1", "getReportRequest");
    private static final QName _GetReportListRequest_QNAME = new QName("http://schemas.valritix.com/report/service/messages/v1", "getReportListRequest");
    private static final QName _GetReportListResponse_QNAME = new QName("http://schemas.valritix.com/report/service/messages/v1", "getReportListResponse");
    private static final QName _GetReportResponse_QNAME = new QName("http://schemas.valritix.com/report/service/messages/v1", "getReportResponse");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes
     * for package: com.valritix.schemas.report.service.messages.v1
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetReportRequestType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.valritix.com/report/service/messages/v1", name = "getReportRequest")
    public JAXBElement<GetReportRequestType> createGetReportRequest(GetReportRequestType value) {
        // The request and response classes have no @XmlRootElement. A whole message can only be
        // marshalled or unmarshalled as a root through one of these wrappers, which use a null
        // scope to mark a global element.
        return new JAXBElement<GetReportRequestType>(_GetReportRequest_QNAME, GetReportRequestType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetReportListRequestType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.valritix.com/report/service/messages/v1", name = "getReportListRequest")
    public JAXBElement<GetReportListRequestType> createGetReportListRequest(GetReportListRequestType value) {
        return new JAXBElement<GetReportListRequestType>(_GetReportListRequest_QNAME, GetReportListRequestType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetReportListResponseType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.valritix.com/report/service/messages/v1", name = "getReportListResponse")
    public JAXBElement<GetReportListResponseType> createGetReportListResponse(GetReportListResponseType value) {
        // The same wrapping rule applies here; the value is stored as given and may be null.
        return new JAXBElement<GetReportListResponseType>(_GetReportListResponse_QNAME, GetReportListResponseType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetReportResponseType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.valritix.com/report/service/messages/v1", name = "getReportResponse")
    public JAXBElement<GetReportResponseType> createGetReportResponse(GetReportResponseType value) {
        return new JAXBElement<GetReportResponseType>(_GetReportResponse_QNAME, GetReportResponseType.class, null, value);
    }

}
