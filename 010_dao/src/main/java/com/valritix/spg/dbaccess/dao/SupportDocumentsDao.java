package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.SupportDocuments;

/**
 * DAO for support documents; getAll lists them by order number.
 */
public interface SupportDocumentsDao extends CommonCRUDDao<SupportDocuments> {

    int getNextOrder();
}
