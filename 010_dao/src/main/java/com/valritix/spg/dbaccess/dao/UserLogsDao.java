/*
 * Adds to the inherited CRUD calls one paged, sorted search over user log entries, whose results
 * come back wrapped in a SearchResult.
 */
package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.datatypes.UserLogsSearchCriteria;
import com.valritix.spg.dbaccess.model.SearchResult;
import com.valritix.spg.dbaccess.model.UserLogs;

/**
 * DAO for the cabinet user log.
 */
public interface UserLogsDao extends CommonCRUDDao<UserLogs> {

    /**
     * The filters come from the criteria object, while paging and sorting are passed separately as
     * plain values.
     */
    SearchResult<UserLogs> search(UserLogsSearchCriteria searchCriteria, int page, int itemsPerPage, String sort, String sortOrder);
}
