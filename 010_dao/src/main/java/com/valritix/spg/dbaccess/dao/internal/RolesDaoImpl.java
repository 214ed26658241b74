/*
 * Spring repository bean "rolesDao" that serves the Roles entity only through operations inherited
 * from GenericDao and defines no queries of its own.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.RolesDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.Roles;

import org.springframework.stereotype.Repository;

/**
 * DAO for "roles" table
 * 
 */
@Repository("rolesDao")
public class RolesDaoImpl extends GenericDao<Roles> implements RolesDao {    
    public RolesDaoImpl() {
        super(Roles.class);
    }
}
