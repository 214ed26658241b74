package com.valritix.spg.user.util;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.context.MessageSource;
import org.springframework.context.annotation.Scope;
import org.springframework.context.annotation.ScopedProxyMode;
import org.springframework.stereotype.Component;
import org.springframework.web.context.WebApplicationContext;

/**
 * Объект сообщения, передаваемого в атрибуте запроса; свой у каждого запроса
 */
@Component
@Scope(value = WebApplicationContext.SCOPE_REQUEST, proxyMode = ScopedProxyMode.TARGET_CLASS)
public class MessageInfo {

	public static final String TYPE_INFO = "info";
	public static final String TYPE_ERROR = "error";
	/**
	 * The view reads the message under this request attribute. A request attribute does not
	 * survive a redirect; RedirectAwareMessageInfo covers that case.
	 */
	public static final String MESSAGE_REQUEST_ATTRIBUTE_NAME = "spgMessageInfo";

	private String text;
	private String type;

	@Resource
	protected MessageSource messageSource;

	/**
	 * Stores the text and type in this request's bean and then puts the bean itself in the
	 * request, so the view sees the values from the request's latest call.
	 */
	public void addMessage(HttpServletRequest request, final String messageKey, Object[] messageArguments,
			final String messageType) {
		setText(messageSource.getMessage(messageKey, messageArguments, null));
		setType(messageType);
		request.setAttribute(MESSAGE_REQUEST_ATTRIBUTE_NAME, this);
	}

	public void addMessage(HttpServletRequest request, final String messageKey, final String messageType) {
		setText(messageSource.getMessage(messageKey, null, null));
		setType(messageType);
		request.setAttribute(MESSAGE_REQUEST_ATTRIBUTE_NAME, this);
	}

	/**
	 * The text is used as given, with no messageSource lookup.
	 */
	public void addMessageText(HttpServletRequest request, final String messageText, final String messageType) {
		setText(messageText);
		setType(messageType);
		request.setAttribute(MESSAGE_REQUEST_ATTRIBUTE_NAME, this);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
