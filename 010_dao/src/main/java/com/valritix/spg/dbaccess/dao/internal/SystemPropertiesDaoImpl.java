/*
 * Repository bean for SystemProperties that reuses GenericDao and overrides only getById, so that
 * the lookup runs inside a Spring-managed transaction.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.SystemPropertiesDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.SystemProperties;

import java.io.Serializable;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * DAO for string-value application's properties
 *
 */
@Repository("systemPropertiesDao")
public class SystemPropertiesDaoImpl extends GenericDao<SystemProperties> implements SystemPropertiesDao {

    public SystemPropertiesDaoImpl() {
        super(SystemProperties.class);
    }

    @Override
    @Transactional
    public SystemProperties getById(Serializable id) {
        return super.getById(id);
    }
}
