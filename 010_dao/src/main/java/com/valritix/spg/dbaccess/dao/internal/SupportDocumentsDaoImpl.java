/*
 * Keeps support documents in a caller-defined sequence. getAll returns them sorted by orderNumber,
 * and getNextOrder gives the number after the current highest, so a document saved with it lands
 * at the end of that list.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.SupportDocumentsDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.SupportDocuments;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.springframework.stereotype.Repository;

/**
 * DAO for SupportDocuments
 *
 */
@Repository("supportDocumentsDao")
public class SupportDocumentsDaoImpl extends GenericDao<SupportDocuments> implements SupportDocumentsDao {

    public SupportDocumentsDaoImpl() {
        super(SupportDocuments.class);
    }

    @Override
    public List<SupportDocuments> getAll() {
        final Criteria criteria = getCurrentSession().createCriteria(clazz);
        // Ascending orderNumber is what puts the documents in display sequence; without it the
        // database may return rows in any order.
        criteria.addOrder(Order.asc("orderNumber"));
        return criteria.list();
    }

    @Override
    public int getNextOrder() {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.setProjection(Projections.max("orderNumber"));
        Integer maxOrder = (Integer) criteria.uniqueResult();
        // On an empty table max() yields null, so the first document gets 0; otherwise a highest
        // value of 4 gives 5.
        if (maxOrder == null) {
            return 0;
        }
        return maxOrder + 1;
    }
}
