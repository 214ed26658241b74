package ru.gosuslugi.smev.rev120315;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BaseMessageType complex type: an SMEV message, header and data. It is also
 * the wrapper of the GISGMPTransferMsg operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseMessageType", propOrder = {
    "message",
    "messageData"
})
public class BaseMessageType {

    @XmlElement(name = "Message", namespace = "http://smev.gosuslugi.ru/rev120315", required = true)
    protected MessageType message;
    @XmlElement(name = "MessageData", namespace = "http://smev.gosuslugi.ru/rev120315", required = true)
    protected MessageDataType messageData;

    public MessageType getMessage() {
        return message;
    }

    public void setMessage(MessageType value) {
        this.message = value;
    }

    public MessageDataType getMessageData() {
        return messageData;
    }

    public void setMessageData(MessageDataType value) {
        this.messageData = value;
    }

}
