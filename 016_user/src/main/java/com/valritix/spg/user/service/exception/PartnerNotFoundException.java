package com.valritix.spg.user.service.exception;

/**
 * Партнер с указанным ключом не найден.
 */
public class PartnerNotFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    public PartnerNotFoundException(String message) {
        super(message);
    }
}
