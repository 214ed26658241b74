/*
 * Test phase contract: a code to dispatch on, and a run taking a guid.
 */
package com.valritix.spg.user.service.phases;

public interface PhaseTestRun {
    String getCode();
    void run(String guid);
}
