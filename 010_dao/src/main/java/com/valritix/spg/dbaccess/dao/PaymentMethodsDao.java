package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.PaymentMethods;

import java.util.List;

/**
 * DAO for payment methods; lists come highest weight first.
 */
public interface PaymentMethodsDao extends CommonCRUDDao<PaymentMethods> {

    List<PaymentMethods> getAllActive();

    PaymentMethods getByWeight(int weight);
}
