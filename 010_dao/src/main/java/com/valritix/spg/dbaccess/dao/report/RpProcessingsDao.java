/*
 * Declares RpProcessings data access: the CommonCRUDDao operations plus a lookup of processings by
 * their report's guid.
 */
package com.valritix.spg.dbaccess.dao.report;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.report.RpProcessings;

import java.util.List;

public interface RpProcessingsDao extends CommonCRUDDao<RpProcessings> {

    List<RpProcessings> getByReportGuid(String reportGuid);

}
