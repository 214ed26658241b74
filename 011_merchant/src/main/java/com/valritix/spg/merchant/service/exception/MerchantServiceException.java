package com.valritix.spg.merchant.service.exception;

import com.valritix.schemas.spg.service.common.v1.ResultResponseType;

/**
 * Основной класс доменных ошибок сервиса: содержит результат (ResultResponseType), который
 * операция возвращает в обычном ответе вместо успешного.
 */
public class MerchantServiceException extends Exception {
    private final ResultResponseType resultResponse;

    public MerchantServiceException(ResultResponseType resultResponse, String msg) {
        super(msg);
        this.resultResponse = resultResponse;
    }

    public ResultResponseType getResultResponse() {
        return resultResponse;
    }

}
