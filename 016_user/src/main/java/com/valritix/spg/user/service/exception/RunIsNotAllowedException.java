package com.valritix.spg.user.service.exception;

/**
 * Стадию нельзя запускать: предыдущие стадии тестирования не завершены.
 */
public class RunIsNotAllowedException extends Exception {

    private static final long serialVersionUID = 1L;

    public RunIsNotAllowedException(String message) {
        super(message);
    }
}
