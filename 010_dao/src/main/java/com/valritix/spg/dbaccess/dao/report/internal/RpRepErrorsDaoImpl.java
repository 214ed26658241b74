/*
 * Spring repository bean "rpRepErrorsDao" that ties GenericDao to the RpRepErrors entity class and
 * adds no queries beyond those inherited.
 */
package com.valritix.spg.dbaccess.dao.report.internal;

import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.dao.report.RpRepErrorsDao;
import com.valritix.spg.dbaccess.model.report.RpRepErrors;

import org.springframework.stereotype.Repository;

@Repository("rpRepErrorsDao")
public class RpRepErrorsDaoImpl extends GenericDao<RpRepErrors> implements RpRepErrorsDao {

    public RpRepErrorsDaoImpl() {
        super(RpRepErrors.class);
    }

}
