package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.UndelRequestTxStatuses;

/**
 * DAO for UndelRequestTxStatuses. It adds no methods to CommonCRUDDao.
 */
public interface UndelRequestTxStatusesDao extends CommonCRUDDao<UndelRequestTxStatuses> {
}
