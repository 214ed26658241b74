/*
 * Spring repository bean "rpRprTypesDao" that ties GenericDao to the RpRprTypes entity class and
 * adds no queries beyond those inherited.
 */
package com.valritix.spg.dbaccess.dao.report.internal;

import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.dao.report.RpRprTypesDao;
import com.valritix.spg.dbaccess.model.report.RpRprTypes;

import org.springframework.stereotype.Repository;

@Repository("rpRprTypesDao")
public class RpRprTypesDaoImpl extends GenericDao<RpRprTypes> implements RpRprTypesDao {

    public RpRprTypesDaoImpl() {
        super(RpRprTypes.class);
    }
}
