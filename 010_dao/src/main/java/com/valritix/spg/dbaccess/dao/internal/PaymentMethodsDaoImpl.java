/*
 * Reads PaymentMethods entities. The active and full lists are both ordered by weight descending,
 * and a single method can be looked up by its exact weight.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.PaymentMethodsDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.PaymentMethods;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("paymentMethodsDao")
public class PaymentMethodsDaoImpl extends GenericDao<PaymentMethods> implements PaymentMethodsDao {

    public PaymentMethodsDaoImpl() {
        super(PaymentMethods.class);
    }

    /**
     * Only methods flagged active, heaviest weight first.
     */
    @Override
    public List<PaymentMethods> getAllActive() {
        Criteria criteria = getCurrentSession().createCriteria(PaymentMethods.class);
        criteria.add(Restrictions.eq("active", true));
        criteria.addOrder(Order.desc("weight"));

        return criteria.list();
    }

    /**
     * Получение платежного метода по приоритету( по весу)
     * @return PaymentMethods
     */

    @Override
    public  PaymentMethods getByWeight(int weight){
        // Returns the first row whose weight equals the argument, or null when none does. With
        // several matches, which one comes first is not fixed, because the query sets no ordering.
        PaymentMethods result = null;
        Criteria criteria =  getCurrentSession().createCriteria(PaymentMethods.class);
        criteria.add(Restrictions.eq("weight",weight));
        List<PaymentMethods> res = criteria.list();
        if (res.size() > 0){
           result = res.get(0);
        }
        return result;
    }

     /**
      * Replaces the unordered generic getAll so that every method, active or not, comes back
      * heaviest weight first.
      */
     @Override
    public List<PaymentMethods> getAll() {
        Criteria criteria = getCurrentSession().createCriteria(PaymentMethods.class);
        criteria.addOrder(Order.desc("weight"));

        return criteria.list();
    }
}
