/*
 * JAXB binding of the commission request: a required request header, then an optional XML digital
 * signature, marshalled in that order. Accessors only get and set the fields, with no checks.
 */
package com.valritix.schemas.spg.acquirer.service.receive.commission.v1;

import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import org.w3._2000._09.xmldsig.SignatureType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ReceiveCommissionRequestType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReceiveCommissionRequestType", propOrder = {
    "requestHeader",
    "signature"
})
public class ReceiveCommissionRequestType {

    // Marked required, so the bound schema demands this element.
    @XmlElement(required = true)
    protected HeaderRequestType requestHeader;
    // Bound to the Signature element of the xmldsig namespace rather than this type's own
    // namespace.
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected SignatureType signature;

    public HeaderRequestType getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(HeaderRequestType value) {
        this.requestHeader = value;
    }

    public SignatureType getSignature() {
        return signature;
    }

    public void setSignature(SignatureType value) {
        this.signature = value;
    }

}
