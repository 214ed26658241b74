/*
 * Checked exception that can carry a ResultType next to an optional message.
 */
package com.valritix.spg.report.service.exception;

import com.valritix.schemas.report.service.types.v1.ResultType;

/**
 * Оснавной клас ошибок: содержит объект ResultType и краткое описание
 */
public class ReportServiceException extends Exception {
    /**
     * Stays null after the no-argument or message-and-cause constructors until setResultResponse
     * is called, so callers of getResultResponse must allow for null.
     */
    private ResultType resultResponse;

    public ReportServiceException(ResultType resultResponse) {
        this.resultResponse = resultResponse;
    }

    public ReportServiceException() {
        super();
    }

    public ReportServiceException(ResultType resultResponse, String msg) {
        super(msg);
        this.resultResponse = resultResponse;
    }

    public ReportServiceException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public ResultType getResultResponse() {
        return resultResponse;
    }

    public void setResultResponse(ResultType resultResponse) {
        this.resultResponse = resultResponse;
    }

}
