package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.Ratings;

/**
 * DAO for payers' ratings of acquirers.
 */
public interface RatingsDao extends CommonCRUDDao<Ratings> {

    Ratings getByPartnerAndTx(String partnersKey, String txId);
}
