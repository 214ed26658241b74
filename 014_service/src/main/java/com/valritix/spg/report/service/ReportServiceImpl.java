/*
 * Implements the report SOAP service by passing each request, together with the injected
 * WebServiceContext, to its own operation object and returning that object's response unchanged.
 * Both endpoint methods are marked with Spring's @Transactional, so when the bean is proxied the
 * operation's work runs in one transaction per call, and any FaultResponse it throws reaches the
 * caller as is.
 */
package com.valritix.spg.report.service;

import com.valritix.schemas.report.service.types.v1.GetReportListRequestType;
import com.valritix.schemas.report.service.types.v1.GetReportListResponseType;
import com.valritix.schemas.report.service.types.v1.GetReportRequestType;
import com.valritix.schemas.report.service.types.v1.GetReportResponseType;
import com.valritix.schemas.report.service.v1.FaultResponse;
import com.valritix.schemas.report.service.v1.ReportServiceInterface;
import com.valritix.spg.report.service.operation.GetReportListOperation;
import com.valritix.spg.report.service.operation.GetReportOperation;

import javax.annotation.Resource;
import javax.xml.ws.WebServiceContext;

import org.springframework.transaction.annotation.Transactional;

/**
 * Сервис отчетов
 */
public class ReportServiceImpl implements ReportServiceInterface {

    /**
     * Supplied by the web service runtime and handed to every operation so it can read details of
     * the current call.
     */
    @Resource
    private WebServiceContext context;

    @Resource
    private GetReportListOperation getReportListOperation;

    @Resource
    private GetReportOperation getReportOperation;

    @Transactional()
    @Override
    public GetReportListResponseType getReportList(GetReportListRequestType getReportListRequest) throws FaultResponse {
        return getReportListOperation.getReportList(getReportListRequest, context);
    }

    @Transactional()
    @Override
    public GetReportResponseType getReport(GetReportRequestType getReportRequest) throws FaultResponse {
        return getReportOperation.getReport(getReportRequest, context);
    }

}
