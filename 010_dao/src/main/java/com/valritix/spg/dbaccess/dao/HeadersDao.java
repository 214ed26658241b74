package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.Headers;

/**
 * DAO for Headers. It adds no methods to CommonCRUDDao.
 */
public interface HeadersDao extends CommonCRUDDao<Headers> {
}
