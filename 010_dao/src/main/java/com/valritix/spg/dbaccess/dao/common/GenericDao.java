/*
 * Implements shared Hibernate data access for one entity class, which each subclass fixes through
 * the constructor. Every operation runs on the current session of the injected SessionFactory, so
 * a session must be bound when any method runs. Subclasses build their own Criteria queries on
 * clazz and can order them through setSort.
 */
package com.valritix.spg.dbaccess.dao.common;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Resource;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.springframework.util.Assert;

public class GenericDao<T> {

    /**
     * Filled by injection; every method reads the current session from it.
     */
    @Resource
    protected SessionFactory sessionFactory;

    /**
     * The entity class the subclass passes in; lookups and Criteria queries are built on it.
     */
    protected Class<T> clazz;

    public GenericDao(Class<T> clazz) {
        this.clazz = clazz;
    }

    public Session getCurrentSession() {
        return this.sessionFactory.getCurrentSession();
    }

    public T getById(Serializable id) {
        Assert.notNull(id, "ID must not be null");
        // Session.get returns null when no row has this id, rather than throwing.
        return this.getCurrentSession().get(clazz, id);
    }

    public List<T> getAll() {
        return this.getCurrentSession().createCriteria(clazz).list();
    }

    public T update(T e) {
        Assert.notNull(e, "Entity must not be null");
        // merge copies the state of e onto the managed instance and returns that instance, so
        // callers should keep using the returned object.
        return (T) this.getCurrentSession().merge(e);
    }

    public void save(T e) {
        Assert.notNull(e, "Entity must not be null");
        this.getCurrentSession().persist(e);
    }

    public void saveOrUpdate(T e) {
        Assert.notNull(e, "Entity must not be null");
        this.getCurrentSession().saveOrUpdate(e);
    }

    public void delete(T e) {
        Assert.notNull(e, "Entity must not be null");
        this.getCurrentSession().delete(e);
    }

    /**
     * Loads the entity first and then deletes it through delete(T); an id with no row yields null,
     * which that method's assertion rejects with IllegalArgumentException.
     */
    public void delete(Serializable id) {
        Assert.notNull(id, "ID must not be null");
        this.delete(getById(id));
    }

    /**
     * A dotted property is split at its first dot only. For "partnerTypes.code", partnerTypes is
     * joined under the alias sortProperty and the order uses "sortProperty.code", because
     * substring(index) keeps the dot. Any sortOrder other than "asc" in any letter case, null
     * included, sorts descending.
     */
    protected void setSort(Criteria criteria, String property, String sortOrder) {
        Order order = null;

        if (property.contains(".")) {
            int index = property.indexOf(".");
            String alias = property.substring(0, index);
            property = property.substring(index);
            criteria.createAlias(alias, "sortProperty");
            order = "asc".equalsIgnoreCase(sortOrder) ?
                    Order.asc("sortProperty" + property) :
                    Order.desc("sortProperty" + property);
        } else {
            order = "asc".equalsIgnoreCase(sortOrder) ? Order.asc(property) : Order.desc(property);
        }

        criteria.addOrder(order);
    }

    public void refresh(T e) {
        this.getCurrentSession().refresh(e);
    }
}
