package com.valritix.schemas.spg.merchant.service.payment.status.v1;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the com.valritix.schemas.spg.merchant.service.payment.status.v1 package.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.valritix.schemas.spg.merchant.service.payment.status.v1
     */
    public ObjectFactory() {
    }

    public GetDeadPaymentsRequestType createGetDeadPaymentsRequestType() {
        return new GetDeadPaymentsRequestType();
    }

    public GetDeadPaymentsRequestType.DeadPaymentsParameters createGetDeadPaymentsRequestTypeDeadPaymentsParameters() {
        return new GetDeadPaymentsRequestType.DeadPaymentsParameters();
    }

    public GetDeadPaymentsResponseType createGetDeadPaymentsResponseType() {
        return new GetDeadPaymentsResponseType();
    }

    public CheckPaymentStatusRequestType createCheckPaymentStatusRequestType() {
        return new CheckPaymentStatusRequestType();
    }

    public CheckPaymentStatusResponseType createCheckPaymentStatusResponseType() {
        return new CheckPaymentStatusResponseType();
    }

}
