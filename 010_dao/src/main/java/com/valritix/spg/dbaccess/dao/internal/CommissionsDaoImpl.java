/*
 * Binds the shared Hibernate CRUD operations to the Commissions entity and registers them as the
 * Spring repository bean commissionsDao.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.CommissionsDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.Commissions;

import org.springframework.stereotype.Repository;

@Repository("commissionsDao")
public class CommissionsDaoImpl extends GenericDao<Commissions> implements CommissionsDao {

    public CommissionsDaoImpl() {
        super(Commissions.class);
    }
}
