package com.valritix.spg.report.service.util;

import com.valritix.schemas.report.service.common.v1.FaultType;
import com.valritix.schemas.report.service.types.v1.ResultType;
import com.valritix.schemas.report.service.v1.FaultResponse;
import com.valritix.spg.dbaccess.model.report.RpRepErrors;
import com.valritix.spg.report.service.exception.ReportServiceException;

import org.springframework.stereotype.Component;

/**
 * Строит результаты, исключения и SOAP-ошибки сервиса отчетов из записей справочника ошибок
 * (RP_REP_ERRORS)
 */
@Component("rpRepErrorsUtil")
public class RpRepErrorsUtil {

    /**
     * Результат ответа: код и текст ошибки
     *
     * @param rpRepErrors запись справочника ошибок
     * @return результат для ответа сервиса
     */
    public ResultType createResult(RpRepErrors rpRepErrors) {
        ResultType result = new ResultType();
        result.setCode(String.valueOf(rpRepErrors.getCode()));
        result.setText(rpRepErrors.getText());
        return result;
    }

    /**
     * Доменная ошибка: операция отвечает обычным ответом с ее результатом
     *
     * @param rpRepErrors запись справочника ошибок
     * @return исключение с результатом для ответа
     */
    public ReportServiceException createException(RpRepErrors rpRepErrors) {
        return new ReportServiceException(createResult(rpRepErrors), rpRepErrors.getText());
    }

    /**
     * SOAP-ошибка с кодом, именем и текстом ошибки в fault
     *
     * @param rpRepErrors запись справочника ошибок
     * @return SOAP-ошибка сервиса отчетов
     */
    public FaultResponse createFault(RpRepErrors rpRepErrors) {
        FaultType fault = new FaultType();
        fault.setErrorCode(String.valueOf(rpRepErrors.getCode()));
        fault.setErrorName(rpRepErrors.getName());
        fault.setErrorMessage(rpRepErrors.getText());
        return new FaultResponse(rpRepErrors.getText(), fault);
    }

}
