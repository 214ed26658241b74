/*
 * Spring repository bean "txSupplierOrgInfosDao" for TxSupplierOrgInfos; all its data access is
 * inherited from GenericDao, and it defines no queries.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.TxSupplierOrgInfosDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.TxSupplierOrgInfos;

import org.springframework.stereotype.Repository;

@Repository("txSupplierOrgInfosDao")
public class TxSupplierOrgInfosDaoImpl extends GenericDao<TxSupplierOrgInfos> implements TxSupplierOrgInfosDao {
    public TxSupplierOrgInfosDaoImpl() {
        super(TxSupplierOrgInfos.class);
    }
}
