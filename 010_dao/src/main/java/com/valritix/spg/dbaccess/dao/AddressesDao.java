package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.Addresses;

/**
 * DAO for Addresses. It adds no methods to CommonCRUDDao.
 */
public interface AddressesDao extends CommonCRUDDao<Addresses> {
}
