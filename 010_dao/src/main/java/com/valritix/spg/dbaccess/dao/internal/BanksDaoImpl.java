/*
 * Binds the shared Hibernate CRUD operations to the Banks entity and registers them as the Spring
 * repository bean banksDao.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.BanksDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.Banks;

import org.springframework.stereotype.Repository;

@Repository("banksDao")
public class BanksDaoImpl extends GenericDao<Banks> implements BanksDao{

    public BanksDaoImpl() {
        super(Banks.class);
    }
}
