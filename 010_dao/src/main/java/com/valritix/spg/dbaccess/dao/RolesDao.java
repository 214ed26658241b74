package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.Roles;

/**
 * DAO for Roles. It adds no methods to CommonCRUDDao.
 */
public interface RolesDao extends CommonCRUDDao<Roles> {
}
