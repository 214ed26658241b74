/*
 * Checks that a user saved with a login and a role is found by that exact login.
 */
package com.valritix.spg.dbaccess.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valritix.spg.dbaccess.model.Roles;
import com.valritix.spg.dbaccess.model.Users;

import javax.annotation.Resource;

import org.junit.Test;

public class UsersDaoTest extends DaoTestBase {

    @Resource
    private UsersDao usersDao;

    @Test
    public void usersAreFoundByLogin() {
        Users user = new Users();
        user.setGuid("zzu2");
        user.setLogin("zzu2Login");
        user.setRoles(ref(Roles.class, "ACQUIRER"));
        user.setActive(true);
        persist(user);

        assertEquals("zzu2", usersDao.getByLogin("zzu2Login").getGuid());
        // This login differs only in case and finds no user, so the lookup is case-sensitive.
        assertNull(usersDao.getByLogin("zzu2login"));
    }
}
