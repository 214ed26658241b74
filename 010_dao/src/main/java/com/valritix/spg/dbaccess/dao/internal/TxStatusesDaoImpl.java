/*
 * Spring repository bean "txStatusesDao" for the TxStatuses entity; it inherits every operation
 * from GenericDao and adds no queries.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.TxStatusesDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.TxStatuses;

import org.springframework.stereotype.Repository;

/**
 * Default implementation of TxStatusesDao
 *
 */

@Repository("txStatusesDao")
public class TxStatusesDaoImpl extends GenericDao<TxStatuses> implements TxStatusesDao {

    public TxStatusesDaoImpl() {
        super(TxStatuses.class);
    }
}
