package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.TxStatusesHistory;

/**
 * DAO for the status history of payments.
 */
public interface TxStatusesHistoryDao extends CommonCRUDDao<TxStatusesHistory> {

    boolean hasTransactionStatuses(String paymentUUID, String[] statuses);

    /**
     * The newest history row of the payment whose acquirer (SYSTEM_ID) is partnerId, or null.
     */
    TxStatusesHistory getLatestTransactionHistoryStatus(String transactionUUID, String partnerId);
}
