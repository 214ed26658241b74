/*
 * Keeps the acquirer's error code and error text as two immutable fields, which are readable
 * separately through the getters. The exception message carries only the code, so the text is
 * available only through getAcquirerErrorMessage.
 */
package com.valritix.spg.ui.exception;

/**
 * Поставщик платежных сервисов ответил на регистрацию платежа кодом ошибки; текст ошибки
 * показывается плательщику.
 */
public class NotSuccessAcquirerCall extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String acquirerErrorCode;

    private final String acquirerErrorMessage;

    public NotSuccessAcquirerCall(String acquirerErrorCode, String acquirerErrorMessage) {
        // A null code still builds a message, ending in the literal text null.
        super("Код ошибки поставщика платежных сервисов: " + acquirerErrorCode);
        this.acquirerErrorCode = acquirerErrorCode;
        this.acquirerErrorMessage = acquirerErrorMessage;
    }

    public String getAcquirerErrorCode() {
        return acquirerErrorCode;
    }

    public String getAcquirerErrorMessage() {
        return acquirerErrorMessage;
    }
}
