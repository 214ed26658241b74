/*
 * Creates an acquirer login for a partner that already exists and seeds its test plan. register
 * saves a new active user with the ACQUIRER role linked to the partner found by login and bik. It
 * then resets the partner's overall test status and attaches one NOT_STARTED result record per
 * test phase before updating the partner. It runs in its own new transaction, rolled back on any
 * exception.
 */
package com.valritix.spg.user.service.registration;

import com.valritix.spg.dbaccess.dao.PartnersDao;
import com.valritix.spg.dbaccess.dao.RolesDao;
import com.valritix.spg.dbaccess.dao.UsersDao;
import com.valritix.spg.dbaccess.dao.testphases.TestPhasesDao;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.Users;
import com.valritix.spg.dbaccess.model.phases.PartnerTestResults;
import com.valritix.spg.dbaccess.model.phases.PartnerTestStatuses;
import com.valritix.spg.dbaccess.model.phases.TestPhases;
import com.valritix.spg.dbaccess.model.phases.TestResultStatuses;
import com.valritix.spg.user.model.ui.registration.RegistrationForm;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;

import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class RegistrationService {
    @Resource
    private UsersDao usersDao;
    @Resource
    private PartnersDao partnersDao;
    @Resource
    private RolesDao rolesDao;
    @Resource
    private TestPhasesDao testPhasesDao;
    @Resource(name = "passwordEncoder")
    private PasswordEncoder passwordEncoder;

    @Transactional(propagation= Propagation.REQUIRES_NEW,  rollbackFor = Exception.class)
    public void register(RegistrationForm registrationForm) {
        String login = registrationForm.getLogin();
        // The login doubles as the partner's sender id. The partner row must already exist, since
        // its short name and result set are used below.
        Partners partners = partnersDao.getBySenderIdAndBik(login, registrationForm.getBik());

        Users users = new Users();
        users.setGuid(UUID.randomUUID().toString());
        // The role row is looked up by the enum constant's name.
        users.setRoles(rolesDao.getById(com.valritix.spg.user.security.Roles.ACQUIRER.name()));
        users.setLogin(login);
        // The password is encoded with a salt of its own (BCrypt, as the login checks it).
        users.setPassword(passwordEncoder.encode(registrationForm.getPassword()));
        // The partner's short name fills both first and last name.
        users.setFirstName(partners.getShortName());
        users.setLastName(partners.getShortName());
        users.setActive(true);
        users.setInsertDate(new Date());
        users.setPartners(partners);
        usersDao.save(users);

        // The overall status goes back to NOT_STARTED alongside the fresh per-phase records.
        partners.setPartnerTestStatuses(new PartnerTestStatuses("NOT_STARTED"));

        // Each phase gets its own record with a new guid. Those guids are what PhasesContext runs
        // and ReportService exports by.
        List<TestPhases> testPhasesList = testPhasesDao.getAll();
        for (TestPhases testPhases : testPhasesList) {
            PartnerTestResults partnerTestResult = new PartnerTestResults();
            partnerTestResult.setGuid(UUID.randomUUID().toString());
            partnerTestResult.setTestPhases(testPhases);
            partnerTestResult.setTestResultStatuses(new TestResultStatuses("NOT_STARTED"));
            partners.addPartnerTestResults(partnerTestResult);
        }
        // The new results reach the DAO only through this partner update, while the user was saved
        // separately above.
        partnersDao.update(partners);
    }
}
