/*
 * Spring MVC controller for three read-only GET pages that show document lists. Each handler
 * builds a ModelAndView from a view name and a "documentsList" entry taken from a service, then
 * adds "docUrlPrefix" read from a system property. The views can join that prefix with each
 * document's reference to build links. start.html and userStart.html supply the same
 * support-document model and differ only in the view they render. testDocs.html renders the
 * "phases" view with root test documents instead.
 */
package com.valritix.spg.user.control.start;

import com.valritix.spg.user.service.SupportDocumentsService;
import com.valritix.spg.user.service.SystemPropertiesService;
import com.valritix.spg.user.service.TestDocumentsService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class MainStartController {

    @Autowired
    private SupportDocumentsService supportDocumentsService;

    @Autowired
    SystemPropertiesService systemPropertiesService;
    
    @Autowired
    private TestDocumentsService testDocumentsService;

    /**
     * При  переходе в ЛК показываем общую инф-ю.
     */
    @Transactional(readOnly = true)
    @RequestMapping(value = "start.html", method = RequestMethod.GET)
    public ModelAndView mainStart(HttpServletRequest request) {
        ModelAndView modelAndView = new ModelAndView("mainStart", "documentsList", supportDocumentsService.getAll());
        // The prefix is read from system properties on every request, not cached, so a changed
        // property value shows on the next page load. All three handlers use this same key, so a
        // renamed key must be changed in each of them.
        modelAndView.addObject("docUrlPrefix", systemPropertiesService.getByCode("spg.test.phases.documents.url.prefix").getValue());
        return modelAndView;
    }

    
    @Transactional(readOnly = true)
    @RequestMapping(value = "userStart.html", method = RequestMethod.GET)
    public ModelAndView userStart(HttpServletRequest request) {
        // The model is identical to mainStart; only the view name "userStart" differs.
        ModelAndView modelAndView = new ModelAndView("userStart", "documentsList", supportDocumentsService.getAll());
        modelAndView.addObject("docUrlPrefix", systemPropertiesService.getByCode("spg.test.phases.documents.url.prefix").getValue());
        return modelAndView;
    }

    /**
     * Вывод тестовых стадий УПП и регистрационных документов к ним.
     */
    @Transactional(readOnly = true)
    @RequestMapping(value = "testDocs.html", method = RequestMethod.GET)
    public ModelAndView testDocs(HttpServletRequest request) {
        // Only the root entries from testDocumentsService go into the model, under the same
        // "documentsList" name the other views use.
        ModelAndView modelAndView = new ModelAndView("phases", "documentsList", testDocumentsService.getAllRoot());
        modelAndView.addObject("docUrlPrefix", systemPropertiesService.getByCode("spg.test.phases.documents.url.prefix").getValue());
        return modelAndView;
    }
}
