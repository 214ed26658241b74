/*
 * Hands a message to the page reached after a redirect by storing its type and text as flash
 * attributes under the keys "type" and "text". The text is either looked up in the message source
 * by key, with or without arguments, or passed in as it is. A later call on the same
 * RedirectAttributes replaces both values.
 */
package com.valritix.spg.user.util;

import javax.annotation.Resource;

import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * Объект, генерирующий сообщения с генерированием flash-сообщения в сессии пользователя.
 * Переменная с сообщением автоматически удаляется после отображения.
 */
@Component
public class RedirectAwareMessageInfo {

    public static final String TYPE_KEY = "type";
    public static final String TEXT_KEY = "text";

    public static final String TYPE_INFO = "info";
    public static final String TYPE_ERROR = "error";

    @Resource
    protected MessageSource messageSource;

    /**
     * The type is stored before the lookup, so if the key is unknown and getMessage throws, the
     * type is already set but the text is not. No locale is passed to the lookup.
     */
    public void addMessage(RedirectAttributes redirectAttributes, final String messageKey, Object[] messageArguments, final String messageType) {
        redirectAttributes.addFlashAttribute(TYPE_KEY, messageType);
        redirectAttributes.addFlashAttribute(TEXT_KEY, messageSource.getMessage(messageKey, messageArguments, null));
    }

    public void addMessage(RedirectAttributes redirectAttributes, final String messageKey, final String messageType) {
        redirectAttributes.addFlashAttribute(TYPE_KEY, messageType);
        redirectAttributes.addFlashAttribute(TEXT_KEY, messageSource.getMessage(messageKey, null, null));
    }

    public void addMessageText(RedirectAttributes redirectAttributes, final String messageText, final String messageType) {
        redirectAttributes.addFlashAttribute(TYPE_KEY, messageType);
        redirectAttributes.addFlashAttribute(TEXT_KEY, messageText);
    }

}
