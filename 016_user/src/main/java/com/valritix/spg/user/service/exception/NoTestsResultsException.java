/*
 * PartnerService.getTestingPartner throws this checked exception when the partner exists but has
 * no phase results.
 */
package com.valritix.spg.user.service.exception;

/**
 * У партнера нет результатов тестирования.
 */
public class NoTestsResultsException extends Exception {

    private static final long serialVersionUID = 1L;

    public NoTestsResultsException(String message) {
        super(message);
    }
}
