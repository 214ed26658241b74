/*
 * Binds the shared Hibernate CRUD operations to the PaymentInfos entity and registers them as the
 * Spring repository bean paymentInfosDao.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.PaymentInfosDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.PaymentInfos;

import org.springframework.stereotype.Repository;

@Repository("paymentInfosDao")
public class PaymentInfosDaoImpl extends GenericDao<PaymentInfos> implements PaymentInfosDao {

    public PaymentInfosDaoImpl() {
        super(PaymentInfos.class);
    }
}
