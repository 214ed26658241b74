/*
 * Extends the shared CRUD contract with two queries: one that picks the next stored request, and
 * one that checks for requests by partner and status code.
 */
package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.UndeliveredRequests;

/**
 * DAO for requests to deliver confirmations again.
 */
public interface UndeliveredRequestsDao extends CommonCRUDDao<UndeliveredRequests> {

    UndeliveredRequests findNext();

    boolean isExistByPartnerIdAndStatus(String partnerId, String statusCode);
}
