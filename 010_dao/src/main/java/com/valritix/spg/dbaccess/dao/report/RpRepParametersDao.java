/*
 * Declares RpRepParameters data access: the CommonCRUDDao operations plus lookups of a report's
 * parameters, either all of them or one by name.
 */
package com.valritix.spg.dbaccess.dao.report;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.report.RpRepParameters;

import java.util.List;

public interface RpRepParametersDao extends CommonCRUDDao<RpRepParameters> {

    List<RpRepParameters> retrieveByReportGuid(String reportGuid);

    RpRepParameters getByReportGuidAndName(String reportGuid, String paramName);

}
