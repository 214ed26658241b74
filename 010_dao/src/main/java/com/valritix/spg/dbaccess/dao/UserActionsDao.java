package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.UserActions;

/**
 * DAO for UserActions. It adds no methods to CommonCRUDDao.
 */
public interface UserActionsDao extends CommonCRUDDao<UserActions> {
}
