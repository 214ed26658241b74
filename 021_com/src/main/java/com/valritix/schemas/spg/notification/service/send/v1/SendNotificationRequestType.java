package com.valritix.schemas.spg.notification.service.send.v1;

import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.NotificationInformationType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.w3._2000._09.xmldsig.SignatureType;

/**
 * <p>Java class for SendNotificationRequestType 
 * complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected
 *  content contained within this class.
 * <pre>
 * <complexType name="SendNotificationRequestType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="requestHeader" type="{http://schemas.valritix.com/spg/service/common/v1}HeaderRequestType"/>
 *         <element name="notificationInfo" type="{http://schemas.valritix.com/spg/service/common/v1}NotificationInformationType"/>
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
@XmlType(name = "SendNotificationRequestType", propOrder = {
    "requestHeader",
    "notificationInfo",
    "signature"
})
public class SendNotificationRequestType {

    // The propOrder above fixes the wire order: requestHeader, notificationInfo, Signature. A
    // renamed field must be renamed there too. required = true only marks the element mandatory in
    // the schema, and nothing in this class checks for null.
    @XmlElement(required = true)
    protected HeaderRequestType requestHeader;
    // This element is mandatory in the schema, but nothing here enforces it. The setter accepts
    // null.
    @XmlElement(required = true)
    protected NotificationInformationType notificationInfo;
    // This element belongs to the XML-DSig namespace, not this package's namespace, and its name
    // starts with a capital S. It is optional, and null means an unsigned request.
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected SignatureType signature;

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
     * Gets the value of the notificationInfo property.
     *
     * @return
     *     possible object is
     * {@link NotificationInformationType }
     *     
     */
    public NotificationInformationType getNotificationInfo() {
        return notificationInfo;
    }

    /**
     * Sets the value of the notificationInfo property.
     *
     * @param value
     *     allowed object is
     * {@link NotificationInformationType }
     *     
     */
    public void setNotificationInfo(NotificationInformationType value) {
        this.notificationInfo = value;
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
