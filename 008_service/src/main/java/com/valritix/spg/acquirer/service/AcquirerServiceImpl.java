/*
 * Answers the four acquirer operations (payment registration, commission clarification, commission
 * receipt and payment status check) by building new response objects in place, with no fields and
 * no state shared between calls. Every operation follows the same path: build its result, put the
 * request's header into the response, and add a response header from createResponseHeader. That
 * helper reverses sender and recipient and stamps the current time and a random UUID. Calls may
 * come in any order and any number of times. Between two calls, only those stamps, the status
 * dates and registerPayment's formURL can differ.
 */
package com.valritix.spg.acquirer.service;

import com.valritix.schemas.spg.acquirer.service.clarify.commission.v1.ClarifyCommissionRequestType;
import com.valritix.schemas.spg.acquirer.service.clarify.commission.v1.ClarifyCommissionResponseType;
import com.valritix.schemas.spg.acquirer.service.clarify.commission.v1.ClarifyCommissionResultType;
import com.valritix.schemas.spg.acquirer.service.payment.status.v1.CheckPaymentStatusRequestType;
import com.valritix.schemas.spg.acquirer.service.payment.status.v1.CheckPaymentStatusResponseType;
import com.valritix.schemas.spg.acquirer.service.payment.status.v1.CheckPaymentStatusResultType;
import com.valritix.schemas.spg.acquirer.service.receive.commission.v1.ReceiveCommissionRequestType;
import com.valritix.schemas.spg.acquirer.service.receive.commission.v1.ReceiveCommissionResponseType;
import com.valritix.schemas.spg.acquirer.service.receive.commission.v1.ReceiveCommissionResultType;
import com.valritix.schemas.spg.acquirer.service.v1.AcquirerServiceInterface;
import com.valritix.schemas.spg.acquirer.service.v1.FaultResponse;
import com.valritix.schemas.spg.service.common.v1.CommissionType;
import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.HeaderResponseType;
import com.valritix.schemas.spg.service.common.v1.PaymentAcquirerStatusCode;
import com.valritix.schemas.spg.service.common.v1.PaymentAcquirerStatusType;
import com.valritix.schemas.spg.service.common.v1.ResultResponseType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmationType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentAcquirerResponseType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentAcquirerResultType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentRequestType;
import com.valritix.spg.common.util.DateUtils;
import com.valritix.spg.common.util.converter.XMLGregorianCalendarConverter;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.util.Date;
import java.util.UUID;

import javax.jws.WebParam;

import org.w3._2000._09.xmldsig.CanonicalizationMethodType;
import org.w3._2000._09.xmldsig.DigestMethodType;
import org.w3._2000._09.xmldsig.ReferenceType;
import org.w3._2000._09.xmldsig.SignatureMethodType;
import org.w3._2000._09.xmldsig.SignatureType;
import org.w3._2000._09.xmldsig.SignatureValueType;
import org.w3._2000._09.xmldsig.SignedInfoType;

import ru.mirono.xsd.budgetindex.BudgetIndexType;
import ru.mirono.xsd.organization.BankType;
import ru.mirono.xsd.paymentinfo.PaymentIdentificationDataType;
import ru.mirono.xsd.paymentinfo.PaymentType;

/**
 * Each operation answers with a response made from fixed values. Only the request header is read
 * from the request, besides registerPayment's returnURL; the header is echoed back and used to address the response header.
 */
public class AcquirerServiceImpl implements AcquirerServiceInterface {
	
	/**
	 * The result is always code "0" with text "Success". Nothing in the request except its header
	 * and returnURL affects the answer, so a null returnURL simply becomes a null formURL.
	 */
	public RegisterPaymentAcquirerResponseType registerPayment(
			@WebParam(name = "registerPaymentRequest", targetNamespace = "http://schemas.valritix.com/spg/acquirer/service/messages/v1", partName = "registerPaymentRequest") 
			RegisterPaymentRequestType registerPaymentRequest)
			throws FaultResponse {
		RegisterPaymentAcquirerResponseType response = new RegisterPaymentAcquirerResponseType();
		response.setRequestHeader(registerPaymentRequest.getRequestHeader());
		response.setResponseHeader(createResponseHeader(registerPaymentRequest.getRequestHeader()));

		RegisterPaymentAcquirerResultType responseResult = new RegisterPaymentAcquirerResultType();
		ResultResponseType responseType = new ResultResponseType();
		responseType.setResultCode("0");
		responseType.setResultText("Success");
		responseResult.setResult(responseType);
		// A test acquirer has no payment form: the payer goes straight back to the request's returnURL.
		responseResult.setFormURL(registerPaymentRequest.getReturnURL());
		response.setResponseResult(responseResult);
				
		return response;
	}

	
	public ClarifyCommissionResponseType clarifyCommission(
			@WebParam(name = "clarifyCommissionRequest", targetNamespace = "http://schemas.valritix.com/spg/acquirer/service/messages/v1", partName = "clarifyCommissionRequest") 
			ClarifyCommissionRequestType clarifyCommissionRequest)
			throws FaultResponse {
		try {
			// Each call is held for two seconds before any response is built. If the thread is
			// interrupted, the stack trace is printed and the method goes on to answer normally,
			// so the delay can end early without a fault.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		ClarifyCommissionResponseType clarifyCommissionResponseType = new ClarifyCommissionResponseType();
		
		clarifyCommissionResponseType.setRequestHeader(clarifyCommissionRequest.getRequestHeader());
		clarifyCommissionResponseType.setResponseHeader(createResponseHeader(clarifyCommissionRequest.getRequestHeader()));
		
		ClarifyCommissionResultType clarifyCommissionResult = new ClarifyCommissionResultType();
		// The MathContext rounds the binary double to five significant digits. The double closest
		// to 123.12 has a long tail (123.1200000000000045...), which rounds to exactly 123.12.
		// Without the context, that whole expansion would be kept in the BigDecimal.
		clarifyCommissionResult.setAmount(new BigDecimal(123.12, new MathContext(5)));
		ResultResponseType resultResponseType = new ResultResponseType();
		// Only the code is set here; unlike registerPayment, the result text is left empty.
		resultResponseType.setResultCode("0");
		clarifyCommissionResult.setResult(resultResponseType);
		clarifyCommissionResponseType.setClarifyCommissionResult(clarifyCommissionResult);
		
		return clarifyCommissionResponseType;
	}

	
	public ReceiveCommissionResponseType receiveCommission(
			@WebParam(name = "receiveCommissionRequest", targetNamespace = "http://schemas.valritix.com/spg/acquirer/service/messages/v1", partName = "receiveCommissionRequest") 
			ReceiveCommissionRequestType receiveCommissionRequest)
			throws FaultResponse {
		ReceiveCommissionResponseType responseType = new ReceiveCommissionResponseType();
		HeaderResponseType responseHeader = createResponseHeader(receiveCommissionRequest.getRequestHeader());
		responseType.setResponseHeader(responseHeader);
		responseType.setRequestHeader(receiveCommissionRequest.getRequestHeader());
		ReceiveCommissionResultType receiveCommissionResult = new ReceiveCommissionResultType();
		CommissionType commission = new CommissionType();
		// The int constructor gives an exact 6 with scale 0. No amount or other commission field
		// is filled, so the commission consists of this fixed percent alone.
		commission.setFixedPercent(new BigDecimal(6));
		receiveCommissionResult.setCommission(commission);
		ResultResponseType resultResponseType = new ResultResponseType();
		resultResponseType.setResultCode("0");
		receiveCommissionResult.setResult(resultResponseType );
		responseType.setReceiveCommissionResult(receiveCommissionResult);
		
		return responseType;
	}

	
	/**
	 * The status result and its nested payment record are built first, and the headers are
	 * attached last. The order has no effect, because every object is created fresh and only the
	 * request header is read. The status is always APRP with reason "test reason".
	 */
	public CheckPaymentStatusResponseType checkPaymentStatus(
			@WebParam(name = "checkPaymentStatusRequest", targetNamespace = "http://schemas.valritix.com/spg/acquirer/service/messages/v1", partName = "checkPaymentStatusRequest") 
			CheckPaymentStatusRequestType checkPaymentStatusRequest)
			throws FaultResponse {
		CheckPaymentStatusResponseType result = new CheckPaymentStatusResponseType();
		CheckPaymentStatusResultType paymentStatus = new CheckPaymentStatusResultType();
		ResultResponseType resultResponse = new ResultResponseType();
		resultResponse.setResultCode("0");
		paymentStatus.setResult(resultResponse );
		PaymentAcquirerStatusType paymentAcquirerStatus = new PaymentAcquirerStatusType();
		// Each call stamps the status date with the current time. The payment date below takes its
		// own new Date, so the two stamps may differ by a few milliseconds.
		paymentAcquirerStatus.setDate(XMLGregorianCalendarConverter.asXMLGregorianCalendar(new Date()));
		paymentAcquirerStatus.setReason("test reason");
		paymentAcquirerStatus.setStatus(PaymentAcquirerStatusCode.APRP);
		paymentStatus.setPaymentStatus(paymentAcquirerStatus );
		ConfirmationType confirm = new ConfirmationType();
		PaymentType payInfo = new PaymentType();
		payInfo.setAmount(BigInteger.valueOf(100));
		payInfo.setPaymentDate(XMLGregorianCalendarConverter.asXMLGregorianCalendar(new Date()));
		BudgetIndexType budget = new BudgetIndexType();
		// Every budget index field is the string "0", whatever the request asked about.
		budget.setPaymentType("0");
		budget.setPurpose("0");
		budget.setStatus("0");
		budget.setTaxDocDate("0");
		budget.setTaxDocNumber("0");
		budget.setTaxPeriod("0");		
		payInfo.setBudgetIndex(budget);
		PaymentIdentificationDataType pId = new PaymentIdentificationDataType();
		BankType bank = new BankType();
		bank.setBIK("123456789");
		pId.setBank(bank );
		pId.setSystemIdentifier("1234567890");
		payInfo.setPaymentIdentificationData(pId );
		// ChangeStatus and Payee are nested classes of PaymentType. They are filled and attached
		// the same way as the top-level parts.
		PaymentType.ChangeStatus changeStatusNew =  new PaymentType.ChangeStatus();
		changeStatusNew.setMeaning("1");
		payInfo.setChangeStatus(changeStatusNew );
		PaymentType.Payee payee = new PaymentType.Payee();
		payee.setPayeeINN("1234567890");
		payee.setPayeeKPP("123456789");
		payInfo.setPayee(payee );
		payInfo.setKBK("00000000000000000000");
		payInfo.setOKTMO("11111111111");
		// The signature is put together from fixed algorithm names and fixed byte strings. Nothing
		// is computed over the payment data, so the digest and signature values are the same on
		// every call.
		SignatureType sign = new SignatureType();
		SignedInfoType signInfo = new SignedInfoType();
		CanonicalizationMethodType canon = new CanonicalizationMethodType();
		canon.setAlgorithm("ALA");
		// As usual for JAXB-bound types, getContent returns the element's live mixed-content list.
		// Adding a string to it places a text node inside the method element, and no setter exists
		// for this.
		canon.getContent().add("method");
		signInfo.setCanonicalizationMethod(canon );
		SignatureMethodType signM = new SignatureMethodType();
		signM.setAlgorithm("ALA");
		signM.getContent().add("methos");
		signInfo.setSignatureMethod(signM );		
		ReferenceType reference = new ReferenceType();
		DigestMethodType digestM = new DigestMethodType();
		digestM.setAlgorithm("ALA");
		digestM.getContent().add("method");
		reference.setDigestMethod(digestM);
		// getBytes uses the platform default charset. For a string made only of ASCII digits, that
		// gives the same bytes on any common platform.
		reference.setDigestValue("130834874909".getBytes());
		// References are held in a list too, so one reference is appended rather than set.
		signInfo.getReference().add(reference );
		sign.setSignedInfo(signInfo );
		SignatureValueType signV = new SignatureValueType();
		signV.setValue("205156135794".getBytes());
		sign.setSignatureValue(signV );
		payInfo.setSignature(sign );
		confirm.setFinalPayment(payInfo);
		paymentStatus.setConfirmation(confirm );
		result.setRequestHeader(checkPaymentStatusRequest.getRequestHeader());
		result.setResponseHeader(createResponseHeader(checkPaymentStatusRequest.getRequestHeader()));
		result.setPaymentStatusResult(paymentStatus);
		return result;
	}

	/**
	 * Builds the header that addresses the response back to the caller. For a request from A to B,
	 * the response header goes from B to A. A null request header causes a NullPointerException
	 * here, which makes a header a precondition for every operation.
	 */
	private HeaderResponseType createResponseHeader(HeaderRequestType requestHeader) {
		HeaderResponseType responseHeader = new HeaderResponseType();
		responseHeader.setCreateDateTime(DateUtils.toXMLCalendar(new Date()));
		// A new random UUID is drawn for each response, so two answers to the same request never
		// share an identifier.
		responseHeader.setResponseUUID(UUID.randomUUID().toString());
		responseHeader.setRecipient(requestHeader.getSender());
		responseHeader.setSender(requestHeader.getRecipient());

		return responseHeader;
	}

}
