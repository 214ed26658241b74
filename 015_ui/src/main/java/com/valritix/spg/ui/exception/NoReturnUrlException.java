package com.valritix.spg.ui.exception;

/**
 * Поставщик платежных сервисов зарегистрировал платеж, но не вернул адрес страницы, на которую
 * нужно перенаправить плательщика.
 */
public class NoReturnUrlException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public NoReturnUrlException() {
        super("Поставщик платежных сервисов не вернул адрес страницы оплаты");
    }
}
