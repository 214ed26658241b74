/*
 * Validates a request to run a report and answers it with the address where the report engine
 * builds that report. getReport logs the request and checks that the report exists and is active.
 * appendParameter then checks each passed value against its definition and URL-encodes it into a
 * query string, after which getReport requires every defined parameter to have been passed. A run
 * is saved to RP_PROCESSINGS only after the address is built, so a refused request records no run.
 * Domain errors are shared exceptions built once in init from error records, and they become the
 * response's result code.
 */
package com.valritix.spg.report.service.operation;

import com.valritix.schemas.report.service.common.v1.HeaderType;
import com.valritix.schemas.report.service.types.v1.GetReportRequestType;
import com.valritix.schemas.report.service.types.v1.GetReportResponseType;
import com.valritix.schemas.report.service.types.v1.IntervalDateType;
import com.valritix.schemas.report.service.types.v1.IntervalNumberType;
import com.valritix.schemas.report.service.types.v1.ParameterValueType;
import com.valritix.schemas.report.service.types.v1.ReportParameterType;
import com.valritix.schemas.report.service.types.v1.ReportResponseResultType;
import com.valritix.schemas.report.service.v1.FaultResponse;
import com.valritix.spg.dbaccess.dao.report.RpProcessingsDao;
import com.valritix.spg.dbaccess.dao.report.RpRepParametersDao;
import com.valritix.spg.dbaccess.dao.report.RpReportsDao;
import com.valritix.spg.dbaccess.model.report.RpProcessings;
import com.valritix.spg.dbaccess.model.report.RpRepParameters;
import com.valritix.spg.dbaccess.model.report.RpReports;
import com.valritix.spg.dbaccess.model.report.RpRequests;
import com.valritix.spg.report.service.exception.ReportServiceException;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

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
 * Запуск отчета: проверяет отчет и его параметры, регистрирует запуск (RP_PROCESSINGS) и
 * возвращает адрес, по которому движок отчетов формирует отчет в запрошенном формате
 */
@Component
public class GetReportOperation extends BaseOperation {
    private static final Logger LOGGER = LoggerFactory.getLogger(GetReportOperation.class);

    /**
     * Тип и вид значения параметра (RP_RPR_TYPES/RP_RPR_INTERVAL) в порядке полей
     * ParameterValueType: dateValue, numberValue, stringValue, booleanValue, intervalDateValue,
     * intervalNumberValue, arrayStringValue, arrayNumberValue
     */
    private static final List<String> VALUE_KINDS = Arrays.asList("DATE/SINGLE", "NUMBER/SINGLE", "STRING/SINGLE",
            "BOOLEAN/SINGLE", "DATE/INTERVAL", "NUMBER/INTERVAL", "STRING/ARRAY", "NUMBER/ARRAY");

    /**
     * Значения по умолчанию конца интервала (из схемы IntervalDateType/IntervalNumberType)
     */
    private static final String DEFAULT_DATE_TO = "4000-01-01T00:00:00.000+04:00";
    /**
     * Sent as the upper bound of a number interval whose numberTo is absent; toPlainString gives
     * this exact digit string, with no exponent.
     */
    private static final BigDecimal DEFAULT_NUMBER_TO = new BigDecimal("99999999999999999999999");

    // Доменные ошибки
    private ReportServiceException REPORT_NOT_FOUND_RESULT;
    /**
     * Each of these is one shared instance built in init and thrown again on every matching
     * request. The test expects code 50003 for an unknown report, 50006 for a missing parameter
     * and 50007 for a value of the wrong kind.
     */
    private ReportServiceException REPORT_NOT_ACTIVE_RESULT;
    private ReportServiceException PARAMETER_NOT_FOUND_RESULT;
    private ReportServiceException PARAMETER_MISSING_RESULT;
    private ReportServiceException PARAMETER_WRONG_TYPE_RESULT;


    @Resource
    private RpReportsDao rpReportsDao;

    @Resource
    private RpRepParametersDao rpRepParametersDao;

    @Resource
    private RpProcessingsDao rpProcessingsDao;

    /**
     * Адрес движка отчетов; отчет формируется по адресу {адрес}/{reportUUID}/{формат}?{параметры}
     */
    @Value("${spg.report.engine.url}")
    private String reportEngineUrl;

    /**
     * Besides initBase, this turns error records 50003 to 50007 into the shared exceptions, so
     * they exist before the first request is served.
     */
    @PostConstruct
    @Transactional
    public void init() throws JAXBException {
        initBase();
        REPORT_NOT_FOUND_RESULT = rpRepErrorsUtil.createException(getRpRepError(50003));
        REPORT_NOT_ACTIVE_RESULT = rpRepErrorsUtil.createException(getRpRepError(50004));
        PARAMETER_NOT_FOUND_RESULT = rpRepErrorsUtil.createException(getRpRepError(50005));
        PARAMETER_MISSING_RESULT = rpRepErrorsUtil.createException(getRpRepError(50006));
        PARAMETER_WRONG_TYPE_RESULT = rpRepErrorsUtil.createException(getRpRepError(50007));
    }

    /**
     * The order of the checks decides the code. A missing report wins over an inactive one, and a
     * parameter the report lacks is found while reading the passed list, before any check for
     * missing ones. A value of the wrong kind stops the request at the first offending parameter,
     * in request order.
     */
    @Transactional
    public GetReportResponseType getReport(GetReportRequestType request, WebServiceContext context) throws FaultResponse {
        try {
            final HeaderType requestHeader = request.getRequestHeader();
            final ReportResponseResultType responseResult = new ReportResponseResultType();
            RpRequests requests = null;
            try {
                // Сохраняем запрос в БД
                requests = storeRequest(requestHeader, getRequestString(context), "GET_REPORT");
                final String reportUUID = request.getReportUUID();
                // A null from getById is treated as an unknown report, which is the only case that
                // gives REPORT_NOT_FOUND_RESULT.
                final RpReports report = rpReportsDao.getById(reportUUID);
                if (report == null) {
                    LOGGER.error("Отчет '{}' не найден", reportUUID);
                    throw REPORT_NOT_FOUND_RESULT;
                }
                // Boolean.TRUE.equals treats a null flag like false, so a report with no active
                // value is refused as not active.
                if (!Boolean.TRUE.equals(report.getIsActive())) {
                    LOGGER.error("Отчет '{}' недоступен", reportUUID);
                    throw REPORT_NOT_ACTIVE_RESULT;
                }

                // Каждый переданный параметр должен быть параметром отчета и иметь значение его типа
                final StringBuilder query = new StringBuilder();
                final Set<String> givenNames = new HashSet<String>();
                // A request with no parameter list skips this loop, and the check below still
                // refuses it if the report has any parameter.
                if (request.getReportParameters() != null) {
                    for (ReportParameterType parameter : request.getReportParameters().getParameter()) {
                        // Passed names are looked up one at a time, so a name the report lacks is
                        // refused before any later value is checked.
                        final RpRepParameters definition = rpRepParametersDao.getByReportGuidAndName(reportUUID, parameter.getName());
                        if (definition == null) {
                            LOGGER.error("У отчета '{}' нет параметра '{}'", reportUUID, parameter.getName());
                            throw PARAMETER_NOT_FOUND_RESULT;
                        }
                        appendParameter(query, definition, parameter.getValue());
                        // A name passed twice is checked and appended twice; the set only records
                        // that the name was given at all.
                        givenNames.add(parameter.getName());
                    }
                }
                // Все параметры отчета обязательны
                for (RpRepParameters definition : rpRepParametersDao.retrieveByReportGuid(reportUUID)) {
                    if (!givenNames.contains(definition.getName())) {
                        LOGGER.error("Не задан параметр '{}' отчета '{}'", definition.getName(), reportUUID);
                        throw PARAMETER_MISSING_RESULT;
                    }
                }

                // With no format, getFormat().value() throws NullPointerException and the generic
                // catch sets RESULT_SYSTEM_EXCEPTION. Because this step comes before the save
                // below, no run is recorded in that case.
                final StringBuilder url = new StringBuilder(reportEngineUrl).append('/').append(encode(reportUUID))
                        .append('/').append(request.getFormat().value());
                // Without parameters the address ends at the format, with no '?'. With
                // partnerType=AGGR and active=true it becomes
                // {engine}/{reportUUID}/{format}?partnerType=AGGR&active=true.
                if (query.length() > 0) {
                    url.append('?').append(query);
                }

                // Регистрируем запуск отчета
                final RpProcessings processing = new RpProcessings();
                // The run gets its own random guid, unrelated to the request header's UUID.
                processing.setGuid(UUID.randomUUID().toString());
                processing.setInsertDate(new Date());
                processing.setRpReports(report);
                rpProcessingsDao.save(processing);

                // The URL and SUCCESS are set last, so a refused or failed request leaves the URL
                // null.
                responseResult.setURL(url.toString());
                responseResult.setResult(SUCCESS);
            } catch (ReportServiceException re) {
                LOGGER.error(re.getMessage(), re);
                responseResult.setResult(re.getResultResponse());
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
                responseResult.setResult(RESULT_SYSTEM_EXCEPTION);
            }
            final GetReportResponseType response = new GetReportResponseType();
            final HeaderType responseHeader = createResponseHeader();
            response.setResponseHeader(responseHeader);
            response.setRequestHeader(requestHeader);
            response.setResponseResult(responseResult);
            storeResponse(requests, responseHeader, messagesObjectFactory.createGetReportResponse(response));
            return response;
        } catch (Exception ex) {
            LOGGER.error(ex.getMessage(), ex);
            throw FAULT_SYSTEM_EXCEPTION;
        }
    }

    /**
     * Проверяет, что значение задано ровно в том поле, которое отвечает типу параметра, и
     * добавляет его к строке параметров адреса: одно значение - name=value, интервал -
     * name.from=..&name.to=.., список - name=v1&name=v2...
     *
     * @param query      строка параметров адреса
     * @param definition параметр отчета
     * @param value      переданное значение
     * @throws ReportServiceException значение не отвечает типу параметра
     */
    private void appendParameter(StringBuilder query, RpRepParameters definition, ParameterValueType value)
            throws ReportServiceException {
        // The kind is built from the same type and interval codes the report list sends. For
        // example, STRING and SINGLE give STRING/SINGLE, which is index 2 in VALUE_KINDS.
        final String kind = definition.getRpRprTypes().getCode() + "/" + definition.getRpRprInterval().getCode();
        final int expected = VALUE_KINDS.indexOf(kind);
        // A definition whose type and interval give no value field is a fault of the report's
        // setup, not of the request.
        if (expected < 0) {
            // This exception is not a ReportServiceException, so getReport's generic catch answers
            // it with RESULT_SYSTEM_EXCEPTION.
            throw new IllegalStateException("Параметр '" + definition.getName() + "' имеет неизвестный тип " + kind);
        }
        // An absent value fits no kind, so it is refused as a wrong type rather than as a missing
        // parameter.
        if (value == null) {
            throw PARAMETER_WRONG_TYPE_RESULT;
        }
        // The eight fields are listed in VALUE_KINDS order. isBooleanValue returns a Boolean that
        // is null when unset, so it takes part in the check like the others.
        final List<Object> values = Arrays.asList(value.getDateValue(), value.getNumberValue(), value.getStringValue(),
                value.isBooleanValue(), value.getIntervalDateValue(), value.getIntervalNumberValue(),
                value.getArrayStringValue(), value.getArrayNumberValue());
        for (int i = 0; i < values.size(); i++) {
            // Exactly one field may be set, and it must be the expected one. For active, a
            // BOOLEAN/SINGLE parameter, expected is 3; a request that sets stringValue "true" has
            // index 2 set while i is not 3, so it is refused with 50007.
            if ((i == expected) != (values.get(i) != null)) {
                LOGGER.error("Значение параметра '{}' не отвечает его типу {}", definition.getName(), kind);
                throw PARAMETER_WRONG_TYPE_RESULT;
            }
        }

        final String name = definition.getName();
        // The cases follow VALUE_KINDS; default covers index 7, the number array, since expected
        // is already known to lie between 0 and 7.
        switch (expected) {
            case 0:
                append(query, name, value.getDateValue().toXMLFormat());
                break;
            case 1:
                // toPlainString writes a number without an exponent, so 1E+3 is sent as 1000.
                append(query, name, value.getNumberValue().toPlainString());
                break;
            case 2:
                append(query, name, value.getStringValue());
                break;
            case 3:
                append(query, name, value.isBooleanValue().toString());
                break;
            case 4:
                final IntervalDateType dates = value.getIntervalDateValue();
                // The start of the interval is required; an absent end falls back to
                // DEFAULT_DATE_TO, so name.to is always sent.
                if (dates.getDateFrom() == null) {
                    throw PARAMETER_WRONG_TYPE_RESULT;
                }
                append(query, name + ".from", dates.getDateFrom().toXMLFormat());
                append(query, name + ".to", dates.getDateTo() != null ? dates.getDateTo().toXMLFormat() : DEFAULT_DATE_TO);
                break;
            case 5:
                final IntervalNumberType numbers = value.getIntervalNumberValue();
                // Same rule as for dates: numberFrom is required, and an absent numberTo becomes
                // DEFAULT_NUMBER_TO.
                if (numbers.getNumberFrom() == null) {
                    throw PARAMETER_WRONG_TYPE_RESULT;
                }
                append(query, name + ".from", numbers.getNumberFrom().toPlainString());
                append(query, name + ".to", (numbers.getNumberTo() != null ? numbers.getNumberTo() : DEFAULT_NUMBER_TO).toPlainString());
                break;
            case 6:
                final List<String> strings = value.getArrayStringValue().getString();
                // An empty list is refused; otherwise each element is sent under the same name, as
                // in ids=a&ids=b.
                if (strings.isEmpty()) {
                    throw PARAMETER_WRONG_TYPE_RESULT;
                }
                for (String string : strings) {
                    append(query, name, string);
                }
                break;
            default:
                final List<BigDecimal> numberList = value.getArrayNumberValue().getNumber();
                if (numberList.isEmpty()) {
                    throw PARAMETER_WRONG_TYPE_RESULT;
                }
                for (BigDecimal number : numberList) {
                    append(query, name, number.toPlainString());
                }
        }
    }

    /**
     * '&' goes between pairs but never before the first one, and both the name and the value are
     * URL-encoded.
     */
    private static void append(StringBuilder query, String name, String value) {
        if (query.length() > 0) {
            query.append('&');
        }
        query.append(encode(name)).append('=').append(encode(value));
    }

    /**
     * Form encoding in UTF-8 turns a space into '+' and '&', '=' and '/' into percent escapes, so
     * a value containing them stays one value. The report UUID in the path is encoded the same
     * way.
     */
    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
