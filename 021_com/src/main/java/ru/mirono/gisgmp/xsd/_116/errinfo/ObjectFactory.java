package ru.mirono.gisgmp.xsd._116.errinfo;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the ru.mirono.gisgmp.xsd._116.errinfo package.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: ru.mirono.gisgmp.xsd._116.errinfo
     */
    public ObjectFactory() {
    }

    public ResultInfo createResultInfo() {
        return new ResultInfo();
    }

}
