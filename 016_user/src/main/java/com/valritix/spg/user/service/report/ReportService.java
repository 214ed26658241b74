/*
 * Builds Excel workbooks of partner test results from classpath templates with Apache POI.
 * getExport renders one result by guid with the simple or complex template, and getFullExport
 * renders all of a partner's results into the full template. Both put the partner name in cell A1
 * and start filling at row index 2. The populate methods write into rows and cells the template
 * must already contain, and return the next free row index, which is how the full export stacks
 * sections. Failures while building are wrapped in ReportFileException.
 */
package com.valritix.spg.user.service.report;

import com.valritix.spg.dbaccess.dao.PartnerTestResultsDao;
import com.valritix.spg.dbaccess.dao.PartnersDao;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.phases.PartnerTestResults;
import com.valritix.spg.user.service.exception.PartnerNotFoundException;
import com.valritix.spg.user.service.exception.PartnerTestResultNotFoundException;
import com.valritix.spg.user.service.exception.ReportFileException;
import com.valritix.spg.user.util.ControllerUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Set;
import java.util.TreeSet;

import javax.annotation.Resource;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Component;

@Component
public class ReportService {
    /**
     * Day.month.year pattern for the test date cell, with a new SimpleDateFormat made per use.
     */
    public static final String DATE_FORMAT = "dd.MM.yyyy";
    @Resource(name = "simpleTemplate")
    private ClassPathResource simpleTemplate;
    @Resource(name = "complexTemplate")
    private ClassPathResource complexTemplate;
    @Resource(name = "fullTemplate")
    private ClassPathResource fullTemplate;
    @Resource
    private PartnerTestResultsDao partnerTestResultsDao;
    @Resource
    private PartnersDao partnersDao;

    /**
     * The not-found check sits before the try, so that exception reaches the caller unwrapped.
     */
    public Workbook getExport(String guid) throws PartnerTestResultNotFoundException, ReportFileException {
        PartnerTestResults partnerTestResults  = partnerTestResultsDao.getById(guid);
        if (partnerTestResults == null) {
            throw new PartnerTestResultNotFoundException("Wrong guid");
        }
        try {
            Workbook workbook;
            if (partnerTestResults.isSimpleReport()) {
                workbook = createSimpleReport(partnerTestResults);
            } else {
                workbook = createComplexReport(partnerTestResults);
            }
            return workbook;
        } catch (Exception e) {
            throw new ReportFileException("Could not create report file", e);
        }
    }

    public Workbook getFullExport() throws PartnerTestResultNotFoundException, ReportFileException, PartnerNotFoundException {
        // The partner id comes from ControllerUtils, not from a parameter, and an unknown id
        // raises PartnerNotFoundException before any template is opened.
        Partners partners = partnersDao.getById(ControllerUtils.getPartnerId());

        if (partners == null) {
            throw new PartnerNotFoundException("Wrong partner id");
        }
        try {
            // Each call loads a fresh workbook from the template stream, so the template resource
            // itself is never modified.
            Workbook workbook = WorkbookFactory.create(fullTemplate.getInputStream());
            Sheet sheet = workbook.getSheetAt(0);
            sheet.getRow(0).getCell(0).setCellValue(partners.getName());

            // Results are ordered by their phase's order number. Results whose phases share an
            // order number compare equal, and the set keeps only the first one added.
            Set<PartnerTestResults> partnerTestResultses = new TreeSet<>(new BeanComparator("testPhases.orderNumber"));
            partnerTestResultses.addAll(partners.getPartnerTestResultses());

            // Row 0 holds the partner name and row 1 is left as the template has it. Each section
            // returns the row where the next one begins.
            int rowNum = 2;
            for (PartnerTestResults partnerTestResults : partnerTestResultses) {
                if (partnerTestResults.isSimpleReport()) {
                    rowNum = populateSimple(partnerTestResults, sheet, rowNum);
                } else {
                    rowNum = populateComplex(partnerTestResults, sheet, rowNum);
                }
            }

            return workbook;
        } catch (Exception e) {
            throw new ReportFileException("Could not create report file", e);
        }
    }

    private Workbook createSimpleReport(PartnerTestResults partnerTestResults) throws IOException, InvalidFormatException {
        Workbook workbook = WorkbookFactory.create(simpleTemplate.getInputStream());
        Sheet sheet = workbook.getSheetAt(0);
        sheet.getRow(0).getCell(0).setCellValue(partnerTestResults.getPartners().getName());
        populateSimple(partnerTestResults, sheet, 2);
        return workbook;
    }

    private Workbook createComplexReport(PartnerTestResults partnerTestResults) throws IOException, InvalidFormatException {
        Workbook workbook = WorkbookFactory.create(complexTemplate.getInputStream());
        Sheet sheet = workbook.getSheetAt(0);
        Partners partners = partnerTestResults.getPartners();
        sheet.getRow(0).getCell(0).setCellValue(partners.getName());
        populateComplex(partnerTestResults, sheet, 2);
        return workbook;
    }

    /**
     * Writes the phase code and name on one row, then three rows per child result: a summary row
     * with code, name, date, status and result text, a request row and a response row. Example:
     * starting at 2 with two children uses row 2, rows 3 to 5 and rows 6 to 8, and returns 9; with
     * no children it returns 3.
     */
    private int populateComplex(PartnerTestResults partnerTestResults, Sheet sheet, int rowNum) {
        String phaseCode = partnerTestResults.getTestPhases().getCode();
        sheet.getRow(rowNum).getCell(0).setCellValue(phaseCode);
        sheet.getRow(rowNum++).getCell(3).setCellValue(partnerTestResults.getTestPhases().getName());
        int startRowNum = rowNum;
        // The children are whatever the partner returns for this phase code.
        for (PartnerTestResults childResult : partnerTestResults.getPartners().getChildList(phaseCode)) {
            sheet.getRow(startRowNum).getCell(1).setCellValue(childResult.getTestPhases().getCode());
            sheet.getRow(startRowNum).getCell(3).setCellValue(childResult.getTestPhases().getName());
            if (childResult.getTestDate() != null) {
                sheet.getRow(startRowNum).getCell(5).setCellValue(new SimpleDateFormat(DATE_FORMAT).format(childResult.getTestDate()));
            }
            sheet.getRow(startRowNum).getCell(6).setCellValue(childResult.getTestResultStatuses().getName());
            sheet.getRow(startRowNum++).getCell(8).setCellValue(childResult.getResultText());

            sheet.getRow(startRowNum++).getCell(3).setCellValue(childResult.getRequestText());
            sheet.getRow(startRowNum++).getCell(3).setCellValue(childResult.getResponseText());
        }
        return startRowNum;
    }

    /**
     * Uses three rows, a summary, the request text and the response text, and returns the start
     * plus 3. Starting at 2 it fills rows 2 to 4 and returns 5.
     */
    private int populateSimple(PartnerTestResults partnerTestResults, Sheet sheet, int rowNum) {
        sheet.getRow(rowNum).getCell(0).setCellValue(partnerTestResults.getTestPhases().getCode());
        sheet.getRow(rowNum).getCell(3).setCellValue(partnerTestResults.getTestPhases().getName());
        // A record never run has no test date, so the date cell keeps the template's content.
        if (partnerTestResults.getTestDate() != null) {
            sheet.getRow(rowNum).getCell(5).setCellValue(new SimpleDateFormat(DATE_FORMAT).format(partnerTestResults.getTestDate()));
        }
        sheet.getRow(rowNum).getCell(6).setCellValue(partnerTestResults.getTestResultStatuses().getName());
        sheet.getRow(rowNum++).getCell(8).setCellValue(partnerTestResults.getResultText());
        sheet.getRow(rowNum++).getCell(3).setCellValue(partnerTestResults.getRequestText());
        sheet.getRow(rowNum++).getCell(3).setCellValue(partnerTestResults.getResponseText());
        return rowNum;
    }
}
