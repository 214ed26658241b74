package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.PayerContacts;

/**
 * DAO for PayerContacts. It adds no methods to CommonCRUDDao.
 */
public interface PayerContactsDao extends CommonCRUDDao<PayerContacts> {
}
