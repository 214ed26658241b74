package ru.mirono.gisgmp.xsd._116.ticket;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the ru.mirono.gisgmp.xsd._116.ticket package.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: ru.mirono.gisgmp.xsd._116.ticket
     */
    public ObjectFactory() {
    }

    public TicketType createTicketType() {
        return new TicketType();
    }

}
