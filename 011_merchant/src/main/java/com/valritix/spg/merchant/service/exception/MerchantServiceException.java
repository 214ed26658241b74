package com.valritix.spg.merchant.service.exception;

import com.valritix.schemas.spg.service.common.v1.ResultResponseType;

/**
 * Основной класс доменных ошибок сервиса: содержит результат (ResultResponseType), который
 * операция возвращает в обычном ответе вместо успешного.
 */
public class MerchantServiceException extends Exception {
    /**
     * Stays null when built with the no-argument or (msg, cause) constructor, so readers must
     * check it.
     */
    private ResultResponseType resultResponse;

    public MerchantServiceException(ResultResponseType resultResponse) {
        this.resultResponse = resultResponse;
    }

    public MerchantServiceException() {
        super();
    }

    public MerchantServiceException(ResultResponseType resultResponse, String msg) {
        super(msg);
        this.resultResponse = resultResponse;
    }

    public MerchantServiceException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public ResultResponseType getResultResponse() {
        return resultResponse;
    }

    public void setResultResponse(ResultResponseType resultResponse) {
        this.resultResponse = resultResponse;
    }

}
