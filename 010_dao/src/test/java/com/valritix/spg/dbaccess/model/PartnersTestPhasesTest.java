/*
 * Checks phase handling on a partner kept in memory, with no database: child lists, lookup by
 * phase code, simple-report detection and the rule that a phase may run once the phases before it
 * are complete.
 */
package com.valritix.spg.dbaccess.model;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valritix.spg.dbaccess.model.phases.PartnerTestResults;
import com.valritix.spg.dbaccess.model.phases.TestPhases;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * A partner with results for phases 02, 03 and its children 0301 to 0303, all not started.
 */
public class PartnersTestPhasesTest {

    private final Partners partner = new Partners("zz");

    /**
     * Adds a result for the new phase to the partner, so every phase made here can be found
     * through the partner.
     */
    private TestPhases phase(String code, int order, TestPhases parent) {
        TestPhases phase = new TestPhases();
        phase.setCode(code);
        phase.setOrderNumber(order);
        phase.setTestPhases(parent);
        PartnerTestResults result = new PartnerTestResults();
        result.setTestPhases(phase);
        partner.addPartnerTestResults(result);
        return phase;
    }

    @Before
    public void setUp() {
        phase("02", 10, null);
        TestPhases payment = phase("03", 20, null);
        // 0303 is added first, so the sorted child list shows that the order comes from the order
        // numbers and not from the order of the calls.
        phase("0303", 23, payment);
        phase("0301", 21, payment);
        phase("0302", 22, payment);
    }

    @Test
    public void childrenComeInPhaseOrderAndMakeTheReportComplex() {
        List<String> children = new ArrayList<String>();
        for (PartnerTestResults child : partner.getChildList("03")) {
            children.add(child.getTestPhases().getCode());
        }
        assertEquals(asList("0301", "0302", "0303"), children);
        // The added result points back at the partner.
        assertSame(partner, partner.findByPhaseCode("0302").getPartners());
        assertNull(partner.findByPhaseCode("0401"));
        // A phase with children is not a simple report; a leaf phase is.
        assertFalse(partner.findByPhaseCode("03").isSimpleReport());
        assertTrue(partner.findByPhaseCode("0301").isSimpleReport());
    }

    @Test
    public void aPhaseRunsOnceTheEarlierPhasesAreCompleted() {
        assertTrue(partner.isRunAllowed("02"));
        // 0301 waits until 02, the phase before it, is complete.
        assertFalse(partner.isRunAllowed("0301"));
        partner.findByPhaseCode("02").makeComplete();
        assertTrue(partner.isRunAllowed("0301"));
        assertFalse(partner.isRunAllowed("0302"));
        partner.findByPhaseCode("0301").makeError();
        // An error result does not count as complete.
        assertFalse(partner.isRunAllowed("0302"));
        partner.findByPhaseCode("0301").makeComplete();
        assertTrue(partner.isRunAllowed("0302"));
        // The unknown code 0401 is not allowed to run.
        assertFalse(partner.isRunAllowed("0401"));
    }
}
