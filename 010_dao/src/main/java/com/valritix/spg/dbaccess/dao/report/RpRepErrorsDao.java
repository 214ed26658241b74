/*
 * Declares RpRepErrors data access using only the inherited CommonCRUDDao operations.
 */
package com.valritix.spg.dbaccess.dao.report;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.model.report.RpRepErrors;

public interface RpRepErrorsDao extends CommonCRUDDao<RpRepErrors> {
}
