/*
 * Spring repository bean "rpRprIntervalDao" that ties GenericDao to the RpRprInterval entity class
 * and adds no queries beyond those inherited.
 */
package com.valritix.spg.dbaccess.dao.report.internal;

import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.dao.report.RpRprIntervalDao;
import com.valritix.spg.dbaccess.model.report.RpRprInterval;

import org.springframework.stereotype.Repository;

@Repository("rpRprIntervalDao")
public class RpRprIntervalDaoImpl extends GenericDao<RpRprInterval>  implements RpRprIntervalDao {

    public RpRprIntervalDaoImpl() {
        super(RpRprInterval.class);
    }
}
