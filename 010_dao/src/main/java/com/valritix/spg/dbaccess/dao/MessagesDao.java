package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.Messages;

/**
 * DAO for Messages. It adds no methods to CommonCRUDDao.
 */
public interface MessagesDao extends CommonCRUDDao<Messages> {
}
