/*
 * Checks a registration password on the "password" field, recording either a length error or a
 * pattern error, never both.
 */
package com.valritix.spg.user.validators;

import org.springframework.stereotype.Component;
import org.springframework.validation.Errors;

@Component
public class RegistrationFormPasswordValidator {

    private static final String MESSAGE_KEY_LENGTH = "error.registration.password.length";
    private static final String MESSAGE_KEY_PATTERN = "error.19001";

    public void validate(String password, Errors errors) {
        // Password must not be null; with eight or more characters it still needs a digit, a
        // symbol from !@#$%^&*- and an uppercase letter, so "Abcdefg1" fails the pattern.
        if (password.length() < 8) {
            errors.rejectValue("password", MESSAGE_KEY_LENGTH);
        } else if (!password.matches("^.*[0-9].*$")
                || !password.matches("^.*[!@#$%^&*-].*$")
                || !password.matches("^.*[A-Z].*$")) {
            errors.rejectValue("password", MESSAGE_KEY_PATTERN);
        }

    }
}
