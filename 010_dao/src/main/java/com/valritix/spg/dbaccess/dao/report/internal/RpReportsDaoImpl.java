/*
 * Spring repository bean "rpReportsDao" that pages through active RpReports ordered by insertDate,
 * oldest first.
 */
package com.valritix.spg.dbaccess.dao.report.internal;

import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.dao.report.RpReportsDao;
import com.valritix.spg.dbaccess.model.report.RpReports;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("rpReportsDao")
public class RpReportsDaoImpl extends GenericDao<RpReports> implements RpReportsDao {

    public RpReportsDaoImpl() {
        super(RpReports.class);
    }

    @Override
    public List<RpReports> findAllActiveByPaging(int page, int count) {
        Criteria criteria = getCurrentSession().createCriteria(RpReports.class);
        criteria.add(Restrictions.eq("isActive", true));
        criteria.addOrder(Order.asc("insertDate"));
        // page is 1-based: page 2 with count 10 skips 10 rows and returns up to 10. The fixed
        // insertDate order keeps pages consistent between calls.
        criteria.setFirstResult((page - 1) * count);
        criteria.setMaxResults(count);
        return criteria.list();
    }

}
