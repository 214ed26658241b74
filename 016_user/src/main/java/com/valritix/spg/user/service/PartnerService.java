package com.valritix.spg.user.service;

import com.valritix.spg.dbaccess.dao.PartnersDao;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.user.service.exception.NoTestsResultsException;
import com.valritix.spg.user.service.exception.PartnerNotFoundException;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * Партнеры, проходящие тестирование в кабинете.
 */
@Component
public class PartnerService {

    @Resource
    private PartnersDao partnersDao;

    /**
     * Партнеры, у которых есть пользователи кабинета, по наименованию.
     */
    @Transactional(readOnly = true)
    public List<Partners> findTargetTestingPartners() {
        return partnersDao.findTargetTestingPartners();
    }

    /**
     * Партнер с результатами тестирования.
     *
     * @param id ключ партнера
     * @throws PartnerNotFoundException партнера нет
     * @throws NoTestsResultsException у партнера нет ни одного результата стадий тестирования
     */
    @Transactional(readOnly = true)
    public Partners getTestingPartner(String id) throws PartnerNotFoundException, NoTestsResultsException {
        Partners partners = partnersDao.getById(id);
        if (partners == null) {
            throw new PartnerNotFoundException("Wrong partner id");
        }
        if (partners.getPartnerTestResultses().isEmpty()) {
            throw new NoTestsResultsException("Partner " + id + " has no test results");
        }
        return partners;
    }
}
