/*
 * Adds one query over test results to the common CRUD operations.
 */
package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.phases.PartnerTestResults;

import java.util.List;

/**
 * DAO for partners' test phase results.
 */
public interface PartnerTestResultsDao extends CommonCRUDDao<PartnerTestResults> {

    /**
     * Takes several phases but only a single resource id.
     */
    List<PartnerTestResults> searchByPhaseAndResourceId(List<String> phases, String resourceId);
}
