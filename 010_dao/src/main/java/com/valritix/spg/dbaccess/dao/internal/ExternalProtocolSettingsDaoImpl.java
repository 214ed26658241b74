/*
 * Binds the shared Hibernate CRUD operations to the ExternalProtocolSettings entity and registers
 * them as the Spring repository bean externalProtocolSettingsDao, without adding any queries of
 * its own.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.ExternalProtocolSettingsDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.ExternalProtocolSettings;

import org.springframework.stereotype.Repository;

@Repository("externalProtocolSettingsDao")
public class ExternalProtocolSettingsDaoImpl extends GenericDao<ExternalProtocolSettings> implements ExternalProtocolSettingsDao {

    public ExternalProtocolSettingsDaoImpl() {
        super(ExternalProtocolSettings.class);
    }
}
