/*
 * Resets and runs a partner's test-phase results. cancelResult returns a result to NOT_STARTED and
 * blanks the previous run's fields. runTest checks, in order, that the result exists, that
 * Partners.isRunAllowed accepts its phase code and that the partner's service address is not
 * blank. It then hands the guid and phase code to PhasesContext and wraps any runtime failure in
 * TestRunException. getByGuid is a plain read.
 */
package com.valritix.spg.user.service;

import com.valritix.spg.dbaccess.dao.PartnerTestResultsDao;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.phases.PartnerTestResults;
import com.valritix.spg.dbaccess.model.phases.TestResultStatuses;
import com.valritix.spg.user.service.exception.PartnerIsNotReadyToTestException;
import com.valritix.spg.user.service.exception.PartnerTestResultNotFoundException;
import com.valritix.spg.user.service.exception.RunIsNotAllowedException;
import com.valritix.spg.user.service.exception.TestRunException;
import com.valritix.spg.user.service.phases.PhasesContext;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * Результаты стадий тестирования партнера: запуск стадии и отмена результата.
 */
@Component
public class PartnerTestResultsService {

    @Resource
    private PartnerTestResultsDao partnerTestResultsDao;

    @Resource
    private PhasesContext phasesContext;

    /**
     * Unlike the two methods below, this method has no null check: an unknown guid gives back
     * whatever the DAO returns.
     */
    @Transactional(readOnly = true)
    public PartnerTestResults getByGuid(String guid) {
        return partnerTestResultsDao.getById(guid);
    }

    /**
     * Отмена результата: стадия снова не выполнена, данные прошлого запуска (дата, запрос, ответ,
     * код и текст результата, идентификатор платежа или запроса) стираются.
     */
    @Transactional
    public void cancelResult(String guid) throws PartnerTestResultNotFoundException {
        PartnerTestResults partnerTestResults = partnerTestResultsDao.getById(guid);
        if (partnerTestResults == null) {
            throw new PartnerTestResultNotFoundException("Wrong guid");
        }
        // The status is set by a new object built from its code, not loaded from the database.
        partnerTestResults.setTestResultStatuses(new TestResultStatuses("NOT_STARTED"));
        partnerTestResults.setTestDate(null);
        partnerTestResults.setResourceId(null);
        partnerTestResults.setRequestText(null);
        partnerTestResults.setResponseText(null);
        partnerTestResults.setResultCode(null);
        partnerTestResults.setResultText(null);
        // All the cleared fields are written together in one update inside this transaction.
        partnerTestResultsDao.update(partnerTestResults);
    }

    /**
     * Запуск стадии тестирования (синхронно): стадия выполняется, если все предыдущие стадии
     * партнера завершены и у партнера задан адрес сервиса. Итог стадии сохраняется в результате.
     */
    @Transactional
    public void runTest(String guid) throws PartnerTestResultNotFoundException, RunIsNotAllowedException,
            PartnerIsNotReadyToTestException, TestRunException {
        PartnerTestResults partnerTestResults = partnerTestResultsDao.getById(guid);
        if (partnerTestResults == null) {
            throw new PartnerTestResultNotFoundException("Wrong guid");
        }
        Partners partners = partnerTestResults.getPartners();
        String phaseCode = partnerTestResults.getTestPhases().getCode();
        // This check comes before the address check. A phase run out of order is therefore
        // reported as RunIsNotAllowedException even when the address is also missing.
        if (!partners.isRunAllowed(phaseCode)) {
            throw new RunIsNotAllowedException("Phase " + phaseCode + " is not allowed yet");
        }
        // isBlank treats null, empty and whitespace-only addresses alike. The text passed is a
        // message key, not a readable message.
        if (StringUtils.isBlank(partners.getServiceEndpointUrl())) {
            throw new PartnerIsNotReadyToTestException("test.testResults.run.endpoint.url.empty");
        }
        // Only runtime exceptions are wrapped. Because TestRunException is checked, Spring's
        // default rule does not roll back this transaction when it leaves the method.
        try {
            // The phase runs on the caller's thread before runTest returns. Writing the outcome
            // into the result is left to the phase.
            phasesContext.run(guid, phaseCode);
        } catch (RuntimeException e) {
            throw new TestRunException("Phase " + phaseCode + " failed", e);
        }
    }
}
