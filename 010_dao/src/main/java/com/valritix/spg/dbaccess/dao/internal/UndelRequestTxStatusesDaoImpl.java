/*
 * Spring repository bean "undelRequestTxStatusesDao" that serves the UndelRequestTxStatuses entity
 * through inherited GenericDao operations alone and adds no queries of its own.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.UndelRequestTxStatusesDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.UndelRequestTxStatuses;

import org.springframework.stereotype.Repository;

@Repository("undelRequestTxStatusesDao")
public class UndelRequestTxStatusesDaoImpl extends GenericDao<UndelRequestTxStatuses> implements UndelRequestTxStatusesDao {


    public UndelRequestTxStatusesDaoImpl() {
        super(UndelRequestTxStatuses.class);
    }
}
