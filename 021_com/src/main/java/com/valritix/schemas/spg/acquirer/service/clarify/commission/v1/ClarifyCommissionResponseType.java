package com.valritix.schemas.spg.acquirer.service.clarify.commission.v1;

import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.HeaderResponseType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.w3._2000._09.xmldsig.SignatureType;

/**
 * <p>Java class for ClarifyCommissionResponseType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClarifyCommissionResponseType", propOrder = {
    "responseHeader",
    "requestHeader",
    "clarifyCommissionResult",
    "signature"
})
public class ClarifyCommissionResponseType {

    // On the wire the order is response header, request header, result, signature, as set by
    // propOrder. required=true is not enforced by JAXB itself unless a schema is set for
    // validation, so this can still be null after unmarshalling.
    @XmlElement(required = true)
    protected HeaderResponseType responseHeader;
    // Optional, with no required flag, so callers must allow null here even when the response is
    // valid against the schema.
    protected HeaderRequestType requestHeader;
    // Required in the schema, but as with the header, null is possible when no validation runs.
    @XmlElement(required = true)
    protected ClarifyCommissionResultType clarifyCommissionResult;
    // Optional XML-DSig element in its own namespace, with a capitalised name. A null field means
    // no Signature element is written.
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected SignatureType signature;

    /**
     * Gets the value of the responseHeader property.
     * 
     * @return
     *     possible object is
     *     {@link HeaderResponseType }
     *     
     */
    public HeaderResponseType getResponseHeader() {
        return responseHeader;
    }

    /**
     * Sets the value of the responseHeader property.
     * 
     * @param value
     *     allowed object is
     *     {@link HeaderResponseType }
     *     
     */
    public void setResponseHeader(HeaderResponseType value) {
        this.responseHeader = value;
    }

    /**
     * Gets the value of the requestHeader property.
     * 
     * @return
     *     possible object is
     *     {@link HeaderRequestType }
     *     
     */
    public HeaderRequestType getRequestHeader() {
        return requestHeader;
    }

    /**
     * Sets the value of the requestHeader property.
     * 
     * @param value
     *     allowed object is
     *     {@link HeaderRequestType }
     *     
     */
    public void setRequestHeader(HeaderRequestType value) {
        this.requestHeader = value;
    }

    /**
     * Gets the value of the clarifyCommissionResult property.
     * 
     * @return
     *     possible object is
     *     {@link ClarifyCommissionResultType }
     *     
     */
    public ClarifyCommissionResultType getClarifyCommissionResult() {
        return clarifyCommissionResult;
    }

    /**
     * Sets the value of the clarifyCommissionResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link ClarifyCommissionResultType }
     *     
     */
    public void setClarifyCommissionResult(ClarifyCommissionResultType value) {
        this.clarifyCommissionResult = value;
    }

    /**
     * Gets the value of the signature property.
     * 
     * @return
     *     possible object is
     *     {@link SignatureType }
     *     
     */
    public SignatureType getSignature() {
        return signature;
    }

    /**
     * Sets the value of the signature property.
     * 
     * @param value
     *     allowed object is
     *     {@link SignatureType }
     *     
     */
    public void setSignature(SignatureType value) {
        this.signature = value;
    }

}
