/*
 * Checks the report DAOs against rows the fixture inserts: four reports, one of them inactive, and
 * three parameters spread over two reports. Paging skips the inactive report and orders by insert
 * date, and parameter lookups go by report guid and by name.
 */
package com.valritix.spg.dbaccess.dao;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valritix.spg.dbaccess.dao.report.RpRepParametersDao;
import com.valritix.spg.dbaccess.dao.report.RpReportsDao;
import com.valritix.spg.dbaccess.model.report.RpRepParameters;
import com.valritix.spg.dbaccess.model.report.RpReports;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Before;
import org.junit.Test;

public class ReportDaoTest extends DaoTestBase {

    @Resource
    private RpReportsDao rpReportsDao;
    @Resource
    private RpRepParametersDao rpRepParametersDao;

    /**
     * Persists a report dated January 1 of the given year, so the year sets the insert-date order
     * of the fixture.
     */
    private RpReports report(String guid, boolean active, int year) {
        RpReports report = new RpReports();
        report.setGuid(guid);
        report.setIsActive(active);
        report.setInsertDate(date(year, 1, 1));
        persist(report);
        return report;
    }

    private void parameter(String guid, RpReports report, String name) {
        RpRepParameters parameter = new RpRepParameters();
        parameter.setGuid(guid);
        parameter.setRpReports(report);
        parameter.setName(name);
        persist(parameter);
    }

    @Before
    public void setUp() {
        RpReports first = report("zzr1", true, 1801);
        report("zzr2", false, 1802);
        RpReports third = report("zzr3", true, 1803);
        report("zzr4", true, 1804);
        parameter("zzp1", first, "from");
        parameter("zzp2", first, "to");
        parameter("zzp3", third, "from");
    }

    @Test
    public void activeReportsArePagedOldestFirst() {
        // Page numbers start at 1 here: page 1 of size 2 holds zzr1 and zzr3, as zzr2 is inactive,
        // and page 2 starts with zzr4.
        assertEquals(asList("zzr1", "zzr3"), ids(rpReportsDao.findAllActiveByPaging(1, 2), RpReports::getGuid));
        // Only the first entry of page 2 is compared.
        assertEquals(asList("zzr4"), ids(rpReportsDao.findAllActiveByPaging(2, 2), RpReports::getGuid).subList(0, 1));
    }

    @Test
    public void parametersAreFoundByReport() {
        // Sorted before comparing, as the order in which the DAO returns the parameters is not
        // asserted.
        assertEquals(asList("zzp1", "zzp2"), sorted(ids(rpRepParametersDao.retrieveByReportGuid("zzr1"), RpRepParameters::getGuid)));
        assertEquals("zzp3", rpRepParametersDao.getByReportGuidAndName("zzr3", "from").getGuid());
        // No parameter of zzr3 has the name to, and the lookup then gives null.
        assertNull(rpRepParametersDao.getByReportGuidAndName("zzr3", "to"));
    }

    private static List<String> sorted(List<String> list) {
        Collections.sort(list);
        return list;
    }
}
