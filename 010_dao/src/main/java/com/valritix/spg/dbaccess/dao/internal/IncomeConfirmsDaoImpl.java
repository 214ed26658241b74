/*
 * Binds the shared Hibernate CRUD operations to the IncomeConfirms entity and registers them as
 * the Spring repository bean incomeConfirmsDao.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.IncomeConfirmsDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.IncomeConfirms;

import org.springframework.stereotype.Repository;

@Repository("incomeConfirmsDao")
public class IncomeConfirmsDaoImpl extends GenericDao<IncomeConfirms> implements IncomeConfirmsDao {

    public IncomeConfirmsDaoImpl() {
        super(IncomeConfirms.class);
    }
}
