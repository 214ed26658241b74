/*
 * Shared helpers for validators that reject a field with a generic message code. The code's
 * argument is a field label looked up in the MessageSource for the current thread's locale.
 */
package com.valritix.spg.user.validators;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.validation.Errors;

public class ValidatorBase {

	@Autowired
	private MessageSource messages;
	
	protected String getMessage(String code) {
		// No default message is passed, so Spring's MessageSource throws NoSuchMessageException
		// when the code cannot be resolved.
		return messages.getMessage(code, null, LocaleContextHolder.getLocale());
	}
	
	protected void rejectRequiredField(Errors errors, String field, String code) {
		errors.rejectValue(field, "validation.field.required", new Object[] {getMessage(code)}, "");
	}

	protected void rejectRequiredFieldNoMessageResolve(Errors errors, String field, String code) {
		// Puts the code string itself into the message argument, without looking it up.
		errors.rejectValue(field, "validation.field.required", new Object[] {code}, "");
	}
	
	protected void rejectLongField(Errors errors, String field, String code, int length) {
		// The arguments are the resolved label followed by the length.
		errors.rejectValue(field, "validation.field.tooLong", new Object[] {getMessage(code), length}, "");
	} 

	protected void rejectInvalidFieldLength(Errors errors, String field, String code, int length) {
		errors.rejectValue(field, "validation.field.invalidLength", new Object[] {getMessage(code), length}, "");
	}

	protected void rejectWrongFormat(Errors errors, String field, String code) {
		errors.rejectValue(field, "validation.field.invalidFormat", new Object[] {getMessage(code)}, "");
	}

	
}
