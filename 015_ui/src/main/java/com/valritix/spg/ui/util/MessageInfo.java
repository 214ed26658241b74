package com.valritix.spg.ui.util;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

/**
 * Кладет сообщение для плательщика в атрибут запроса spgMessageInfo, откуда его показывает
 * страница. Каждый вызов кладет новое сообщение {@link Message}: бин один на все запросы,
 * поэтому сам он ничего не хранит.
 */
@Component
public class MessageInfo {

	public static final String TYPE_ERROR = "error";
	/**
	 * The view reads the message under this request attribute. A request attribute does not
	 * survive a redirect.
	 */
	public static final String MESSAGE_REQUEST_ATTRIBUTE_NAME = "spgMessageInfo";

	@Resource
	protected MessageSource messageSource;

	/**
	 * Текст сообщения берется из messages.properties по ключу.
	 */
	public void addMessage(HttpServletRequest request, final String messageKey, final String messageType) {
		put(request, messageSource.getMessage(messageKey, null, null), messageType, false);
	}

	/**
	 * The text is used as given, with no messageSource lookup.
	 */
	public void addMessageText(HttpServletRequest request, final String messageText, final String messageType) {
		put(request, messageText, messageType, false);
	}

	/**
	 * Статус платежа: текст как есть, страница статуса показывает его в блоке статуса.
	 */
	public void addMessageTextStatus(HttpServletRequest request, final String statusText, final String messageType) {
		put(request, statusText, messageType, true);
	}

	private void put(HttpServletRequest request, String text, String type, boolean status) {
		request.setAttribute(MESSAGE_REQUEST_ATTRIBUTE_NAME, new Message(text, type, status));
	}

	/**
	 * Сообщение одного запроса: текст, тип (info, error) и признак статуса платежа.
	 */
	public static class Message {

		private final String text;
		private final String type;
		private final boolean status;

		public Message(String text, String type, boolean status) {
			this.text = text;
			this.type = type;
			this.status = status;
		}

		public String getText() {
			return text;
		}

		public String getType() {
			return type;
		}

		public boolean isStatus() {
			return status;
		}
	}
}
