package ru.gosuslugi.smev.rev120315;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the ru.gosuslugi.smev.rev120315 package.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: ru.gosuslugi.smev.rev120315
     */
    public ObjectFactory() {
    }

    public BaseMessageType createBaseMessageType() {
        return new BaseMessageType();
    }

    public MessageType createMessageType() {
        return new MessageType();
    }

    public OrgExternalType createOrgExternalType() {
        return new OrgExternalType();
    }

    public MessageDataType createMessageDataType() {
        return new MessageDataType();
    }

    public AppDataType createAppDataType() {
        return new AppDataType();
    }

}
