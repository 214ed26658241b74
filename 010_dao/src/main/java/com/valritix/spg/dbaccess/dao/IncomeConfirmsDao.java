package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.IncomeConfirms;

/**
 * DAO for IncomeConfirms. It adds no methods to CommonCRUDDao.
 */
public interface IncomeConfirmsDao extends CommonCRUDDao<IncomeConfirms> {
}
