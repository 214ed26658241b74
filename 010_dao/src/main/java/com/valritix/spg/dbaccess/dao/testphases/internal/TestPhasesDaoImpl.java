/*
 * Implements the test-phase DAO on the shared GenericDao and adds one Hibernate Criteria query for
 * the phases at the top of the tree.
 */
package com.valritix.spg.dbaccess.dao.testphases.internal;

import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.dao.testphases.TestPhasesDao;
import com.valritix.spg.dbaccess.model.phases.TestPhases;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * Registered as a Spring bean under the name testPhasesDao.
 */
@Repository("testPhasesDao")
public class TestPhasesDaoImpl extends GenericDao<TestPhases> implements TestPhasesDao {

    public TestPhasesDaoImpl() {
        // Passing TestPhases.class sets the clazz that the Criteria query below is built on.
        super(TestPhases.class);
    }

    @Override
    public List<TestPhases> getAllRoot() {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        // A null testPhases reference is what marks a phase as having no parent.
        criteria.add(Restrictions.isNull("testPhases"));
        criteria.addOrder(Order.asc("orderNumber"));
        // criteria.list() returns a raw List, which is used here unchecked as List<TestPhases>.
        // When no row matches, the result is an empty list.
        return criteria.list();
    }
}
