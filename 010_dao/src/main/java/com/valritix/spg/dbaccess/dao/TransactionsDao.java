package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.Transactions;

/**
 * DAO for payments, with lookups by the ids acquirers know them by.
 */
public interface TransactionsDao extends CommonCRUDDao<Transactions> {

    Transactions getTransactionByAcquirerId(String acquirerPaymentId);

    Transactions getTransactionBySimplePaymentId(String simplePaymentId);

    Transactions getTransactionBySimplePaymentIdAndAcquirerId(String simplePaymentId, String acquirerId);

    /**
     * Reloads the payment's state from the database.
     */
    void refresh(Transactions e);
}
