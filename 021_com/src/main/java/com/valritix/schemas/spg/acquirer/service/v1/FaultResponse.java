/*
 * Checked exception that JAX-WS maps to a SOAP fault. The fault's detail is the FaultType returned
 * by getFaultInfo, written as element fault in the common namespace.
 */
package com.valritix.schemas.spg.acquirer.service.v1;

import javax.xml.ws.WebFault;

import com.valritix.schemas.spg.service.common.v1.FaultType;

/**
 * Fault of the acquirer service operations; the detail is the common fault element.
 */
@WebFault(name = "fault", targetNamespace = "http://schemas.valritix.com/spg/service/common/v1")
public class FaultResponse extends Exception {

    /**
     * Set once by a constructor; null is not rejected.
     */
    private FaultType fault;

    public FaultResponse(String message, FaultType fault) {
        super(message);
        this.fault = fault;
    }

    public FaultResponse(String message, FaultType fault, Throwable cause) {
        super(message, cause);
        this.fault = fault;
    }

    public FaultType getFaultInfo() {
        return this.fault;
    }
}
