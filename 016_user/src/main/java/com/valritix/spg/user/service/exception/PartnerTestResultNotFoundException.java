package com.valritix.spg.user.service.exception;

/**
 * Результат стадии тестирования с указанным guid не найден.
 */
public class PartnerTestResultNotFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    public PartnerTestResultNotFoundException(String message) {
        super(message);
    }
}
