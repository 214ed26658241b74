package com.valritix.spg.user.service.exception;

/**
 * Партнер не готов к тестированию; messageCode - ключ сообщения (messages.properties) с причиной,
 * который показывается пользователю.
 */
public class PartnerIsNotReadyToTestException extends Exception {

    private static final long serialVersionUID = 1L;

    public PartnerIsNotReadyToTestException(String messageCode) {
        super(messageCode);
    }

    public String getMessageCode() {
        return getMessage();
    }
}
