/*
 * Reads a transaction's status history. hasTransactionStatuses tells whether any of the listed
 * statuses was ever recorded for a payment. getLatestTransactionHistoryStatus returns the newest
 * history entry for a transaction recorded under a given partner's system id.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.TxStatusesHistoryDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.TxStatusesHistory;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.StandardBasicTypes;
import org.springframework.stereotype.Repository;

@Repository("txStatusesHistoryDao")
public class TxStatusesHistoryDaoImpl extends GenericDao<TxStatusesHistory> implements TxStatusesHistoryDao {

    public TxStatusesHistoryDaoImpl() {
        super(TxStatusesHistory.class);
    }

    @Override
    public boolean hasTransactionStatuses(String paymentUUID, String[] statuses) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.add(Restrictions.eq("transactionUUID", paymentUUID));

        // The equality tests are OR-ed, so a single history row with any listed status is enough.
        Disjunction logicalOr = Restrictions.disjunction();
        for (String status : statuses){
            logicalOr.add(Restrictions.eq("txStatuses.code", status));
        }
        criteria.add(logicalOr);

        // Only existence matters, so at most one row is fetched.
        criteria.setMaxResults(1);
        final List<TxStatusesHistory> result = criteria.list();
        if (result.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public TxStatusesHistory getLatestTransactionHistoryStatus(String transactionUUID, String partnerId) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);

        criteria.add(Restrictions.eq("transactionUUID", transactionUUID));
        // The partner is matched in raw SQL against this table's SYSTEM_ID column; {alias} becomes
        // the root table alias and partnerId is bound as a string parameter.
        criteria.add(Restrictions.sqlRestriction("{alias}.SYSTEM_ID = ?", partnerId, StandardBasicTypes.STRING));
        criteria.addOrder(Order.desc("insertDate"));
        // Newest first with a limit of one, so uniqueResult gives the latest entry, or null when
        // none exists.
        criteria.setMaxResults(1);
        return (TxStatusesHistory) criteria.uniqueResult();
    }
}
