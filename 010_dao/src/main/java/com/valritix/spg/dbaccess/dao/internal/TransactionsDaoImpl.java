/*
 * Finds one Transactions row by one of three keys. The keys are the acquirer's order id, the
 * simple payment id stored on the transaction, or a simple payment id reached through the
 * transaction's SimplePaymentIds records together with that record's partner key. The first two
 * lookups reject a null key up front and return the first row the database lists when several
 * match. The third expects at most one distinct transaction.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.TransactionsDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.Transactions;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;

@Repository("transactionsDao")
public class TransactionsDaoImpl extends GenericDao<Transactions> implements TransactionsDao {

    public TransactionsDaoImpl() {
        super(Transactions.class);
    }

    @Override
    public Transactions getTransactionByAcquirerId(String acquirerPaymentId) {
        Assert.notNull(acquirerPaymentId, "Acquirer payment id must be not null");

        Criteria criteria = getCurrentSession().createCriteria(Transactions.class);
        // The acquirerPaymentId argument is compared with the acquirerOrderId property.
        criteria.add(Restrictions.eq("acquirerOrderId", acquirerPaymentId));
        List<Transactions> result = criteria.list();
        // An empty list means no match and gives null rather than an exception.
        return result.isEmpty() ? null : result.get(0);
    }

    @Override
    public Transactions getTransactionBySimplePaymentId(String simplePaymentId) {
        Assert.notNull(simplePaymentId, "Simple payment id must be not null");

        Criteria criteria = getCurrentSession().createCriteria(Transactions.class);
        criteria.add(Restrictions.eq("simplePaymentId", simplePaymentId));
        List<Transactions> result = criteria.list();
        return result.isEmpty() ? null : result.get(0);
    }

    /**
     *
     * @param simplePaymentId Simple payment id
     * @param acquirerId Acquirer key
     * @return Transaction
     */
    @Override
    public Transactions getTransactionBySimplePaymentIdAndAcquirerId(String simplePaymentId, String acquirerId) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        // The joins to the simplePaymentIdses collection can repeat a transaction once per matched
        // row; DISTINCT_ROOT_ENTITY collapses these repeats before uniqueResult inspects them.
        criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        criteria.createAlias("simplePaymentIdses", "spi");
        criteria.createAlias("spi.partners", "spiPartner");
        criteria.add(Restrictions.eq("spi.simplePaymentId",simplePaymentId));
        criteria.add(Restrictions.eq("spiPartner.partnersKey",acquirerId));
        // uniqueResult returns null when nothing matches and throws if two different transactions
        // match.
        return (Transactions) criteria.uniqueResult();
    }
}
