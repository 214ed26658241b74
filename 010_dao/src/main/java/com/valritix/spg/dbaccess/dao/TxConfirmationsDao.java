/*
 * Pairs each count query with a list query on the same partner, statuses and send statuses, the
 * list one adding firstResult and maxResult for paging; the other four methods return one
 * confirmation each.
 */
package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.TxConfirmations;

import java.util.List;

/**
 * DAO for confirmations: undelivered ones by recipient, and lookups of earlier ones.
 */
public interface TxConfirmationsDao extends CommonCRUDDao<TxConfirmations> {

    /**
     * Takes the same filters as getUndeliveredItems, without the paging bounds.
     */
    int getUndeliveredItemsCount(String partnerId, List<String> statuses, String[] sendStatuses);

    List<TxConfirmations> getUndeliveredItems(int firstResult, int maxResult, String partnerId, List<String> statuses, String[] sendStatuses);

    int getUndeliveredItemsCountByAggregator(String partnerId, List<String> statuses, String[] sendStatuses);

    /**
     * Aggregator counterpart of the list query above, with the same parameter order.
     */
    List<TxConfirmations> getUndeliveredItemsByAggregator(int firstResult, int maxResult, String partnerId, List<String> statuses, String[] sendStatuses);

    /**
     * Takes the payment UUID, acquirer id and system identifier in that order, as does the income
     * lookup below.
     */
    TxConfirmations getLastPaymentConfirmByTransactionAndAcquirer(String paymentUUID, String acquirerId, String systemIdentifier);

    TxConfirmations getLastIncomeConfirmByTransactionAndAcquirer(String paymentUUID, String acquirerId, String systemIdentifier);

    /**
     * Filters by a status code instead of a system identifier.
     */
    TxConfirmations getLatestConfirmation(String paymentUUID, String acquirerId, String statusCode);

    TxConfirmations getPaymentConfirmByAcquirerAndRrn(String acquirerId, String systemIdentifier);
}
