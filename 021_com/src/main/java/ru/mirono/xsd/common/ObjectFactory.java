package ru.mirono.xsd.common;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for the ru.mirono.xsd.common package, whose schema declares
 * nothing the services use.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: ru.mirono.xsd.common
     */
    public ObjectFactory() {
    }

}
