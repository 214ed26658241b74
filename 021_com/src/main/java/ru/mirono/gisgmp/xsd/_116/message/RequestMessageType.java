/*
 * Models a GIS GMP request as one data element chosen at runtime, plus three required attributes:
 * Id, timestamp and senderIdentifier. The data is a JAXBElement, so the element's name decides
 * which member of the RequestMessageData substitution group is written, for example ImportRequest
 * from the messagedata factory.
 */
package ru.mirono.gisgmp.xsd._116.message;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for RequestMessageType complex type. The data is an element of the substitution
 * group of RequestMessageData, e.g. ImportRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestMessageType", propOrder = {
    "requestMessageData"
})
public class RequestMessageType {

    // The wrapped QName, not the Java type, picks the element that is written. Build the value
    // with a factory method such as createImportRequest so it carries a declared substitute name.
    @XmlElementRef(name = "RequestMessageData", namespace = "http://mirono.ru/gisgmp/xsd/116/Message", type = JAXBElement.class)
    protected JAXBElement<?> requestMessageData;
    // CollapsedStringAdapter trims the Id and collapses inner whitespace runs on read and write,
    // so " a1  b " becomes "a1 b". As an XML ID, it must be unique within the document.
    @XmlAttribute(name = "Id", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // The timestamp is written in xsd:dateTime form from the calendar's fields, keeping whatever
    // time zone the caller set.
    @XmlAttribute(name = "timestamp", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar timestamp;
    @XmlAttribute(name = "senderIdentifier", required = true)
    protected String senderIdentifier;

    public JAXBElement<?> getRequestMessageData() {
        return requestMessageData;
    }

    public void setRequestMessageData(JAXBElement<?> value) {
        this.requestMessageData = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public XMLGregorianCalendar getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(XMLGregorianCalendar value) {
        this.timestamp = value;
    }

    public String getSenderIdentifier() {
        return senderIdentifier;
    }

    public void setSenderIdentifier(String value) {
        this.senderIdentifier = value;
    }

}
