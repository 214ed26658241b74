/*
 * Answer to a commission registration: a required response header and result, plus an optional
 * request header and signature, written in propOrder order straight from the fields. It has no
 * field for the commission itself, so the outcome is read from responseResult alone.
 */
package com.valritix.schemas.spg.merchant.service.register.commission.v1;

import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.HeaderResponseType;
import com.valritix.schemas.spg.service.common.v1.ResultResponseType;
import org.w3._2000._09.xmldsig.SignatureType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RegisterCommissionResponseType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegisterCommissionResponseType", propOrder = {
    "responseHeader",
    "requestHeader",
    "responseResult",
    "signature"
})
public class RegisterCommissionResponseType {

    @XmlElement(required = true)
    protected HeaderResponseType responseHeader;
    // No required flag: may be null, and the element is then absent.
    protected HeaderRequestType requestHeader;
    // The same ResultResponseType that the status response carries under the same name,
    // responseResult.
    @XmlElement(required = true)
    protected ResultResponseType responseResult;
    // Optional; the xmldsig namespace and capital name make it a ds:Signature element, placed last
    // in the sequence.
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected SignatureType signature;

    public HeaderResponseType getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(HeaderResponseType value) {
        this.responseHeader = value;
    }

    public HeaderRequestType getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(HeaderRequestType value) {
        this.requestHeader = value;
    }

    public ResultResponseType getResponseResult() {
        return responseResult;
    }

    public void setResponseResult(ResultResponseType value) {
        this.responseResult = value;
    }

    public SignatureType getSignature() {
        return signature;
    }

    public void setSignature(SignatureType value) {
        this.signature = value;
    }

}
