/*
 * Serves a queue of undelivered requests. findNext picks the oldest request whose status code is
 * NEW. isExistByPartnerIdAndStatus tells whether a partner has any request in a given status code.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.UndeliveredRequestsDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.UndeliveredRequests;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("undeliveredRequestsDao")
public class UndeliveredRequestsDaoImpl extends GenericDao<UndeliveredRequests> implements UndeliveredRequestsDao {
    public UndeliveredRequestsDaoImpl() {
        super(UndeliveredRequests.class);
    }

    @Override
    public UndeliveredRequests findNext() {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.add(Restrictions.eq("undeliveredRequestStatuses.code", "NEW"));

        // Oldest insertDate first with a limit of one gives first-in, first-out order; nothing
        // here changes the status, so the same request comes back until the caller moves it out of
        // NEW.
        criteria.addOrder(Order.asc("insertDate"));
        criteria.setMaxResults(1);
        List<UndeliveredRequests> requests = criteria.list();

        // An empty list means the queue has no NEW requests and gives null.
        return requests.size() == 0 ? null : requests.get(0);
    }

    @Override
    public boolean isExistByPartnerIdAndStatus(String partnerId, String statusCode) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.add(Restrictions.eq("undeliveredRequestStatuses.code", statusCode));
        criteria.add(Restrictions.eq("partners.partnersKey", partnerId));

        // One row is enough to prove that such a request exists.
        criteria.setMaxResults(1);
        List<UndeliveredRequests> requests = criteria.list();

        return requests.size() != 0;
    }
}
