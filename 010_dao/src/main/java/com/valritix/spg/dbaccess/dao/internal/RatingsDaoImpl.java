/*
 * Binds the shared CRUD operations to Ratings and adds a lookup of the single rating given for one
 * partner and transaction.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.RatingsDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.Ratings;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("ratingsDao")
public class RatingsDaoImpl extends GenericDao<Ratings> implements RatingsDao {
    public RatingsDaoImpl() {
        super(Ratings.class);
    }

    /**
     * Matches through partners.partnersKey and transactions.paymentUuid. uniqueResult gives null
     * when no rating matches and throws when more than one does.
     */
    @Override
    public Ratings getByPartnerAndTx(String partnersKey, String txId) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.add(Restrictions.eq("partners.partnersKey", partnersKey));
        criteria.add(Restrictions.eq("transactions.paymentUuid", txId));
        return (Ratings) criteria.uniqueResult();
    }


}
