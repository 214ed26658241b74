package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.Banks;

/**
 * DAO for Banks. It adds no methods to CommonCRUDDao.
 */
public interface BanksDao extends CommonCRUDDao<Banks> {
}
