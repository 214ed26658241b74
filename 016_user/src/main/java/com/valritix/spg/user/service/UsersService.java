/*
 * Loads user records through the DAOs, changes them, writes them back and returns copies mapped to
 * the UI model. Passwords are only ever stored as encoder output. An active flag and a
 * login-attempt counter, both looked up by login, let callers count failures and block an account.
 * Lookups by GUID throw UserNotFoundException when no record exists, while lookups by login return
 * null or 0 instead. Every public method except resetLoginAttempts runs in a transaction that
 * rolls back on any exception.
 */
package com.valritix.spg.user.service;

import com.valritix.spg.dbaccess.dao.RolesDao;
import com.valritix.spg.dbaccess.dao.UsersDao;
import com.valritix.spg.dbaccess.model.Roles;
import com.valritix.spg.dbaccess.model.Users;
import com.valritix.spg.user.model.ui.UiPasswordChange;
import com.valritix.spg.user.model.ui.UiUser;
import com.valritix.spg.user.security.User;
import com.valritix.spg.user.service.exception.UserNotFoundException;

import org.dozer.Mapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Component
public class UsersService {

    @Autowired
    private UsersDao usersDao;

    @Autowired
    private RolesDao rolesDao;

    @Autowired
    private Mapper mapper;

    @Autowired
    private PasswordEncoder passwordEncoder;

    @Transactional(rollbackFor = Exception.class)
    public UiUser save(UiUser user) throws UserNotFoundException {
        Users db = usersDao.getById(user.getGuid());

        if (null == db) {
            throw new UserNotFoundException("GUID = " + user.getGuid());
        }

        // The role is fetched by the id the UI sent and attached to the entity before the
        // remaining UI fields are mapped onto it.
        Roles role = rolesDao.getById(user.getRole());
        db.setRoles(role);

        mapper.map(user, db);

        // A null or blank password leaves the stored hash as it was. Any other value is encoded
        // before being stored.
        if (StringUtils.hasText(user.getPassword())) {
            db.setPassword(passwordEncoder.encode(user.getPassword()));
        }

        db = usersDao.update(db);

        // The result is mapped from the entity that update returns, not from the incoming UI
        // object.
        return mapper.map(db, UiUser.class);
    }

    @Transactional(rollbackFor = Exception.class)
    public UiUser getUserByGuid(String guid) throws UserNotFoundException {
        Users db = usersDao.getById(guid);

        if (null == db) {
            throw new UserNotFoundException("GUID = " + guid);
        }
        
        return mapper.map(db, UiUser.class);
    }

    @Transactional(rollbackFor = Exception.class)
    public boolean loginExists(String login) {
        return usersDao.getByLogin(login)!=null;
    }

    @Transactional(rollbackFor = Exception.class)
    public UiUser triggerUserStatus(String guid) {
        Users dbUser = usersDao.getById(guid);
        if(dbUser!=null){
            // Flips the flag, so an active user becomes inactive and an inactive one becomes
            // active. An unknown GUID returns null rather than throwing.
            dbUser.setActive(!dbUser.isActive());
            return mapper.map(usersDao.update(dbUser), UiUser.class);
        } else {
            return null;
        }
    }

    @Transactional(rollbackFor = Exception.class)
    public UiUser block(String login) {
        Users dbUser = usersDao.getByLogin(login);
        if(dbUser!=null){
            dbUser.setActive(false);
            // Blocking also sets the counter back to 0.
            dbUser.setLoginAttempts((byte) 0);
            return mapper.map(usersDao.update(dbUser), UiUser.class);
        } else {
            return null;
        }
    }

    @Transactional(rollbackFor = Exception.class)
    public byte getLoginAttempts(String login) {
        Users user = usersDao.getByLogin(login);
        if (user != null){
            return user.getLoginAttempts();
        } else {
            // An unknown login reports 0, the same as a user with no recorded attempts.
            return 0;
        }
    }

    @Transactional(rollbackFor = Exception.class)
    public byte setLoginAttempts(String login, byte attempts) {
        Users user = usersDao.getByLogin(login);
        if (user != null){
            user.setLoginAttempts(attempts);
            // Returns the count as read back from the updated entity. An unknown login writes
            // nothing and returns 0.
            return usersDao.update(user).getLoginAttempts();
        } else {
            return 0;
        }
    }

    public void resetLoginAttempts(String login) {
        // The whole reset is delegated to the DAO, keyed by login.
        usersDao.resetLoginAttempts(login);
    }

    @Transactional(rollbackFor = Exception.class)
    public UiUser changePassword(User user, UiPasswordChange passwordChange) throws UserNotFoundException {
        // Uses the GUID of the given security principal.
        return changePassword(user.getGuid(), passwordChange);
    }

    @Transactional(rollbackFor = Exception.class)
    public UiUser changePassword(String guid, UiPasswordChange passwordChange) throws UserNotFoundException {
        Users db = usersDao.getById(guid);
        if (null == db) {
            throw new UserNotFoundException("GUID = " + guid);
        }
        // Only the new password is read from the request; it is encoded before saving.
        db.setPassword(passwordEncoder.encode(passwordChange.getNewPassword()));
        usersDao.save(db);
        return mapper.map(db, UiUser.class);
    }

}
