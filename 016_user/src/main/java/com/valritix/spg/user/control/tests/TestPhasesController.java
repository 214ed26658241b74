/*
 * Spring MVC controller for partner test phases. It lists the partners being tested, returns one
 * test result's status name to AJAX polling, and cancels or runs a test result picked by guid. It
 * also shows one partner's results in phase order. The two POST actions turn each expected service
 * exception into a message key and type, store it on the redirect attributes, and then redirect to
 * viewTestResults.html for the current partner. viewTestResults sends the user back to report.html
 * with an error message when the partner is not found or has no results.
 */
package com.valritix.spg.user.control.tests;

import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.user.service.PartnerService;
import com.valritix.spg.user.service.PartnerTestResultsService;
import com.valritix.spg.user.service.exception.NoTestsResultsException;
import com.valritix.spg.user.service.exception.PartnerIsNotReadyToTestException;
import com.valritix.spg.user.service.exception.PartnerNotFoundException;
import com.valritix.spg.user.service.exception.PartnerTestResultNotFoundException;
import com.valritix.spg.user.service.exception.RunIsNotAllowedException;
import com.valritix.spg.user.service.exception.TestRunException;
import com.valritix.spg.user.util.ControllerUtils;
import com.valritix.spg.user.util.RedirectAwareMessageInfo;

import java.util.Set;
import java.util.TreeSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BeanComparator;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@Controller
public class TestPhasesController {

    @Autowired
    private PartnerService partnerService;

    @Autowired
    private RedirectAwareMessageInfo redirectAwareMessageInfo;

    @Autowired
    private PartnerTestResultsService partnerTestResultsService;

    /**
     * Страница со списком тестируемых партнеров.
     */
    @Transactional(rollbackFor = Exception.class)
    @RequestMapping(value = "report.html", method = RequestMethod.GET) 
    public ModelAndView report(HttpServletRequest request) {
        return new ModelAndView("report", "partners", partnerService.findTargetTestingPartners());
    }

    @Transactional(rollbackFor = Exception.class)
    @RequestMapping(value = "/ajax/refreshStatus.json", method = RequestMethod.GET, produces = {"application/json;charset=UTF-8"})
    @ResponseBody
    public String refreshStatus(@RequestParam("guid") String guid,
            final HttpServletRequest request,
            final HttpServletResponse response) {
        // Only the status name is written as the response body, so the polling script gets a bare
        // string rather than the whole result object.
        return partnerTestResultsService.getByGuid(guid).getTestResultStatuses().getName();
    }

    /**
     * по нажатию на кнопку 'Отменить результат' из какой-нить стадии тестирования
     * @param guid идентификатор
     */
    @Transactional(rollbackFor = Exception.class)
    @RequestMapping(value = "cancelResult.html", method = RequestMethod.POST)
    public ModelAndView cancelResult(@RequestParam("guid") String guid,
            RedirectAttributes redirectAttributes,
            HttpServletRequest request) {


        // These success values stay in place unless a handled exception replaces them. Any other
        // exception leaves the method, and because rollbackFor covers Exception the transaction is
        // rolled back.
        String messageType = "info";
        String message = "test.testResults.cancelled";

        try {

            partnerTestResultsService.cancelResult(guid);


        } catch (PartnerTestResultNotFoundException ex) {
            messageType = "error";
            message = "test.testResults.notFound";
        }

        // The message is stored on the redirect attributes so the page reached after the redirect
        // can show it.
        redirectAwareMessageInfo.addMessage(redirectAttributes, message, messageType);

        // The partner id comes from ControllerUtils rather than from the cancelled result.
        // Spring's redirect view appends the "id" model entry as a query parameter, giving for
        // example viewTestResults.html?id=42.
        return new ModelAndView("redirect:/viewTestResults.html", "id", ControllerUtils.getPartnerId());

    }

    @Transactional(rollbackFor = Exception.class)
    @RequestMapping(value = "run.html", method = RequestMethod.POST)
    public ModelAndView run(@RequestParam("guid") String guid,
            RedirectAttributes redirectAttributes,
            HttpServletRequest request) {

        String messageType = "info";
        String message = "test.testResults.run";

        // Each handled exception maps to its own message key, except
        // PartnerIsNotReadyToTestException, which supplies its own code through getMessageCode.
        // After any of these the request still redirects normally.
        try {
            partnerTestResultsService.runTest(guid);
        } catch (PartnerTestResultNotFoundException ex) {
            messageType = "error";
            message = "test.testResults.notFound";
        } catch (RunIsNotAllowedException ex) {
            messageType = "error";
            message = "test.testResults.run.not.allowed";
        } catch (PartnerIsNotReadyToTestException ex) {
            messageType = "error";
            message = ex.getMessageCode();
        } catch (TestRunException ex) {
            messageType = "error";
            message = "test.testResults.failure";
        }


        redirectAwareMessageInfo.addMessage(redirectAttributes, message, messageType);
        return new ModelAndView("redirect:/viewTestResults.html", "id", ControllerUtils.getPartnerId());
    }

    /**
     * Перенаправление на результаты тестирования текущего партнера.
     */
    @RequestMapping("viewPartnerTestResults.html")
    public ModelAndView viewPartnerTestResults() {
        // Lets links that have no partner id reach the results page, using the same redirect the
        // POST actions use.
        return new ModelAndView("redirect:/viewTestResults.html", "id", ControllerUtils.getPartnerId());
    }

    @Transactional(readOnly = true)
    @RequestMapping(value = "viewTestResults.html", method = RequestMethod.GET)
    public ModelAndView viewTestResults(@RequestParam(required = true) String id,
            RedirectAttributes redirectAttributes,
            HttpServletRequest request) {

        ModelAndView modelAndView;
        try {

            // getTestingPartner signals a missing partner or a partner with no results by throwing
            // the exceptions caught below.
            Partners testingPartner = partnerService.getTestingPartner(id);

            /* результаты упорядочиваются по номеру стадии тестирования */
            Set partnerTestResultses = new TreeSet(new BeanComparator("testPhases.orderNumber"));
            // The TreeSet orders results by their phase's orderNumber, so phases numbered 3, 1, 2
            // come out as 1, 2, 3. Results whose phases share an order number compare as equal,
            // and the set keeps only the first one added.
            partnerTestResultses.addAll(testingPartner.getPartnerTestResultses());
            // The sorted set is put back on the partner, so the view reads the results in phase
            // order straight from the "partner" model entry.
            testingPartner.setPartnerTestResultses(partnerTestResultses);

            modelAndView = new ModelAndView("testResults", "partner", testingPartner);

        }  catch (PartnerNotFoundException ex) {
            // Both error cases send the user back to the partner list with a message key that
            // names the problem.
            redirectAwareMessageInfo.addMessage(redirectAttributes, "partner.not.found", "error");
            modelAndView = new ModelAndView("redirect:/report.html");
        } catch (NoTestsResultsException ex) {
            redirectAwareMessageInfo.addMessage(redirectAttributes, "partner.does.not.have.test.result", "error");
            modelAndView = new ModelAndView("redirect:/report.html");
        }

        return modelAndView;
    }
}
