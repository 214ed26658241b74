package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.PaymentInfos;

/**
 * DAO for PaymentInfos. It adds no methods to CommonCRUDDao.
 */
public interface PaymentInfosDao extends CommonCRUDDao<PaymentInfos> {
}
