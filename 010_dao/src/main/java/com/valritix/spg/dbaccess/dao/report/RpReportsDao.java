/*
 * Declares RpReports data access: the CommonCRUDDao operations plus a paged listing of active
 * reports.
 */
package com.valritix.spg.dbaccess.dao.report;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.report.RpReports;

import java.util.List;

public interface RpReportsDao extends CommonCRUDDao<RpReports> {

    List<RpReports> findAllActiveByPaging(int page, int count);

}
