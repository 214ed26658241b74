/*
 * Spring repository bean "userActionsDao" for the UserActions entity; it relies only on the
 * operations it inherits from GenericDao.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.UserActionsDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.UserActions;

import org.springframework.stereotype.Repository;

@Repository("userActionsDao")
public class UserActionsDaoImpl extends GenericDao<UserActions> implements UserActionsDao {

    public UserActionsDaoImpl() {
        super(UserActions.class);
    }
}
