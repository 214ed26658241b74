package com.valritix.spg.ui.exception;

import org.springframework.web.servlet.ModelAndView;

/**
 * Ошибка обработки запроса страницы оплаты: несет представление, которое нужно показать
 * плательщику, и ключ сообщения (messages.properties) для него.
 */
public class RequestMethodException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final ModelAndView modelAndView;

    private final String messageKey;

    public RequestMethodException(ModelAndView modelAndView, String messageKey) {
        super(messageKey);
        this.modelAndView = modelAndView;
        this.messageKey = messageKey;
    }

    public ModelAndView getModelAndView() {
        return modelAndView;
    }

    public String getMessageKey() {
        return messageKey;
    }
}
