/*
 * Spring repository bean "userLogParamsDao" for the UserLogParams entity; every operation is
 * inherited from GenericDao, and it adds no queries.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.UserLogParamsDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.UserLogParams;

import org.springframework.stereotype.Repository;

@Repository("userLogParamsDao")
public class UserLogParamsDaoImpl extends GenericDao<UserLogParams> implements UserLogParamsDao {

    public UserLogParamsDaoImpl() {
        super(UserLogParams.class);
    }
}
