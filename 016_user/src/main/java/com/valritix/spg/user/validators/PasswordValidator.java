/*
 * Checks a password's length and character mix, adding at most one error to the caller's chosen
 * field.
 */
package com.valritix.spg.user.validators;

import org.springframework.stereotype.Component;
import org.springframework.validation.Errors;

@Component
public class PasswordValidator {

    public void validate(String password, Errors errors, String fieldName) {
        // Password must not be null; a short one such as "aB1" gets only the length error.
        if (password.length() < 6) {
            errors.rejectValue(fieldName, "error.password.length");
        } else if (!password.matches("^.*[0-9].*$")
                || !password.matches("^.*[a-z].*$")
                || !password.matches("^.*[A-Z].*$")) {
            errors.rejectValue(fieldName, "error.password.pattern");
        }

    }

}
