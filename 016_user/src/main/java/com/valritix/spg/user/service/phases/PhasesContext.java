/*
 * Dispatches phase codes to the PhaseTestRun beans Spring injects under the testPhase qualifier.
 * run invokes each bean whose code matches, in list order, so an unknown code does nothing. hasRun
 * reports whether any bean has the code.
 */
package com.valritix.spg.user.service.phases;

import com.valritix.spg.user.service.exception.TestRunException;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class PhasesContext {
    /**
     * With required=false the initialized empty list stays when no qualified bean exists.
     */
    @Autowired( required=false )
    @Qualifier("testPhase")
    private List<PhaseTestRun> testRuns = new ArrayList<>();

    /**
     * phaseCode is the receiver of equals, so it must not be null.
     */
    public void run(String guid, String phaseCode) throws TestRunException {
        for (PhaseTestRun testRun : testRuns) {
            if (phaseCode.equals(testRun.getCode())) {
                testRun.run(guid);
            }
        }
    }

    /**
     * Whether the cabinet runs the phase itself (02, 0301, 0401, 06); the partner's confirmations
     * complete the others.
     */
    public boolean hasRun(String phaseCode) {
        for (PhaseTestRun testRun : testRuns) {
            if (phaseCode.equals(testRun.getCode())) {
                return true;
            }
        }
        return false;
    }
}
