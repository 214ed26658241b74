package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.Commissions;

/**
 * DAO for Commissions. It adds no methods to CommonCRUDDao.
 */
public interface CommissionsDao extends CommonCRUDDao<Commissions> {
}
