package com.valritix.spg.user.service.exception;

/**
 * Непредвиденная ошибка при запуске стадии тестирования.
 */
public class TestRunException extends Exception {

    private static final long serialVersionUID = 1L;

    public TestRunException(String message, Throwable cause) {
        super(message, cause);
    }
}
