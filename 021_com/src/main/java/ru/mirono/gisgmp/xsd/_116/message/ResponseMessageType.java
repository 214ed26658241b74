package ru.mirono.gisgmp.xsd._116.message;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ResponseMessageType complex type. The data is an element of the substitution
 * group of ResponseMessageData, e.g. Ticket.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponseMessageType", propOrder = {
    "responseMessageData"
})
public class ResponseMessageType {

    @XmlElementRef(name = "ResponseMessageData", namespace = "http://mirono.ru/gisgmp/xsd/116/Message", type = JAXBElement.class)
    protected JAXBElement<?> responseMessageData;

    public JAXBElement<?> getResponseMessageData() {
        return responseMessageData;
    }

    public void setResponseMessageData(JAXBElement<?> value) {
        this.responseMessageData = value;
    }

}
