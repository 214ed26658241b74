/*
 * Validates a registration form in two stages: field checks on login, bik and password, then
 * database lookups that run only if those checks added no errors. The lookups reject a login
 * already held by a user, or one with no partner matching the login and bik. Password rules come
 * from the injected registration password validator.
 */
package com.valritix.spg.user.validators;

import com.valritix.spg.dbaccess.dao.PartnersDao;
import com.valritix.spg.dbaccess.dao.UsersDao;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.Users;
import com.valritix.spg.user.model.ui.registration.RegistrationForm;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

@Component
public class RegistrationFormValidator extends ValidatorBase implements Validator {

    /**
     * String.matches must match the whole value, so exactly nine digits are needed: "123456789"
     * passes, while "12345678a" and "1234567890" fail.
     */
    private static final String BIK_REG_EXP = "\\d{9}";

    @Autowired
    private RegistrationFormPasswordValidator registrationFormPasswordValidator;
    @Autowired
    private PartnersDao partnersDao;
    @Autowired
    private UsersDao usersDao;

    @Override
    public boolean supports(Class<?> clazz) {
        return RegistrationForm.class.equals(clazz);
    }

    @Override
    public void validate(Object target, Errors errors) {
        RegistrationForm form = (RegistrationForm) target;

        String login = form.getLogin();

        if (StringUtils.isBlank(login)) {
            rejectRequiredField(errors, "login", "registration.field.login");
        }

        if (StringUtils.isBlank(form.getBik())) {
            rejectRequiredField(errors, "bik", "registration.field.bik");
        } else if (!form.getBik().matches(BIK_REG_EXP)){
            rejectWrongFormat(errors, "bik","registration.field.bik");
        }

        if (StringUtils.isBlank(form.getPassword())) {
            rejectRequiredField(errors, "password", "registration.field.password");
        } else {
            registrationFormPasswordValidator.validate(form.getPassword(), errors);
            // Runs even when the rule check above failed, so the password field can carry both a
            // rule error and this mismatch error.
            if (!form.getPassword().equals(form.getRePassword())) {
                errors.rejectValue("password", "error.registration.password.diff");
            }
        }

        // skip database calls when the form already has errors
        if (errors.hasErrors()) return;

        // Login is non-blank here, because a blank one would already have added an error and
        // returned above.
        Users users = usersDao.getByLogin(login);
        if (users != null) {
            errors.rejectValue("login", "error.19004");
            // Returning skips the partner lookup, so a taken login gets just one error.
            return;
        }

        // The login is used as the sender id, together with the bik.
        Partners partners = partnersDao.getBySenderIdAndBik(login, form.getBik());
        if (partners == null) {
            errors.rejectValue("login", "error.19000");
        }

    }
}
