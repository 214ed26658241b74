package com.valritix.spg.stubs;

import java.util.GregorianCalendar;
import java.util.UUID;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import com.valritix.schemas.spg.service.common.v1.FaultType;
import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.HeaderResponseType;
import com.valritix.schemas.spg.service.common.v1.ResultResponseType;

/**
 * Parts of the answers that the stand-ins of SPG's partners (the portal's service provider
 * service and the notification service) build alike from SPG's request header.
 */
final class SpgAnswers {

    /** Result code of a request that was taken. */
    static final String SUCCESS = "0";
    /** Result code of a request whose data lacks what the partner needs. */
    static final String MALFORMED = "1";

    private SpgAnswers() {
    }

    /**
     * Why the request header cannot be answered (no header, no requestUUID, sender or
     * recipient), or null when it can.
     */
    static String headerProblem(HeaderRequestType header) {
        if (header == null) {
            return "The request carries no requestHeader.";
        }
        if (header.getRequestUUID() == null || header.getSender() == null || header.getRecipient() == null) {
            return "The requestHeader lacks requestUUID, sender or recipient.";
        }
        return null;
    }

    /** The answer's header: sender and recipient of the request swapped, a new responseUUID. */
    static HeaderResponseType responseHeader(HeaderRequestType request) {
        HeaderResponseType header = new HeaderResponseType();
        header.setResponseUUID(UUID.randomUUID().toString());
        header.setCreateDateTime(now());
        header.setSender(request.getRecipient());
        header.setRecipient(request.getSender());
        return header;
    }

    /** "0" without text when problem is null, otherwise {@link #MALFORMED} with the problem. */
    static ResultResponseType result(String problem) {
        ResultResponseType result = new ResultResponseType();
        result.setResultCode(problem == null ? SUCCESS : MALFORMED);
        result.setResultText(problem);
        return result;
    }

    /** The detail of the SOAP fault that answers a request without a usable header. */
    static FaultType fault(String problem) {
        FaultType fault = new FaultType();
        fault.setErrorCode(MALFORMED);
        fault.setErrorName("Malformed request");
        fault.setErrorMessage(problem);
        return fault;
    }

    static XMLGregorianCalendar now() {
        try {
            return DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar());
        } catch (DatatypeConfigurationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
