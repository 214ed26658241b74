/*
 * Answers a report-list request with one block of active reports, each listed with its parameters
 * and their value type and interval codes. getReportList logs the request, reads the block through
 * rpReportsDao, and has createReport build each entry. It then builds the response with both
 * headers and logs it against the stored request. Failures of the work inside become the
 * response's result code; only a failure while building or storing the response becomes a SOAP
 * fault.
 */
package com.valritix.spg.report.service.operation;

import com.valritix.schemas.report.service.common.v1.HeaderType;
import com.valritix.schemas.report.service.types.v1.GetReportListRequestType;
import com.valritix.schemas.report.service.types.v1.GetReportListResponseType;
import com.valritix.schemas.report.service.types.v1.ReportListParameterListType;
import com.valritix.schemas.report.service.types.v1.ReportListParameterType;
import com.valritix.schemas.report.service.types.v1.ReportListParameterTypeType;
import com.valritix.schemas.report.service.types.v1.ReportListResponseResultType;
import com.valritix.schemas.report.service.types.v1.ReportListType;
import com.valritix.schemas.report.service.types.v1.ReportType;
import com.valritix.schemas.report.service.v1.FaultResponse;
import com.valritix.spg.dbaccess.dao.report.RpRepParametersDao;
import com.valritix.spg.dbaccess.dao.report.RpReportsDao;
import com.valritix.spg.dbaccess.model.report.RpRepParameters;
import com.valritix.spg.dbaccess.model.report.RpReports;
import com.valritix.spg.dbaccess.model.report.RpRequests;
import com.valritix.spg.report.service.exception.ReportServiceException;

import java.util.List;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.xml.bind.JAXBException;
import javax.xml.ws.WebServiceContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * Список активных отчетов с их параметрами, постранично
 */
@Component
public class GetReportListOperation extends BaseOperation {
    private static final Logger LOGGER = LoggerFactory.getLogger(GetReportListOperation.class);

    @Resource
    private RpReportsDao rpReportsDao;

    @Resource
    private RpRepParametersDao rpRepParametersDao;

    /**
     * Число отчетов на странице (блоке) списка
     */
    @Value("${spg.report.list.block.size}")
    private int blockSize;

    /**
     * Called once after injection, before the bean serves any request; a JAXBException from
     * initBase fails the bean's creation.
     */
    @PostConstruct
    @Transactional
    public void init() throws JAXBException {
        initBase();
    }

    /**
     * The inner try turns any failure of the work into a result code, so a response is still built
     * and logged. The outer try catches failures while building or storing that response and
     * throws FAULT_SYSTEM_EXCEPTION instead.
     */
    @Transactional
    public GetReportListResponseType getReportList(GetReportListRequestType request, WebServiceContext context) throws FaultResponse {
        try {
            final HeaderType requestHeader = request.getRequestHeader();
            final ReportListResponseResultType responseResult = new ReportListResponseResultType();
            // Stays null if storeRequest itself throws, and is then passed as null to
            // storeResponse.
            RpRequests requests = null;
            try {
                // Сохраняем запрос в БД
                requests = storeRequest(requestHeader, getRequestString(context), "GET_REPORT_LIST");
                // Blocks are numbered from 1; an absent blockNumber arrives as 0 and means the
                // first block, as the schema default does.
                final int blockNumber = request.getBlockNumber() < 1 ? 1 : request.getBlockNumber();
                // With spg.report.list.block.size at 2, as the service test sets it, block 1 holds
                // the first two active reports and block 2 starts with the third.
                final List<RpReports> reports = rpReportsDao.findAllActiveByPaging(blockNumber, blockSize);
                // A block past the end gives the result alone, with no reports element.
                if (!reports.isEmpty()) {
                    final ReportListType reportList = new ReportListType();
                    // Reports keep the order the DAO returns them in, and each one costs a further
                    // parameter query in createReport.
                    for (RpReports report : reports) {
                        reportList.getReport().add(createReport(report));
                    }
                    responseResult.setReports(reportList);
                }
                // Reached only when storing the request and reading every report succeeded;
                // otherwise one of the catches below sets the result.
                responseResult.setResult(SUCCESS);
            } catch (ReportServiceException re) {
                LOGGER.error(re.getMessage(), re);
                responseResult.setResult(re.getResultResponse());
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
                responseResult.setResult(RESULT_SYSTEM_EXCEPTION);
            }
            final GetReportListResponseType response = new GetReportListResponseType();
            final HeaderType responseHeader = createResponseHeader();
            response.setResponseHeader(responseHeader);
            response.setRequestHeader(requestHeader);
            response.setResponseResult(responseResult);
            storeResponse(requests, responseHeader, messagesObjectFactory.createGetReportListResponse(response));
            return response;
        } catch (Exception ex) {
            LOGGER.error(ex.getMessage(), ex);
            throw FAULT_SYSTEM_EXCEPTION;
        }
    }

    /**
     * Описание отчета с его параметрами
     */
    private ReportType createReport(RpReports report) {
        final ReportType reportType = new ReportType();
        reportType.setReportUUID(report.getGuid());
        reportType.setName(report.getName());
        reportType.setDescription(report.getDescription());
        // Parameters are looked up by the report's guid, the same value that is sent to the client
        // as reportUUID.
        final List<RpRepParameters> parameters = rpRepParametersDao.retrieveByReportGuid(report.getGuid());
        // A report without parameters is listed with no parameters element.
        if (!parameters.isEmpty()) {
            final ReportListParameterListType parameterList = new ReportListParameterListType();
            for (RpRepParameters parameter : parameters) {
                final ReportListParameterType parameterType = new ReportListParameterType();
                parameterType.setName(parameter.getName());
                parameterType.setDescription(parameter.getDescription());
                final ReportListParameterTypeType type = new ReportListParameterTypeType();
                // The codes come from the parameter's type and interval records, for example
                // STRING and SINGLE, and GetReportOperation matches the same pair when it checks a
                // passed value.
                type.setValueType(parameter.getRpRprTypes().getCode());
                type.setInterval(parameter.getRpRprInterval().getCode());
                parameterType.setType(type);
                parameterList.getParameter().add(parameterType);
            }
            reportType.setParameters(parameterList);
        }
        return reportType;
    }
}
