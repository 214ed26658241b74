/*
 * Spring repository bean "rpRequestTypesDao" that ties GenericDao to the RpRequestTypes entity
 * class and adds no queries beyond those inherited.
 */
package com.valritix.spg.dbaccess.dao.report.internal;

import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.dao.report.RpRequestTypesDao;
import com.valritix.spg.dbaccess.model.report.RpRequestTypes;

import org.springframework.stereotype.Repository;

@Repository("rpRequestTypesDao")
public class RpRequestTypesDaoImpl extends GenericDao<RpRequestTypes> implements RpRequestTypesDao {

    public RpRequestTypesDaoImpl() {
        super(RpRequestTypes.class);
    }
}
