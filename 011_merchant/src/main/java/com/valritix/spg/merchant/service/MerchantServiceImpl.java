/*
 * Exposes the merchant web service by handing each request to a dedicated operation bean:
 * registering payments and commissions, checking payment status, confirming payments and listing
 * dead payments. Every method runs under Spring's transaction annotation. Each method passes the
 * one shared web service context along, so the operation can read details of the current call. Any
 * FaultResponse comes from the operation, not from this class.
 */
package com.valritix.spg.merchant.service;

import com.valritix.schemas.spg.merchant.service.payment.status.v1.CheckPaymentStatusRequestType;
import com.valritix.schemas.spg.merchant.service.payment.status.v1.CheckPaymentStatusResponseType;
import com.valritix.schemas.spg.merchant.service.payment.status.v1.GetDeadPaymentsRequestType;
import com.valritix.schemas.spg.merchant.service.payment.status.v1.GetDeadPaymentsResponseType;
import com.valritix.schemas.spg.merchant.service.register.commission.v1.RegisterCommissionRequestType;
import com.valritix.schemas.spg.merchant.service.register.commission.v1.RegisterCommissionResponseType;
import com.valritix.schemas.spg.merchant.service.v1.FaultResponse;
import com.valritix.schemas.spg.merchant.service.v1.MerchantServiceInterface;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentRequestType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentResponseType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentMerchantResponseType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentRequestType;
import com.valritix.spg.merchant.operation.CheckPaymentStatusOperation;
import com.valritix.spg.merchant.operation.ConfirmPaymentOperation;
import com.valritix.spg.merchant.operation.GetDeadPaymentsOperation;
import com.valritix.spg.merchant.operation.RegisterCommissionOperation;
import com.valritix.spg.merchant.operation.RegisterPaymentOperation;

import javax.annotation.Resource;
import javax.xml.ws.WebServiceContext;

import org.springframework.transaction.annotation.Transactional;

public class MerchantServiceImpl implements MerchantServiceInterface {

    /**
     * The container injects this context. It is shared by all methods and passed unchanged to each
     * operation.
     */
    @Resource
    private WebServiceContext context;

    /**
     * Each injected operation bean serves exactly one endpoint method below.
     */
    @Resource
    private RegisterCommissionOperation registerCommissionOperation;

    @Resource
    private CheckPaymentStatusOperation checkPaymentStatusOperation;

    @Resource
    private RegisterPaymentOperation registerPaymentOperation;

    @Resource
    private ConfirmPaymentOperation confirmPaymentOperation;

    @Resource
    private GetDeadPaymentsOperation getDeadPaymentsOperation;

    /**
     * When called through the Spring proxy, the transaction opened here spans the whole operation
     * call.
     */
    @Override
    @Transactional
    public RegisterPaymentMerchantResponseType registerPayment(RegisterPaymentRequestType registerPaymentRequest) throws FaultResponse {
        return registerPaymentOperation.registerPayment(registerPaymentRequest, context);
    }

    /**
     * The status check is transactional too, so everything the operation does runs within one
     * transaction.
     */
    @Override
    @Transactional
    public CheckPaymentStatusResponseType checkPaymentStatus(CheckPaymentStatusRequestType checkPaymentStatusRequest) throws FaultResponse {
        return checkPaymentStatusOperation.checkPaymentStatus(checkPaymentStatusRequest, context);
    }
    
    /**
     * This method delegates directly, adding only the transaction boundary and the call context.
     */
    @Override
    @Transactional
    public RegisterCommissionResponseType registerCommission(RegisterCommissionRequestType registerCommissionRequest) throws FaultResponse {        
        return registerCommissionOperation.registerCommission(registerCommissionRequest, context);
    }

	/**
	 * Confirmation follows the same pattern: the request and context go straight to the operation.
	 */
	@Override
	@Transactional
	public ConfirmPaymentResponseType confirmPayment(ConfirmPaymentRequestType confirmPaymentRequest) throws FaultResponse {        
		return confirmPaymentOperation.confirmPayment(confirmPaymentRequest, context);
	}

	/**
	 * The result of the dead-payment lookup is returned exactly as the operation builds it.
	 */
	@Override
	@Transactional
	public GetDeadPaymentsResponseType getDeadPayments(GetDeadPaymentsRequestType getDeadPaymentsRequest) throws FaultResponse {        
		return getDeadPaymentsOperation.getDeadPayments(getDeadPaymentsRequest, context);
	}

}
