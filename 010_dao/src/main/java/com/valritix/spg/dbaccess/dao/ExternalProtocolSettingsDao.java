package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.ExternalProtocolSettings;

/**
 * DAO for ExternalProtocolSettings. It adds no methods to CommonCRUDDao.
 */
public interface ExternalProtocolSettingsDao extends CommonCRUDDao<ExternalProtocolSettings> {
}
