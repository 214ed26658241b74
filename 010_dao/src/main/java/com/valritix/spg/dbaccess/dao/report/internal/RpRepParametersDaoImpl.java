/*
 * Spring repository bean "rpRepParametersDao" that finds RpRepParameters through the current
 * session by the guid of their report. It returns either all of a report's parameters or the
 * single one with a given name.
 */
package com.valritix.spg.dbaccess.dao.report.internal;

import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.dao.report.RpRepParametersDao;
import com.valritix.spg.dbaccess.model.report.RpRepParameters;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;

@Repository("rpRepParametersDao")
public class RpRepParametersDaoImpl extends GenericDao<RpRepParameters> implements RpRepParametersDao {

    public RpRepParametersDaoImpl() {
        super(RpRepParameters.class);
    }

    @Override
    public List<RpRepParameters> retrieveByReportGuid(String reportGuid) {
        // A null guid fails fast with IllegalArgumentException before any query is built.
        Assert.notNull(reportGuid, "Report guid must be not null");
        Criteria criteria = getCurrentSession().createCriteria(RpRepParameters.class);
        criteria.add(Restrictions.eq("rpReports.guid", reportGuid));
        return criteria.list();
    }

    @Override
    public RpRepParameters getByReportGuidAndName(String reportGuid, String paramName) {
        // Either null argument fails fast with IllegalArgumentException before the query is built.
        Assert.notNull(reportGuid, "Report guid must be not null");
        Assert.notNull(paramName, "Param name must be not null");
        Criteria criteria = getCurrentSession().createCriteria(RpRepParameters.class);
        criteria.add(Restrictions.eq("name", paramName));
        criteria.add(Restrictions.eq("rpReports.guid", reportGuid));
        // Both conditions are combined with AND. uniqueResult gives null when no parameter matches
        // and throws when more than one has this name for the report.
        return (RpRepParameters) criteria.uniqueResult();
    }

}
