/*
 * Spring repository bean "requestsDao" that gives the Requests entity the generic data access of
 * GenericDao and adds no queries of its own.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.RequestsDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.Requests;

import org.springframework.stereotype.Repository;

/**
 * DAO for "requests" table
 *
 */
@Repository("requestsDao")
public class RequestsDaoImpl extends GenericDao<Requests> implements RequestsDao {
    
    public RequestsDaoImpl() {
        super(Requests.class);
    }
}
