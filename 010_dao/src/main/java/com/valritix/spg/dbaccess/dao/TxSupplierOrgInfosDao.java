package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.TxSupplierOrgInfos;

/**
 * DAO for TxSupplierOrgInfos. It adds no methods to CommonCRUDDao.
 */
public interface TxSupplierOrgInfosDao extends CommonCRUDDao<TxSupplierOrgInfos> {
}
