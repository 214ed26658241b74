package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.Requests;

/**
 * DAO for Requests. It adds no methods to CommonCRUDDao.
 */
public interface RequestsDao extends CommonCRUDDao<Requests> {
}
