/*
 * Spring repository bean "rpProcessingsDao" for RpProcessings. Beyond the inherited GenericDao
 * operations, it lists the processings belonging to one report.
 */
package com.valritix.spg.dbaccess.dao.report.internal;

import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.dao.report.RpProcessingsDao;
import com.valritix.spg.dbaccess.model.report.RpProcessings;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("rpProcessingsDao")
public class RpProcessingsDaoImpl extends GenericDao<RpProcessings> implements RpProcessingsDao {

    public RpProcessingsDaoImpl() {
        super(RpProcessings.class);
    }

    @Override
    public List<RpProcessings> getByReportGuid(String reportGuid) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        // Joins the rpReports association under the alias report so the guid filter can reach the
        // report. A guid with no match gives an empty list.
        criteria.createAlias("rpReports", "report");
        criteria.add(Restrictions.eq("report.guid", reportGuid));
        return criteria.list();
    }

}
