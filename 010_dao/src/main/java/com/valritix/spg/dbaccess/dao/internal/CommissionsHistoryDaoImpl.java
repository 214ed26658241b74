/*
 * Binds the shared Hibernate CRUD operations to the CommissionsHistory entity and registers them
 * as the Spring repository bean commissionsHistoryDao, adding no queries of its own.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.CommissionsHistoryDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.CommissionsHistory;

import org.springframework.stereotype.Repository;

@Repository("commissionsHistoryDao")
public class CommissionsHistoryDaoImpl extends GenericDao<CommissionsHistory> implements CommissionsHistoryDao {
    public CommissionsHistoryDaoImpl() {
        super(CommissionsHistory.class);
    }
}
