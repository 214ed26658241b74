/*
 * Registers, under phase code 06, the inherited payment-status check, with DECL as the status it
 * expects the partner to report.
 */
package com.valritix.spg.user.service.phases;

import com.valritix.schemas.spg.service.common.v1.PaymentAcquirerStatusCode;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Qualifier("testPhase")
@Component
public class DeclPhaseTestRun extends BaseCheckPaymentStatusePhaseTestRun {
    @Override
    protected PaymentAcquirerStatusCode getExpectedStatus() {
        return PaymentAcquirerStatusCode.DECL;
    }

    @Override
    public String getCode() {
        return "06";
    }
}
