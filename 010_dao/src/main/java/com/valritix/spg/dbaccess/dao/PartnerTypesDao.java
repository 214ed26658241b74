package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.PartnerTypes;

/**
 * DAO for PartnerTypes. It adds no methods to CommonCRUDDao.
 */
public interface PartnerTypesDao extends CommonCRUDDao<PartnerTypes> {
}
