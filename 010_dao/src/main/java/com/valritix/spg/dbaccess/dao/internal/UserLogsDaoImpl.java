/*
 * Runs paged, sorted searches over UserLogs with Hibernate Criteria. It filters on the user the
 * log is about, an insert date range and, optionally, an action type code. search first counts the
 * matching rows with a row-count projection. It then clears the projection and reuses the same
 * Criteria for the ordered page of entities, returned with the count figures in a SearchResult.
 * The userActions joins exist only when a log type is given, and the sort logic checks this before
 * ordering on them.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.common.util.DateUtils;
import com.valritix.spg.dbaccess.dao.UserLogsDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.datatypes.UserLogsSearchCriteria;
import com.valritix.spg.dbaccess.model.SearchResult;
import com.valritix.spg.dbaccess.model.UserLogs;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/**
 *
 * User logs DAO
 *
 */
@Repository("userLogsDao")
public class UserLogsDaoImpl extends GenericDao<UserLogs> implements UserLogsDao {

    public UserLogsDaoImpl(){
        super(UserLogs.class);
    }

    @Override
    public SearchResult<UserLogs> search(UserLogsSearchCriteria searchCriteria, int page, int itemsPerPage, String sort, String sortOrder) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        boolean aliasForUserActions = false;

        // Users table for getting info about user who is subject of action
        criteria.createAlias("users", "targetUser");
        // Each text filter applies only when the value has non-whitespace text, as a
        // case-insensitive substring match, so role "adm" matches any role code containing it.
        if (StringUtils.hasText(searchCriteria.getRole())) {
            criteria.add(Restrictions.ilike("targetUser.roles.code", searchCriteria.getRole(), MatchMode.ANYWHERE));
        }
        if (StringUtils.hasText(searchCriteria.getLastName())) {
            criteria.add(Restrictions.ilike("targetUser.lastName", searchCriteria.getLastName(), MatchMode.ANYWHERE));
        }
        if (StringUtils.hasText(searchCriteria.getFirstName())) {
            criteria.add(Restrictions.ilike("targetUser.firstName", searchCriteria.getFirstName(), MatchMode.ANYWHERE));
        }
        // Both date bounds are inclusive. The from date passes through DateUtils.stripTime and the
        // to date through DateUtils.enforceTime before being compared with insertDate.
        if (searchCriteria.getDateFrom() != null) {
            criteria.add( Restrictions.ge("insertDate", DateUtils.stripTime(searchCriteria.getDateFrom())) );
        }
        if (searchCriteria.getDateTo() != null) {
            criteria.add( Restrictions.le("insertDate", DateUtils.enforceTime(searchCriteria.getDateTo())) );
        }

        if (StringUtils.hasText(searchCriteria.getLogType())) {
            // UserAction table for getting info about user action (i.e. UserAction Type)
            criteria.createAlias("userActions", "targetAction");
            // Records that the targetAction alias exists, since ordering on it later is only valid
            // when this join was made.
            aliasForUserActions = true;
            // UserActionTypes table for getting info about user action type (i.e. code)
            criteria.createAlias("targetAction.userActionTypes", "targetActionType");
            criteria.add(Restrictions.eq("targetActionType.code", searchCriteria.getLogType()));
        }

        // The count runs before ordering and paging are set. pageCount rounds up: 25 rows at 10
        // per page gives 2 + 1 = 3. itemsPerPage must be non-zero because it divides.
        criteria.setProjection(Projections.rowCount());
        Integer totalCount = ((Long) DataAccessUtils.requiredUniqueResult(criteria.list())).intValue();
        Integer pageCount = totalCount / itemsPerPage + (totalCount % itemsPerPage > 0 ? 1 : 0);
        // Clearing the projection lets the same Criteria, with all its filters and aliases, return
        // entities for the page query.
        criteria.setProjection(null);

        // sort must be non-null. For "users.lastName" the alias is "users" and property keeps the
        // dot, ".lastName", giving an order on "targetUser.lastName". Any sortOrder other than
        // "asc", ignoring case, sorts descending.
        if (sort.contains(".")) {   // sort on sub property
            int index = sort.indexOf(".");
            String alias = sort.substring(0, sort.indexOf("."));
            String property = sort.substring(index);
            if ("users".equals(alias)) {
                Order order = "asc".equalsIgnoreCase(sortOrder) ?
                        Order.asc("targetUser" + property) : Order.desc("targetUser" + property);
                criteria.addOrder(order);
            }
            else if ("userActions".equals(alias) && aliasForUserActions) {
                Order order = "asc".equalsIgnoreCase(sortOrder) ?
                        Order.asc("targetAction" + property) : Order.desc("targetAction" + property);
                criteria.addOrder(order);
            }
            else {
                // Other prefixes, and userActions without its join, fall back to the inherited
                // setSort with the raw sort string.
                setSort(criteria, sort, sortOrder);
            }
        }
        else {
            setSort(criteria, sort, sortOrder);
        }
        // Restores entity results after the projection and collapses duplicate root entities that
        // the joins can repeat among the returned rows.
        criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

        // page is 1-based: page 3 at 10 per page skips 20 rows and returns up to 10.
        criteria.setFirstResult((page - 1) * itemsPerPage);
        criteria.setMaxResults(itemsPerPage);
        List<UserLogs> list = criteria.list();
        return new SearchResult<UserLogs>(list, page, itemsPerPage, pageCount ,totalCount, sort ,sortOrder);
    }

}
