package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.CommissionsHistory;

/**
 * DAO for CommissionsHistory. It adds no methods to CommonCRUDDao.
 */
public interface CommissionsHistoryDao extends CommonCRUDDao<CommissionsHistory> {
}
