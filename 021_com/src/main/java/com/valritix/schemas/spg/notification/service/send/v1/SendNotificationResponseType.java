package com.valritix.schemas.spg.notification.service.send.v1;

import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.HeaderResponseType;
import com.valritix.schemas.spg.service.common.v1.ResultResponseType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.w3._2000._09.xmldsig.SignatureType;

/**
 * <p>Java class for SendNotificationResponseType 
 * complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected
 *  content contained within this class.
 * <pre>
 * <complexType name="SendNotificationResponseType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="responseHeader" type="{http://schemas.valritix.com/spg/service/common/v1}HeaderResponseType"/>
 *         <element name="requestHeader" type="{http://schemas.valritix.com/spg/service/common/v1}HeaderRequestType" minOccurs="0"/>
 *         <element name="responseResult" type="{http://schemas.valritix.com/spg/service/common/v1}ResultResponseType"/>
 *         <element ref="{http://www.w3.org/2000/09/xmldsig#}Signature" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SendNotificationResponseType", propOrder = {
    "responseHeader",
    "requestHeader",
    "responseResult",
    "signature"
})
public class SendNotificationResponseType {

    // The propOrder above fixes the wire order: responseHeader, requestHeader, responseResult,
    // Signature. This element is mandatory in the schema, but this class never checks it.
    @XmlElement(required = true)
    protected HeaderResponseType responseHeader;
    // This optional header may be null on a received response. Without @XmlElement it binds under
    // the field name.
    protected HeaderRequestType requestHeader;
    // This element is mandatory in the schema. An unmarshaller has no schema validation unless one
    // is set, so a response missing it arrives with null here.
    @XmlElement(required = true)
    protected ResultResponseType responseResult;
    // This optional signature uses the XML-DSig namespace and a capitalised element name. Null
    // means an unsigned response.
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected SignatureType signature;

    /**
     * Gets the value of the responseHeader property.
     *
     * @return
     *     possible object is
     * {@link HeaderResponseType }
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
     * {@link HeaderResponseType }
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
     * {@link HeaderRequestType }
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
     * {@link HeaderRequestType }
     *     
     */
    public void setRequestHeader(HeaderRequestType value) {
        this.requestHeader = value;
    }

    /**
     * Gets the value of the responseResult property.
     *
     * @return
     *     possible object is
     * {@link ResultResponseType }
     *     
     */
    public ResultResponseType getResponseResult() {
        return responseResult;
    }

    /**
     * Sets the value of the responseResult property.
     *
     * @param value
     *     allowed object is
     * {@link ResultResponseType }
     *     
     */
    public void setResponseResult(ResultResponseType value) {
        this.responseResult = value;
    }

    /**
     * Gets the value of the signature property.
     *
     * @return
     *     possible object is
     * {@link SignatureType }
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
     * {@link SignatureType }
     *     
     */
    public void setSignature(SignatureType value) {
        this.signature = value;
    }

}
