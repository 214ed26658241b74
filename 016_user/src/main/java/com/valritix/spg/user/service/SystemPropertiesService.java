/*
 * Looks up one system setting by its code inside a read-only transaction, delegating to
 * SystemPropertiesDao.
 */
package com.valritix.spg.user.service;

import com.valritix.spg.dbaccess.dao.SystemPropertiesDao;
import com.valritix.spg.dbaccess.model.SystemProperties;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * Системные настройки (таблица SYSTEM_PROPERTIES).
 */
@Component
public class SystemPropertiesService {

    @Resource
    private SystemPropertiesDao systemPropertiesDao;

    /**
     * Настройка по коду; null, если ее нет.
     */
    @Transactional(readOnly = true)
    public SystemProperties getByCode(String code) {
        // The code is the key passed to getById, so at most one setting comes back. Callers have
        // to handle the null that a missing code gives.
        return systemPropertiesDao.getById(code);
    }
}
