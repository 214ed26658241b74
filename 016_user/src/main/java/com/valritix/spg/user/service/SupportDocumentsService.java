/*
 * Passes the list of support documents straight through from SupportDocumentsDao inside a
 * read-only transaction.
 */
package com.valritix.spg.user.service;

import com.valritix.spg.dbaccess.dao.SupportDocumentsDao;
import com.valritix.spg.dbaccess.model.SupportDocuments;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * Документы поддержки, показываемые на стартовых страницах кабинета.
 */
@Component
public class SupportDocumentsService {

    @Resource
    private SupportDocumentsDao supportDocumentsDao;

    /**
     * Все документы по порядковому номеру.
     */
    @Transactional(readOnly = true)
    public List<SupportDocuments> getAll() {
        // The order by sequence number comes from the DAO; this method does no sorting.
        return supportDocumentsDao.getAll();
    }
}
