package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.SimplePaymentIds;

/**
 * DAO for SimplePaymentIds. It adds no methods to CommonCRUDDao.
 */
public interface SimplePaymentIdsDao extends CommonCRUDDao<SimplePaymentIds> {
}
