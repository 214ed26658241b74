package com.valritix.schemas.spg.merchant.service.register.commission.v1;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the com.valritix.schemas.spg.merchant.service.register.commission.v1 package.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.valritix.schemas.spg.merchant.service.register.commission.v1
     */
    public ObjectFactory() {
    }

    public RegisterCommissionRequestType createRegisterCommissionRequestType() {
        return new RegisterCommissionRequestType();
    }

    public RegisterCommissionResponseType createRegisterCommissionResponseType() {
        return new RegisterCommissionResponseType();
    }

}
