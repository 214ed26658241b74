/*
 * Spring repository bean "rpHeadersDao" that ties GenericDao to the RpHeaders entity class and
 * adds no queries beyond those inherited.
 */
package com.valritix.spg.dbaccess.dao.report.internal;

import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.dao.report.RpHeadersDao;
import com.valritix.spg.dbaccess.model.report.RpHeaders;

import org.springframework.stereotype.Repository;

@Repository("rpHeadersDao")
public class RpHeadersDaoImpl extends GenericDao<RpHeaders> implements RpHeadersDao {

    public RpHeadersDaoImpl() {
        super(RpHeaders.class);
    }

}
