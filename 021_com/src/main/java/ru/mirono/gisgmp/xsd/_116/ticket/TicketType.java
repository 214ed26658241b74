/*
 * Holds the reply to an import request. Its single optional RequestProcessResult wraps a
 * ResultInfo that carries the result code.
 */
package ru.mirono.gisgmp.xsd._116.ticket;

import ru.mirono.gisgmp.xsd._116.errinfo.ResultInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TicketType complex type: the answer to an import request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TicketType", propOrder = {
    "requestProcessResult"
})
public class TicketType {

    // This element is not required, so a ticket without it leaves the field null. Check for null
    // before reading the code.
    @XmlElement(name = "RequestProcessResult")
    protected ResultInfo requestProcessResult;

    public ResultInfo getRequestProcessResult() {
        return requestProcessResult;
    }

    public void setRequestProcessResult(ResultInfo value) {
        this.requestProcessResult = value;
    }

}
