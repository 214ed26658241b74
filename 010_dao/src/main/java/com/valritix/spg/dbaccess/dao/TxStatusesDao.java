package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.TxStatuses;

/**
 * DAO for TxStatuses. It adds no methods to CommonCRUDDao.
 */
public interface TxStatusesDao extends CommonCRUDDao<TxStatuses> {
}
