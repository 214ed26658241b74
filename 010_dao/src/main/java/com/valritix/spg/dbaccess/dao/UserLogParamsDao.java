package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.UserLogParams;

/**
 * DAO for UserLogParams. It adds no methods to CommonCRUDDao.
 */
public interface UserLogParamsDao extends CommonCRUDDao<UserLogParams> {
}
