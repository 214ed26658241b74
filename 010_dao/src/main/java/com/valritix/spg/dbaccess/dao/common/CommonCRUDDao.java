/*
 * Declares the basic create, read, update and delete operations a data access object offers for
 * one entity type T.
 */
package com.valritix.spg.dbaccess.dao.common;

import java.io.Serializable;
import java.util.List;

public interface CommonCRUDDao<T> {
    public void save(T e);

    public T update(T e);

    public void delete(T e);

    public T getById(Serializable id);

    public List<T> getAll();

    public void delete(Serializable id);
}
