/*
 * Stand-in for the RNIP (GIS GMP) service reached over SMEV (SmevGISGMPService, operation
 * GISGMPTransferMsg), to which SPG imports the payments of BANKMOSCOW acquirers through
 * aggrServiceClient: right after the acquirer's confirmation and again from the undelivered
 * requests job.
 */
package com.valritix.spg.stubs;

import javax.jws.WebService;
import javax.xml.bind.JAXBElement;
import javax.xml.ws.Holder;
import javax.xml.ws.WebServiceException;

import ru.gosuslugi.smev.rev120315.AppDataType;
import ru.gosuslugi.smev.rev120315.BaseMessageType;
import ru.gosuslugi.smev.rev120315.MessageDataType;
import ru.gosuslugi.smev.rev120315.MessageType;
import ru.gosuslugi.smev.rev120315.StatusType;
import ru.mirono.gisgmp._02000000.smevgisgmpservice.SmevGISGMPService;
import ru.mirono.gisgmp.xsd._116.errinfo.ResultInfo;
import ru.mirono.gisgmp.xsd._116.message.ResponseMessageType;
import ru.mirono.gisgmp.xsd._116.messagedata.ObjectFactory;
import ru.mirono.gisgmp.xsd._116.paymentinfo.Income;
import ru.mirono.gisgmp.xsd._116.paymentinfo.IncomeRowType;
import ru.mirono.gisgmp.xsd._116.pgu_importrequest.ImportRequestType;
import ru.mirono.gisgmp.xsd._116.ticket.TicketType;
import ru.mirono.xsd.paymentinfo.PaymentIdentificationDataType;

/**
 * Keeps every message in {@link #RECEIVED} and answers it in the same holders: the SMEV header
 * with sender and recipient swapped and status RESULT, and a Ticket whose RequestProcessResult
 * is "0" when the message is an ImportRequest whose every document carries a FinalPayment, or
 * an Income whose every row, with a payment system identifier; {@link #NO_IMPORT_REQUEST} when
 * there is no ImportRequest with documents, {@link #NO_PAYMENT_IDENTIFIER} when a document lacks
 * the identifier. A message without the SMEV header's sender and recipient gets a SOAP fault.
 */
@WebService(serviceName = "SmevGISGMPService", portName = "SmevGISGMPServicePort",
        targetNamespace = "http://mirono.ru/gisgmp/02000000/SmevGISGMPService/",
        endpointInterface = "ru.mirono.gisgmp._02000000.smevgisgmpservice.SmevGISGMPService")
public class RnipService implements SmevGISGMPService {

    /** Ticket result code: the message holds no ImportRequest package with documents. */
    public static final String NO_IMPORT_REQUEST = "1";
    /** Ticket result code: a document carries no payment with a payment system identifier. */
    public static final String NO_PAYMENT_IDENTIFIER = "2";

    /** The messages received, SMEV header and message data as they arrived. */
    public static final Received<BaseMessageType> RECEIVED = new Received<BaseMessageType>();

    private static final ObjectFactory MESSAGE_DATA = new ObjectFactory();

    @Override
    public void gisgmpTransferMsg(Holder<MessageType> message, Holder<MessageDataType> messageData) {
        BaseMessageType received = new BaseMessageType();
        received.setMessage(message.value);
        received.setMessageData(messageData.value);
        RECEIVED.add(received);
        MessageType request = message.value;
        if (request == null || request.getSender() == null || request.getRecipient() == null) {
            throw new WebServiceException("The SMEV Message lacks its Sender or Recipient.");
        }

        MessageType answer = new MessageType();
        answer.setSender(request.getRecipient());
        answer.setRecipient(request.getSender());
        answer.setServiceName(request.getServiceName());
        answer.setTypeCode(request.getTypeCode());
        answer.setStatus(StatusType.RESULT);
        answer.setDate(SpgAnswers.now());
        answer.setExchangeType(request.getExchangeType());

        ResultInfo result = new ResultInfo();
        result.setResultCode(resultCode(importRequest(messageData.value)));
        TicketType ticket = new TicketType();
        ticket.setRequestProcessResult(result);
        ResponseMessageType responseMessage = new ResponseMessageType();
        responseMessage.setResponseMessageData(MESSAGE_DATA.createTicket(ticket));
        AppDataType appData = new AppDataType();
        appData.setResponseMessage(responseMessage);
        MessageDataType data = new MessageDataType();
        data.setAppData(appData);

        message.value = answer;
        messageData.value = data;
    }

    /** The ImportRequest in MessageData.AppData.RequestMessage, or null. */
    private static ImportRequestType importRequest(MessageDataType data) {
        if (data == null || data.getAppData() == null || data.getAppData().getRequestMessage() == null) {
            return null;
        }
        JAXBElement<?> requestData = data.getAppData().getRequestMessage().getRequestMessageData();
        return requestData != null && requestData.getValue() instanceof ImportRequestType
                ? (ImportRequestType) requestData.getValue() : null;
    }

    private static String resultCode(ImportRequestType request) {
        if (request == null || request.getPackage() == null || request.getPackage().getDocument().isEmpty()) {
            return NO_IMPORT_REQUEST;
        }
        for (ImportRequestType.Package.Document document : request.getPackage().getDocument()) {
            boolean identified = document.getFinalPayment() != null
                    ? identified(document.getFinalPayment().getPaymentIdentificationData())
                    : identified(document.getIncome());
            if (!identified) {
                return NO_PAYMENT_IDENTIFIER;
            }
        }
        return SpgAnswers.SUCCESS;
    }

    private static boolean identified(Income income) {
        if (income == null || income.getIncomeRows() == null || income.getIncomeRows().getIncomeRow().isEmpty()) {
            return false;
        }
        for (IncomeRowType row : income.getIncomeRows().getIncomeRow()) {
            if (!identified(row.getPaymentIdentificationData())) {
                return false;
            }
        }
        return true;
    }

    private static boolean identified(PaymentIdentificationDataType identification) {
        return identification != null && identification.getSystemIdentifier() != null
                && !identification.getSystemIdentifier().trim().isEmpty();
    }
}
