/*
 * JAXB bean that holds a request message, a response message or both. Each is its own optional
 * element in the Message namespace that the annotations name, with the request first.
 */
package ru.gosuslugi.smev.rev120315;

import ru.mirono.gisgmp.xsd._116.message.RequestMessageType;
import ru.mirono.gisgmp.xsd._116.message.ResponseMessageType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AppDataType complex type: the GIS GMP request or response the message carries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AppDataType", propOrder = {
    "requestMessage",
    "responseMessage"
})
public class AppDataType {

    // Nothing here requires exactly one of the two to be set, and a null field is simply not
    // written.
    @XmlElement(name = "RequestMessage", namespace = "http://mirono.ru/gisgmp/xsd/116/Message")
    protected RequestMessageType requestMessage;
    // The annotation, not the field name, supplies the capitalised element name and its namespace.
    @XmlElement(name = "ResponseMessage", namespace = "http://mirono.ru/gisgmp/xsd/116/Message")
    protected ResponseMessageType responseMessage;

    public RequestMessageType getRequestMessage() {
        return requestMessage;
    }

    public void setRequestMessage(RequestMessageType value) {
        this.requestMessage = value;
    }

    public ResponseMessageType getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(ResponseMessageType value) {
        this.responseMessage = value;
    }

}
