package ru.mirono.gisgmp.xsd._116.pgu_importrequest;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the ru.mirono.gisgmp.xsd._116.pgu_importrequest package.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: ru.mirono.gisgmp.xsd._116.pgu_importrequest
     */
    public ObjectFactory() {
    }

    public ImportRequestType createImportRequestType() {
        return new ImportRequestType();
    }

    public ImportRequestType.Package createImportRequestTypePackage() {
        return new ImportRequestType.Package();
    }

    public ImportRequestType.Package.Document createImportRequestTypePackageDocument() {
        return new ImportRequestType.Package.Document();
    }

}
