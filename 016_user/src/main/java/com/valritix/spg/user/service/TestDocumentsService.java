package com.valritix.spg.user.service;

import com.valritix.spg.dbaccess.dao.testphases.TestPhasesDao;
import com.valritix.spg.dbaccess.model.phases.TestPhases;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * Документы стадий тестирования: у каждой стадии верхнего уровня свой файл (TestPhases.fileName).
 */
@Component
public class TestDocumentsService {

    @Resource
    private TestPhasesDao testPhasesDao;

    /**
     * Стадии верхнего уровня в порядке прохождения.
     */
    @Transactional(readOnly = true)
    public List<TestPhases> getAllRoot() {
        return testPhasesDao.getAllRoot();
    }
}
