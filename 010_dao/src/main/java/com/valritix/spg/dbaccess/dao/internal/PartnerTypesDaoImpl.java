/*
 * Binds the shared Hibernate CRUD operations to the PartnerTypes entity and registers them as the
 * Spring repository bean partnerTypesDao.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.PartnerTypesDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.PartnerTypes;

import org.springframework.stereotype.Repository;

@Repository("partnerTypesDao")
public class PartnerTypesDaoImpl extends GenericDao<PartnerTypes> implements PartnerTypesDao {

    public PartnerTypesDaoImpl() {
        super(PartnerTypes.class);
    }

}
