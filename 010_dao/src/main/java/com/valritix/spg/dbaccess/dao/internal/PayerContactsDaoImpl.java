/*
 * Binds the shared Hibernate CRUD operations to the PayerContacts entity and registers them as the
 * Spring repository bean payerContactsDao.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.PayerContactsDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.PayerContacts;

import org.springframework.stereotype.Repository;

@Repository("payerContactsDao")
public class PayerContactsDaoImpl extends GenericDao<PayerContacts> implements PayerContactsDao {

    public PayerContactsDaoImpl() {
        super(PayerContacts.class);
    }
}
