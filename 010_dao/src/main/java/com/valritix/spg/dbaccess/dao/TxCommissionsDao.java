/*
 * Adds one lookup to the common CRUD operations.
 */
package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.TxCommissions;

/**
 * DAO for commissions quoted per payment.
 */
public interface TxCommissionsDao extends CommonCRUDDao<TxCommissions> {

    /**
     * The partner id comes first, then the payment id.
     */
    TxCommissions getByPartnerAndTx(String partnerId, String txId);
}
