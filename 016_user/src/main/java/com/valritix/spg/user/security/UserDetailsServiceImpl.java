/*
 * Turns a login into the Spring Security principal. The Users row supplies the login, password and
 * active flag. The role code becomes the only authority. The partner, if there is one, is copied
 * into a UiPartner that the returned User carries.
 */
package com.valritix.spg.user.security;

import com.valritix.spg.dbaccess.dao.UsersDao;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.Users;
import com.valritix.spg.user.model.ui.UiPartner;

import java.util.Collections;

import javax.annotation.Resource;

import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * Загрузка пользователя кабинета по логину для входа: роль (ROLE_ + код роли) и партнер
 * пользователя. Заблокированный (неактивный) пользователь не может войти.
 */
@Component("userDetailsService")
public class UserDetailsServiceImpl implements UserDetailsService {

    @Resource
    private UsersDao usersDao;

    /**
     * The role and partner are read from the loaded Users inside this read-only transaction.
     */
    @Override
    @Transactional(readOnly = true)
    public UserDetails loadUserByUsername(String login) throws UsernameNotFoundException {
        Users users = usersDao.getByLogin(login);
        if (users == null) {
            throw new UsernameNotFoundException("Пользователь не найден: " + login);
        }
        // The row's role code must match a Roles constant exactly. For example, "ADMIN" gives the
        // authority "ROLE_ADMIN", and a code that matches no constant makes valueOf throw
        // IllegalArgumentException instead of UsernameNotFoundException.
        Roles role = Roles.valueOf(users.getRoles().getCode());

        UiPartner partner = null;
        Partners partners = users.getPartners();
        // Only the key and short name are kept, so a user without a partner ends up with a null
        // partner.
        if (partners != null) {
            partner = new UiPartner(partners.getPartnersKey(), partners.getShortName());
        }
        // Only the enabled flag comes from the data; the three non-expired and non-locked flags
        // are passed as true. An inactive user is therefore refused only as disabled.
        return new User(users.getLogin(), users.getPassword(), users.isActive(),
                Collections.singletonList(new SimpleGrantedAuthority("ROLE_" + role.name())),
                users.getGuid(), partner);
    }
}
