/*
 * Binds the shared Hibernate CRUD operations to the Addresses entity and registers them as the
 * Spring repository bean addressesDao.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.AddressesDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.Addresses;

import org.springframework.stereotype.Repository;

@Repository("addressesDao")
public class AddressesDaoImpl extends GenericDao<Addresses> implements AddressesDao {

    public AddressesDaoImpl() {
        super(Addresses.class);
    }
}
