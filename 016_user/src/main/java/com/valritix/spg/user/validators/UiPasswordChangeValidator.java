/*
 * Validates a password change. The old password is required. The new password is required and
 * checked by the shared password rules, then compared with its confirmation. The confirmation is
 * checked last. Each step looks at the errors recorded so far, so fields are not flagged twice for
 * the same cause.
 */
package com.valritix.spg.user.validators;

import com.valritix.spg.user.model.ui.UiPasswordChange;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

@Component
public class UiPasswordChangeValidator extends ValidatorBase implements Validator {
	
	@Autowired
	private PasswordValidator passwordValidator;
	
	@Override
	public boolean supports(Class<?> clazz) {
		return UiPasswordChange.class.equals(clazz);
	}

	@Override
	public void validate(Object target, Errors errors) {
		UiPasswordChange passwordChange = (UiPasswordChange) target;
		
		if (!StringUtils.hasText(passwordChange.getOldPassword())) {
			rejectRequiredField(errors, "oldPassword", "passwordChange.validation.field.oldPassword");
		}
		
		if (!StringUtils.hasText(passwordChange.getNewPassword())) {
			rejectRequiredField(errors, "newPassword", "passwordChange.validation.field.newPassword");
		} else {
			passwordValidator.validate(passwordChange.getNewPassword(), errors, "newPassword");
			// The mismatch is reported only when the new password passed its rules, and it goes on
			// both fields so both inputs are flagged.
			if (!errors.hasFieldErrors("newPassword") &&
					(!passwordChange.getNewPassword().equals(passwordChange.getNewPasswordCheck()))) {
				errors.rejectValue("newPassword", "passwordChange.validation.newPasswordCheck.notEqual");
				errors.rejectValue("newPasswordCheck", "passwordChange.validation.newPasswordCheck.notEqual");
			}
		}
		
		// Skips the required error when the confirmation already has an error; for example, new
		// "Abc123" with an empty confirmation gets only the mismatch error.
		if (StringUtils.hasText(passwordChange.getNewPasswordCheck()) || errors.hasFieldErrors("newPasswordCheck")) {
			return;
		} else {
			rejectRequiredField(errors, "newPasswordCheck", "passwordChange.validation.field.newPasswordCheck");
		}
		
	}

}
