package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.SystemProperties;

/**
 * DAO for SystemProperties. It adds no methods to CommonCRUDDao.
 */
public interface SystemPropertiesDao extends CommonCRUDDao<SystemProperties> {
}
