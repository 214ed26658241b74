/*
 * Spring repository bean "simplePaymentIdsDao" for the SimplePaymentIds entity; all its data
 * access comes from GenericDao, which the constructor binds to that entity class.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.SimplePaymentIdsDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.SimplePaymentIds;

import org.springframework.stereotype.Repository;

@Repository("simplePaymentIdsDao")
public class SimplePaymentIdsDaoImpl extends GenericDao<SimplePaymentIds> implements SimplePaymentIdsDao {
    
    public SimplePaymentIdsDaoImpl() {
        super(SimplePaymentIds.class);
    }
}
