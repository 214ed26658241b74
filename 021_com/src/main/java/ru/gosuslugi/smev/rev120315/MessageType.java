/*
 * JAXB bean for the SMEV header, written as seven elements in the order sender, recipient, service
 * name, type code, status, date, exchange type. The annotations give each element a capitalised
 * name in the SMEV namespace, and every element except ServiceName is marked required.
 */
package ru.gosuslugi.smev.rev120315;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for MessageType complex type: the SMEV message header.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessageType", propOrder = {
    "sender",
    "recipient",
    "serviceName",
    "typeCode",
    "status",
    "date",
    "exchangeType"
})
public class MessageType {

    // Sender and recipient share the OrgExternalType shape. Both are required in the binding, but
    // the setters accept null, so callers must set both before marshalling.
    @XmlElement(name = "Sender", namespace = "http://smev.gosuslugi.ru/rev120315", required = true)
    protected OrgExternalType sender;
    @XmlElement(name = "Recipient", namespace = "http://smev.gosuslugi.ru/rev120315", required = true)
    protected OrgExternalType recipient;
    // The only optional header element; null leaves ServiceName out.
    @XmlElement(name = "ServiceName", namespace = "http://smev.gosuslugi.ru/rev120315")
    protected String serviceName;
    // Required, and typed as TypeCodeType rather than a plain String.
    @XmlElement(name = "TypeCode", namespace = "http://smev.gosuslugi.ru/rev120315", required = true)
    protected TypeCodeType typeCode;
    @XmlElement(name = "Status", namespace = "http://smev.gosuslugi.ru/rev120315", required = true)
    protected StatusType status;
    // Bound as xs:dateTime, so the value carries a time of day as well as a date.
    @XmlElement(name = "Date", namespace = "http://smev.gosuslugi.ru/rev120315", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar date;
    // A plain String with no value check here, while TypeCode and Status use their own types.
    @XmlElement(name = "ExchangeType", namespace = "http://smev.gosuslugi.ru/rev120315", required = true)
    protected String exchangeType;

    public OrgExternalType getSender() {
        return sender;
    }

    public void setSender(OrgExternalType value) {
        this.sender = value;
    }

    public OrgExternalType getRecipient() {
        return recipient;
    }

    public void setRecipient(OrgExternalType value) {
        this.recipient = value;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String value) {
        this.serviceName = value;
    }

    public TypeCodeType getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(TypeCodeType value) {
        this.typeCode = value;
    }

    public StatusType getStatus() {
        return status;
    }

    public void setStatus(StatusType value) {
        this.status = value;
    }

    public XMLGregorianCalendar getDate() {
        return date;
    }

    public void setDate(XMLGregorianCalendar value) {
        this.date = value;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String value) {
        this.exchangeType = value;
    }

}
