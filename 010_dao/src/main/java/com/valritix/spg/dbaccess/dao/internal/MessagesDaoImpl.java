/*
 * Binds the shared Hibernate CRUD operations to the Messages entity and registers them as the
 * Spring repository bean messagesDao.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.MessagesDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.model.Messages;

import org.springframework.stereotype.Repository;

@Repository("messagesDao")
public class MessagesDaoImpl extends GenericDao<Messages> implements MessagesDao {

    public MessagesDaoImpl() {
        super(Messages.class);
    }

}
