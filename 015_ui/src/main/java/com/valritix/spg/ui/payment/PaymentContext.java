/*
 * Chooses the payment processor for an acquirer and delegates to it. The first processor in the
 * injected list whose isApplicable accepts the acquirer wins, and the default processor handles
 * any acquirer that none accept. Both methods use the same rule, so registration and confirmation
 * for one acquirer reach the same processor.
 */
package com.valritix.spg.ui.payment;

import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.Transactions;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.View;

@Component
public class PaymentContext {

    @Resource(name = "defaultPaymentProcessor")
    PaymentProcessor defaultPaymentProcessor;

    /**
     * List order decides which processor wins when more than one accepts an acquirer.
     */
    @Resource
    @Qualifier("paymentProcessor")
    private List<PaymentProcessor> processors;

    public View registerPayment(Partners acquirer, Transactions transactions, HttpServletRequest request) {
        for (PaymentProcessor processor : processors) {
            if (processor.isApplicable(acquirer)) {
                return processor.registerPayment(acquirer, transactions, request);
            }
        }
        return defaultPaymentProcessor.registerPayment(acquirer, transactions, request);
    }

    public String confirmPayment(Partners acquirer, Transactions transactions, HttpServletRequest request) {
        PaymentProcessor targetProcessor = defaultPaymentProcessor;
        for (PaymentProcessor processor : processors) {
            if (processor.isApplicable(acquirer)) {
                targetProcessor = processor;
                break;
            }
        }
        return targetProcessor.confirmPayment(acquirer, transactions, request);
    }
}
