package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.PayerInfos;

/**
 * DAO for PayerInfos. It adds no methods to CommonCRUDDao.
 */
public interface PayerInfosDao extends CommonCRUDDao<PayerInfos> {
}
