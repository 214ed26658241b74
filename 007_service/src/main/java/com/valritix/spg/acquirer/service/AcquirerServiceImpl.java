/*
 * Answers the acquirer web service operations with fixed replies rather than computed ones. Each
 * commission operation echoes the caller's request header and attaches a freshly built response
 * header. It then wraps a constant value together with result code "0". The shared helper
 * createResponseHeader keeps no state, and the class has no fields, so the operations can be
 * called in any order and from several threads.
 */
package com.valritix.spg.acquirer.service;

import com.valritix.schemas.spg.acquirer.service.clarify.commission.v1.ClarifyCommissionRequestType;
import com.valritix.schemas.spg.acquirer.service.clarify.commission.v1.ClarifyCommissionResponseType;
import com.valritix.schemas.spg.acquirer.service.clarify.commission.v1.ClarifyCommissionResultType;
import com.valritix.schemas.spg.acquirer.service.receive.commission.v1.ReceiveCommissionRequestType;
import com.valritix.schemas.spg.acquirer.service.receive.commission.v1.ReceiveCommissionResponseType;
import com.valritix.schemas.spg.acquirer.service.receive.commission.v1.ReceiveCommissionResultType;
import com.valritix.schemas.spg.acquirer.service.v1.AcquirerServiceInterface;
import com.valritix.schemas.spg.acquirer.service.v1.FaultResponse;
import com.valritix.schemas.spg.service.common.v1.CommissionType;
import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.HeaderResponseType;
import com.valritix.schemas.spg.service.common.v1.ResultResponseType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentAcquirerResponseType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentRequestType;
import com.valritix.spg.common.util.DateUtils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Date;
import java.util.UUID;

import javax.jws.WebParam;

public class AcquirerServiceImpl implements AcquirerServiceInterface {

    public RegisterPaymentAcquirerResponseType registerPayment(@WebParam(name = "registerPaymentRequest", targetNamespace = "http://schemas.valritix.com/spg/acquirer/service/messages/v1", partName = "registerPaymentRequest") RegisterPaymentRequestType registerPaymentRequest) throws FaultResponse {
        return null;
    }

    public ClarifyCommissionResponseType clarifyCommission(@WebParam(name = "clarifyCommissionRequest", targetNamespace = "http://schemas.valritix.com/spg/acquirer/service/messages/v1", partName = "clarifyCommissionRequest") ClarifyCommissionRequestType clarifyCommissionRequest) throws FaultResponse {
        ClarifyCommissionResponseType result = new ClarifyCommissionResponseType();
        result.setRequestHeader(clarifyCommissionRequest.getRequestHeader());
        // The request header must be non-null, because the helper reads its sender and recipient
        // and would throw a NullPointerException otherwise.
        result.setResponseHeader(createResponseHeader(clarifyCommissionRequest.getRequestHeader()));

        ClarifyCommissionResultType commResult = new ClarifyCommissionResultType();
        // The double literal 123.12 has no exact binary form, so the raw BigDecimal carries a long
        // tail of digits. MathContext(5) rounds to five significant digits, giving exactly 123.12.
        commResult.setAmount(new BigDecimal(123.12, new MathContext(5)));
        ResultResponseType resultType = new ResultResponseType();
        // The result code is a constant string, so every call reports the same outcome whatever
        // the request contains.
        resultType.setResultCode("0");
        commResult.setResult(resultType);
        result.setClarifyCommissionResult(commResult);

        return result;
    }

    public ReceiveCommissionResponseType receiveCommission(@WebParam(name = "receiveCommissionRequest", targetNamespace = "http://schemas.valritix.com/spg/acquirer/service/messages/v1", partName = "receiveCommissionRequest") ReceiveCommissionRequestType request) throws FaultResponse {
        ReceiveCommissionResponseType respType = new ReceiveCommissionResponseType();

        // This needs the same non-null request header as clarifyCommission, because the helper
        // dereferences it.
        HeaderResponseType responseHeader = createResponseHeader(request.getRequestHeader());
        respType.setResponseHeader(responseHeader);
        respType.setRequestHeader(request.getRequestHeader());
        ReceiveCommissionResultType respResult = new ReceiveCommissionResultType();

        CommissionType commisionType = new CommissionType();
        // The int constructor is exact, so the fixed percent is 6 with scale 0 and no rounding is
        // involved.
        commisionType.setFixedPercent(new BigDecimal(6));
        respResult.setCommission(commisionType);
        ResultResponseType resultType = new ResultResponseType();
        resultType.setResultCode("0");
        respResult.setResult(resultType);
        respType.setReceiveCommissionResult(respResult);

        return respType;
    }



    /**
     * Each call stamps the current time and a new random UUID, so two responses never share an
     * identifier, even for the same request.
     */
    private HeaderResponseType createResponseHeader(HeaderRequestType requestHeader) {
        HeaderResponseType result = new HeaderResponseType();
        result.setCreateDateTime(DateUtils.toXMLCalendar(new Date()));
        result.setResponseUUID(UUID.randomUUID().toString());
        // Sender and recipient are swapped, so the reply is addressed back to whoever sent the
        // request.
        result.setRecipient(requestHeader.getSender());
        result.setSender(requestHeader.getRecipient());
        return result;
    }
}
