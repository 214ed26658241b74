/*
 * Binds the shared Hibernate CRUD operations to the PayerInfos entity and registers them as the
 * Spring repository bean payerInfosDao.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.PayerInfosDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.PayerInfos;

import org.springframework.stereotype.Repository;

@Repository("payerInfosDao")
public class PayerInfosDaoImpl extends GenericDao<PayerInfos> implements PayerInfosDao {
    public PayerInfosDaoImpl() {
        super(PayerInfos.class);
    }
}
