/*
 * Contract for each payment strategy: isApplicable tells PaymentContext whether to use it for an
 * acquirer, and registerPayment or confirmPayment then does the work.
 */
package com.valritix.spg.ui.payment;

import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.Transactions;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.servlet.View;

public interface PaymentProcessor {
    View registerPayment(Partners acquirer, Transactions tx, HttpServletRequest request);

    String confirmPayment(Partners acquirer, Transactions transactions, HttpServletRequest request);

    boolean isApplicable(Partners acquirer);
}
