package com.valritix.schemas.report.service.common.v1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.valritix.schemas.report.service.common.v1 package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private static final QName _Fault_QNAME = new QName("http://schemas.valritix.com/report/service/common/v1", "fault");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes
     * for package: com.valritix.schemas.report.service.common.v1
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link FaultType }
     * 
     */
    public FaultType createFaultType() {
        return new FaultType();
    }

    /**
     * Create an instance of {@link InitiatorType }
     * 
     */
    public InitiatorType createInitiatorType() {
        return new InitiatorType();
    }

    /**
     * Create an instance of {@link HeaderType }
     * 
     */
    public HeaderType createHeaderType() {
        return new HeaderType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FaultType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.valritix.com/report/service/common/v1", name = "fault")
    public JAXBElement<FaultType> createFault(FaultType value) {
        // Wraps a fault as the top-level element "fault" (also FaultType's @XmlRootElement, which
        // CXF needs for a fault raised before any operation is known). A null scope marks it as a
        // global element.
        return new JAXBElement<FaultType>(_Fault_QNAME, FaultType.class, null, value);
    }

}
