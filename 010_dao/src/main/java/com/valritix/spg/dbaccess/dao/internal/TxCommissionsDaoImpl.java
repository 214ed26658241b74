/*
 * Fetches the commission record for one partner and one transaction, matching the partner by
 * partnersKey and the transaction by paymentUuid through the entity's partners and transactions
 * associations.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.TxCommissionsDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.TxCommissions;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("txCommissionsDao")
public class TxCommissionsDaoImpl extends GenericDao<TxCommissions> implements TxCommissionsDao {


    public TxCommissionsDaoImpl() {
        super(TxCommissions.class);
    }

    @Override
    public TxCommissions getByPartnerAndTx(String partnerId, String txId) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.add(Restrictions.eq("partners.partnersKey",partnerId));
        criteria.add(Restrictions.eq("transactions.paymentUuid",txId));
        // Gives null when the pair has no commission and throws if more than one record matches.
        return (TxCommissions) criteria.uniqueResult();
    }
}
