/*
 * Binds the shared Hibernate CRUD operations to the BudgetIndexes entity and registers them as the
 * Spring repository bean budgetIndexesDao.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.BudgetIndexesDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.BudgetIndexes;

import org.springframework.stereotype.Repository;

@Repository("budgetIndexesDao")
public class BudgetIndexesDaoImpl extends GenericDao<BudgetIndexes> implements BudgetIndexesDao {

    public BudgetIndexesDaoImpl() {
        super(BudgetIndexes.class);
    }
}
