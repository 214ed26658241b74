package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.BudgetIndexes;

/**
 * DAO for BudgetIndexes. It adds no methods to CommonCRUDDao.
 */
public interface BudgetIndexesDao extends CommonCRUDDao<BudgetIndexes> {
}
