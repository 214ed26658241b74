/*
 * JAXB bean with one optional AppData element in the SMEV namespace, which holds the request or
 * response message.
 */
package ru.gosuslugi.smev.rev120315;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MessageDataType complex type: the data part of an SMEV message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessageDataType", propOrder = {
    "appData"
})
public class MessageDataType {

    // Not required; a null value leaves AppData out of the output.
    @XmlElement(name = "AppData", namespace = "http://smev.gosuslugi.ru/rev120315")
    protected AppDataType appData;

    public AppDataType getAppData() {
        return appData;
    }

    public void setAppData(AppDataType value) {
        this.appData = value;
    }

}
