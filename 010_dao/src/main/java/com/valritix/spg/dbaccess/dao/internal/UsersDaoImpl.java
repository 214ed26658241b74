/*
 * Looks up and searches Users with Hibernate Criteria and resets a user's login attempt counter.
 * getByLogin and search work in the current session. search counts matches with a row-count
 * projection, then reuses the same Criteria for a sorted, paged entity query. resetLoginAttempts
 * instead opens and closes its own session and transaction.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.UsersDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.datatypes.UserSearchCriteria;
import com.valritix.spg.dbaccess.model.SearchResult;
import com.valritix.spg.dbaccess.model.Users;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/**
 *
 * User DAO
 *
 */
@Repository("usersDao")
public class UsersDaoImpl extends GenericDao<Users> implements UsersDao {

    public UsersDaoImpl(){
        super(Users.class);
    }

    @Override
    public Users getByLogin(String login) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.add(Restrictions.eq("login",login));
        // uniqueResult returns null when no user has this login and throws when several do.
        return (Users) criteria.uniqueResult();
    }

    @Override
    public SearchResult<Users> search(UserSearchCriteria searchCriteria, int page, int itemsPerPage, String sort, String sortOrder) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);

        if (StringUtils.hasText(searchCriteria.getLogin())) {
            // Login uses like, so its substring match is case-sensitive, while the name and mail
            // filters use ilike and ignore case.
            criteria.add(Restrictions.like("login", searchCriteria.getLogin(), MatchMode.ANYWHERE));
        }
        if (StringUtils.hasText(searchCriteria.getFirstName())) {
            criteria.add(Restrictions.ilike("firstName", searchCriteria.getFirstName(), MatchMode.ANYWHERE));
        }
        if (StringUtils.hasText(searchCriteria.getLastName())) {
            criteria.add(Restrictions.ilike("lastName", searchCriteria.getLastName(), MatchMode.ANYWHERE));
        }
        if (StringUtils.hasText(searchCriteria.getSecondName())) {
            criteria.add(Restrictions.ilike("secondName", searchCriteria.getSecondName(), MatchMode.ANYWHERE));
        }
        if (StringUtils.hasText(searchCriteria.getMail())) {
            criteria.add(Restrictions.ilike("mail", searchCriteria.getMail(), MatchMode.ANYWHERE));
        }
        // A null active flag means no filter, so both active and inactive users match.
        if (searchCriteria.getActive()!= null) {
            criteria.add(Restrictions.eq("active", searchCriteria.getActive()));
        }
        // The not-in restriction is added only for a non-empty array, which avoids an empty IN
        // list.
        if (searchCriteria.getExcludedGuids()!= null && searchCriteria.getExcludedGuids().length > 0) {
            criteria.add(Restrictions.not(Restrictions.in("guid", searchCriteria.getExcludedGuids())));
        }
        criteria.setProjection(Projections.rowCount());
        Integer totalCount = ((Long) DataAccessUtils.requiredUniqueResult(criteria.list())).intValue();
        // Rounds up: 21 users at 10 per page gives pageCount 3. itemsPerPage must be non-zero.
        Integer pageCount = totalCount / itemsPerPage + (totalCount % itemsPerPage > 0 ? 1 : 0);
        criteria.setProjection(null);
        setSort(criteria, sort, sortOrder);
        criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        // page is 1-based, so page 1 starts at row 0.
        criteria.setFirstResult((page - 1) * itemsPerPage);
        criteria.setMaxResults(itemsPerPage);
        List<Users> list = criteria.list();
        return new SearchResult<Users>(list, page, itemsPerPage, pageCount ,totalCount, sort ,sortOrder);
    }

    /**
     * Reset user login attempts to 0
     * @param login - user login
     */
    @Override
    public void resetLoginAttempts(String login) {
        // Uses a separate session and transaction, committed here and independent of the current
        // session. The finally block closes the session whether or not the commit succeeds. The
        // login is expected to match one user, whose counter is set to 0 and merged before the
        // commit.
        Session session = sessionFactory.openSession();
        try {
            Transaction tx = session.beginTransaction();
            Criteria criteria = session.createCriteria(clazz);
            criteria.add(Restrictions.eq("login", login));
            Users user = (Users) criteria.uniqueResult();
            user.setLoginAttempts((byte) 0);
            session.merge(user);
            tx.commit();
        } finally {
            session.close();
        }
    }
}
