/*
 * Registers the inherited register-payment test run under phase code 0401, and adds nothing else.
 */
package com.valritix.spg.user.service.phases;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Qualifier("testPhase")
@Component
public class DeclinedRegisterPayment extends BaseRegisterPaymentPhaseTestRun {
    @Override
    public String getCode() {
        return "0401";
    }
}
