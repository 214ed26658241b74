/*
 * Declares the SOAP contract that ReportService proxies implement. It has two operations, and each
 * takes one request document and returns one response document. Both can end in a FaultResponse
 * instead of a response. Request and response elements sit in the messages namespace, while their
 * content types come from the types package. The factories listed in XmlSeeAlso make every bound
 * type known to the XML binding.
 */
package com.valritix.schemas.report.service.v1;

import com.valritix.schemas.report.service.common.v1.ObjectFactory;
import com.valritix.schemas.report.service.types.v1.GetReportListRequestType;
import com.valritix.schemas.report.service.types.v1.GetReportListResponseType;
import com.valritix.schemas.report.service.types.v1.GetReportRequestType;
import com.valritix.schemas.report.service.types.v1.GetReportResponseType;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

@WebService(name = "ReportServiceInterface",
        targetNamespace = "http://schemas.valritix.com/report/service/v1")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({
                // Registers the factories of the common, messages, types and XML signature
                // packages, so types reached only through them can still be bound.
                ObjectFactory.class,
                com.valritix.schemas.report.service.messages.v1.ObjectFactory.class,
                com.valritix.schemas.report.service.types.v1.ObjectFactory.class,
                org.w3._2000._09.xmldsig.ObjectFactory.class
        })
public interface ReportServiceInterface {

    // The action value is sent as the SOAPAction of the list request, and a SOAP fault from the
    // service reaches the caller as FaultResponse.
    @WebMethod(action = "urn:getReportList")
    @WebResult(name = "getReportListResponse",
            targetNamespace = "http://schemas.valritix.com/report/service/messages/v1",
            partName = "getReportListResponse")
    public GetReportListResponseType getReportList(
            @WebParam(partName = "getReportListRequest",
                    name = "getReportListRequest",
                    targetNamespace = "http://schemas.valritix.com/report/service/messages/v1")
                    GetReportListRequestType getReportListRequest)
            throws FaultResponse;

    // Follows the same pattern as getReportList, with its own action and with request and response
    // elements named getReportRequest and getReportResponse.
    @WebMethod(action = "urn:getReport")
    @WebResult(name = "getReportResponse",
            targetNamespace = "http://schemas.valritix.com/report/service/messages/v1",
            partName = "getReportResponse")
    public GetReportResponseType getReport(
            @WebParam(partName = "getReportRequest",
                    name = "getReportRequest",
                    targetNamespace = "http://schemas.valritix.com/report/service/messages/v1")
                    GetReportRequestType getReportRequest)
            throws FaultResponse;

}
