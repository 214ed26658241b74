/*
 * Spring repository bean "rpRequestsDao" that ties GenericDao to the RpRequests entity class and
 * adds no queries beyond those inherited.
 */
package com.valritix.spg.dbaccess.dao.report.internal;

import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.dao.report.RpRequestsDao;
import com.valritix.spg.dbaccess.model.report.RpRequests;

import org.springframework.stereotype.Repository;

@Repository("rpRequestsDao")
public class RpRequestsDaoImpl extends GenericDao<RpRequests> implements RpRequestsDao {

    public RpRequestsDaoImpl() {
        super(RpRequests.class);
    }
}
