package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.PaymentConfirms;

/**
 * DAO for PaymentConfirms. It adds no methods to CommonCRUDDao.
 */
public interface PaymentConfirmsDao extends CommonCRUDDao<PaymentConfirms> {
}
