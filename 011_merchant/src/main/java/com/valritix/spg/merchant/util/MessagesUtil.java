package com.valritix.spg.merchant.util;

import com.valritix.schemas.spg.merchant.service.v1.FaultResponse;
import com.valritix.schemas.spg.service.common.v1.FaultType;
import com.valritix.schemas.spg.service.common.v1.ResultResponseType;
import com.valritix.spg.dbaccess.model.Messages;
import com.valritix.spg.merchant.service.exception.MerchantServiceException;

import org.springframework.stereotype.Component;

/**
 * Builds the results, domain errors and faults of the merchant service from stored messages
 * (table MESSAGES): the code becomes the result or error code, the text its text.
 */
@Component("messagesUtil")
public class MessagesUtil {

    /**
     * Result of a response: code and text of the message.
     */
    public ResultResponseType createResponseType(Messages message) {
        ResultResponseType result = new ResultResponseType();
        result.setResultCode(String.valueOf(message.getCode()));
        result.setResultText(message.getText());
        return result;
    }

    /**
     * Domain error: carries the result that is answered instead of success.
     */
    public MerchantServiceException createException(Messages message) {
        return new MerchantServiceException(createResponseType(message), message.getText());
    }

    /**
     * SOAP fault: code, name and text of the message as the fault detail.
     */
    public FaultResponse createFault(Messages message) {
        FaultType fault = new FaultType();
        fault.setErrorCode(String.valueOf(message.getCode()));
        fault.setErrorName(message.getName());
        fault.setErrorMessage(message.getText());
        return new FaultResponse(message.getText(), fault);
    }
}
