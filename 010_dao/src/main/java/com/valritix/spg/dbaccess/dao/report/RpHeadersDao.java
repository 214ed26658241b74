/*
 * Declares RpHeaders data access with only the inherited CommonCRUDDao operations.
 */
package com.valritix.spg.dbaccess.dao.report;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.report.RpHeaders;

public interface RpHeadersDao extends CommonCRUDDao<RpHeaders> {
}
