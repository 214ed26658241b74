/*
 * Queries transaction confirmations in two groups. Four methods page through undelivered
 * confirmations as count and page pairs. The sender pair joins transactions, headers and
 * partnersBySenderId and checks the SP send status. The aggregator pair joins through
 * partnersByInitiatorId and checks the aggregator send status. Both pairs filter on status codes
 * and page in insertDate order. The other lookups find the newest confirmation of a payment sent
 * by an acquirer, narrowed by a system identifier or a status code, or find one confirmation by
 * acquirer and identifier.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.TxConfirmationsDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.TxConfirmations;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

/**
 * Dao for tx confirmations
 *
 */

@Repository("txConfirmationsDao")
public class TxConfirmationsDaoImpl extends GenericDao<TxConfirmations> implements TxConfirmationsDao {

    public TxConfirmationsDaoImpl() {
        super(TxConfirmations.class);
    }

    /**
     * Counts what getUndeliveredItems pages through for the same arguments, so callers can size
     * their pages; the filters here must stay identical to that method's or counts and pages
     * disagree.
     */
    @Override
    public int getUndeliveredItemsCount(String partnerId, List<String> statuses, String[] sendStatuses) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        // Nested criteria are inner joins, so a confirmation that lacks a transaction, a header or
        // a sender partner is never counted.
        criteria.createCriteria("transactions").
          createCriteria("headers").
          createCriteria("partnersBySenderId").
          add(Restrictions.eq("partnersKey", partnerId));

        // Both IN lists need at least one code, since an empty list renders as an empty SQL IN
        // clause.
        criteria.add(Restrictions.in("txStatuses.code", statuses));
        criteria.add(Restrictions.in("txConfirmSendStatusesBySendStatusSp.code", sendStatuses));
        // The row-count projection replaces the entity select, so uniqueResult yields a Long,
        // which intValue narrows to an int.
        criteria.setProjection(Projections.rowCount());

        return ((Long) criteria.uniqueResult()).intValue();
    }

    /**
     * Returns one page, where firstResult is the zero-based offset and maxResult the page size;
     * the third page of 20 is firstResult 40, maxResult 20.
     */
    @Override
    public List<TxConfirmations> getUndeliveredItems(int firstResult, int maxResult, String partnerId, List<String> statuses, String[] sendStatuses) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        criteria.createCriteria("transactions").
          createCriteria("headers").
          createCriteria("partnersBySenderId").
          add(Restrictions.eq("partnersKey", partnerId));

        criteria.add(Restrictions.in("txStatuses.code", statuses));
        criteria.add(Restrictions.in("txConfirmSendStatusesBySendStatusSp.code", sendStatuses));
        // Oldest-first ordering keeps consecutive offsets from skipping or repeating rows, as long
        // as insert dates differ.
        criteria.addOrder(Order.asc("insertDate"));
        criteria.setFirstResult(firstResult);
        criteria.setMaxResults(maxResult);
        return criteria.list();
    }

    /**
     * Same shape as getUndeliveredItemsCount, but it matches the transaction's initiator partner
     * and checks the aggregator send status instead of the SP one.
     */
    @Override
    public int getUndeliveredItemsCountByAggregator(String partnerId, List<String> statuses, String[] sendStatuses) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        criteria.createCriteria("transactions").
          createCriteria("headers").
          createCriteria("partnersByInitiatorId").
          add(Restrictions.eq("partnersKey", partnerId));

        criteria.add(Restrictions.in("txStatuses.code", statuses));
        criteria.add(Restrictions.in("txConfirmSendStatusesBySendStatusAggr.code", sendStatuses));
        criteria.setProjection(Projections.rowCount());

        return ((Long) criteria.uniqueResult()).intValue();
    }

    /**
     * Aggregator page whose filters must match getUndeliveredItemsCountByAggregator, with offset
     * and size as in getUndeliveredItems.
     */
    @Override
    public List<TxConfirmations> getUndeliveredItemsByAggregator(int firstResult, int maxResult, String partnerId, List<String> statuses, String[] sendStatuses) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        criteria.createCriteria("transactions").
          createCriteria("headers").
          createCriteria("partnersByInitiatorId").
          add(Restrictions.eq("partnersKey", partnerId));

        criteria.add(Restrictions.in("txStatuses.code", statuses));
        criteria.add(Restrictions.in("txConfirmSendStatusesBySendStatusAggr.code", sendStatuses));
        criteria.addOrder(Order.asc("insertDate"));
        criteria.setFirstResult(firstResult);
        criteria.setMaxResults(maxResult);
        return criteria.list();
    }

    /**
     * Returns the newest confirmation by insertDate for the payment sent by the acquirer, with
     * payment-confirm info carrying systemIdentifier, or null.
     */
    @Override
    public TxConfirmations getLastPaymentConfirmByTransactionAndAcquirer(String paymentUUID, String acquirerId, String systemIdentifier)  {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        criteria.add(Restrictions.eq("transactions.paymentUuid", paymentUUID));
        criteria.createCriteria("headers").
          createCriteria("partnersBySenderId").
          add(Restrictions.eq("partnersKey", acquirerId));
        criteria.createCriteria("paymentConfirms").
          createCriteria("paymentInfos").
          add(Restrictions.eq("systemIdentifier", systemIdentifier));
        // Descending insertDate with a limit of one keeps only the newest match; an empty list
        // falls through to null.
        criteria.addOrder(Order.desc("insertDate"));
        criteria.setMaxResults(1);
        final List<TxConfirmations> confirms = criteria.list();
        if (!CollectionUtils.isEmpty(confirms)) {
            return confirms.get(0);
        } 
        return null;
    }

    /**
     * Works like getLastPaymentConfirmByTransactionAndAcquirer, but it reaches the identifier
     * through incomeConfirms and paymentInfoses instead of paymentConfirms and paymentInfos.
     */
    @Override
    public TxConfirmations getLastIncomeConfirmByTransactionAndAcquirer(String paymentUUID, String acquirerId,String systemIdentifier) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        criteria.add(Restrictions.eq("transactions.paymentUuid", paymentUUID));
        criteria.createCriteria("headers").
          createCriteria("partnersBySenderId").
          add(Restrictions.eq("partnersKey", acquirerId));
        criteria.createCriteria("incomeConfirms").
          createCriteria("paymentInfoses").
          add(Restrictions.eq("systemIdentifier", systemIdentifier));
        criteria.addOrder(Order.desc("insertDate"));
        criteria.setMaxResults(1);
        List<TxConfirmations> confirms = criteria.list();
        if (!CollectionUtils.isEmpty(confirms)) {
            return confirms.get(0);
        }
        return null;
    }

    /**
     * Returns the newest confirmation of the payment sent by the acquirer that has the given
     * status code, or null.
     */
    @Override
    public TxConfirmations getLatestConfirmation(String paymentUUID, String acquirerId, String statusCode)  {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        criteria.add(Restrictions.eq("transactions.paymentUuid", paymentUUID));
        criteria.createCriteria("headers").
          createCriteria("partnersBySenderId").
          add(Restrictions.eq("partnersKey", acquirerId));
        criteria.add(Restrictions.eq("txStatuses.code", statusCode));
        criteria.addOrder(Order.desc("insertDate"));
        criteria.setMaxResults(1);
        final List<TxConfirmations> confirms = criteria.list();
        if (!CollectionUtils.isEmpty(confirms)) {
            return confirms.get(0);
        }
        return null;
    }

    /**
     * Returns a confirmation sent by the acquirer whose payment confirm carries systemIdentifier
     * (for Bank of Moscow the id built from the RRN), or null.
     */
    @Override
    public TxConfirmations getPaymentConfirmByAcquirerAndRrn(String acquirerId, String systemIdentifier) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.createCriteria("headers").
          createCriteria("partnersBySenderId").
          add(Restrictions.eq("partnersKey", acquirerId));
        criteria.createCriteria("paymentConfirms").
          createCriteria("paymentInfos").
          add(Restrictions.eq("systemIdentifier", systemIdentifier));
        // The limit of one caps the SQL result at a single row, so uniqueResult returns it or null
        // even when several confirmations share the identifier; with no ordering, which one comes
        // back is not fixed.
        criteria.setMaxResults(1);
        return (TxConfirmations) criteria.uniqueResult();
    }
}
