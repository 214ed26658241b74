/*
 * Adds, on top of the shared CRUD operations for PartnerTestResults, a lookup of one resource's
 * results limited to a set of test phase codes.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.PartnerTestResultsDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.phases.PartnerTestResults;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;

@Repository("partnerTestResultsDao")
public class PartnerTestResultsDaoImpl extends GenericDao<PartnerTestResults> implements PartnerTestResultsDao {


    public PartnerTestResultsDaoImpl() {
        super(PartnerTestResults.class);
    }

    /**
     * The two restrictions are joined by AND, so a row must have exactly this resourceId and a
     * testPhases code among phases. Only resourceId is asserted non-null.
     */
    @Override
    public List<PartnerTestResults> searchByPhaseAndResourceId(List<String> phases, String resourceId) {
        Assert.notNull(resourceId, "Resource id must be specified");
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.add(Restrictions.eq("resourceId", resourceId));
        criteria.add(Restrictions.in("testPhases.code", phases));
        return criteria.list();
    }
}
