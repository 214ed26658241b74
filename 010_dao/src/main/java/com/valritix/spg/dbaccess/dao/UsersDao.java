/*
 * Adds three calls to the inherited CRUD calls: a lookup by login, a paged and sorted search, and
 * a reset of login attempts keyed by login.
 */
package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.datatypes.UserSearchCriteria;
import com.valritix.spg.dbaccess.model.SearchResult;
import com.valritix.spg.dbaccess.model.Users;

/**
 * DAO for cabinet users.
 */
public interface UsersDao extends CommonCRUDDao<Users> {

    Users getByLogin(String login);

    SearchResult<Users> search(UserSearchCriteria searchCriteria, int page, int itemsPerPage, String sort, String sortOrder);

    /**
     * Returns nothing, so the caller does not learn whether a user with that login existed.
     */
    void resetLoginAttempts(String login);
}
