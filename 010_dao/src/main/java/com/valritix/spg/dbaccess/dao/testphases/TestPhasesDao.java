package com.valritix.spg.dbaccess.dao.testphases;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.phases.TestPhases;

import java.util.List;

/**
 * DAO for the test phases.
 */
public interface TestPhasesDao extends CommonCRUDDao<TestPhases> {

    /**
     * Phases that are no child of another phase, in phase order.
     */
    List<TestPhases> getAllRoot();
}
