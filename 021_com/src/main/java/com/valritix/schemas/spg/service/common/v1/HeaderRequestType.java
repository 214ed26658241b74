package com.valritix.schemas.spg.service.common.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for HeaderRequestType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="HeaderRequestType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="createDateTime" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="sender" type="{http://schemas.valritix.com/spg/service/common/v1}SystemType"/>
 *         &lt;element name="recipient" type="{http://schemas.valritix.com/spg/service/common/v1}SystemType"/>
 *         &lt;element name="initiator" type="{http://schemas.valritix.com/spg/service/common/v1}SystemType" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="requestUUID" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HeaderRequestType", propOrder = {
    "createDateTime",
    "sender",
    "recipient",
    "initiator"
})
public class HeaderRequestType {

    // The propOrder above fixes the order createDateTime, sender, recipient, initiator.
    // requestUUID is an attribute, so it is outside that list. The timestamp keeps whatever
    // timezone it was given, including none.
    @XmlElement(required = true)
    protected XMLGregorianCalendar createDateTime;
    // sender and recipient share SystemType. Both are mandatory in the schema, but neither is
    // checked here.
    @XmlElement(required = true)
    protected SystemType sender;
    @XmlElement(required = true)
    protected SystemType recipient;
    // This is the only optional element of the request header, and null omits it.
    protected SystemType initiator;
    // This attribute is required by the schema. It is a plain string, so nothing checks that it
    // has UUID format.
    @XmlAttribute(name = "requestUUID", required = true)
    protected String requestUUID;

    /**
     * Gets the value of the createDateTime property.
     *
     * @return
     *     possible object is
     * {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getCreateDateTime() {
        return createDateTime;
    }

    /**
     * Sets the value of the createDateTime property.
     *
     * @param value
     *     allowed object is
     * {@link XMLGregorianCalendar }
     *     
     */
    public void setCreateDateTime(XMLGregorianCalendar value) {
        this.createDateTime = value;
    }

    /**
     * Gets the value of the sender property.
     *
     * @return
     *     possible object is
     * {@link SystemType }
     *     
     */
    public SystemType getSender() {
        return sender;
    }

    /**
     * Sets the value of the sender property.
     *
     * @param value
     *     allowed object is
     * {@link SystemType }
     *     
     */
    public void setSender(SystemType value) {
        this.sender = value;
    }

    /**
     * Gets the value of the recipient property.
     *
     * @return
     *     possible object is
     * {@link SystemType }
     *     
     */
    public SystemType getRecipient() {
        return recipient;
    }

    /**
     * Sets the value of the recipient property.
     *
     * @param value
     *     allowed object is
     * {@link SystemType }
     *     
     */
    public void setRecipient(SystemType value) {
        this.recipient = value;
    }

    /**
     * Gets the value of the initiator property.
     *
     * @return
     *     possible object is
     * {@link SystemType }
     *     
     */
    public SystemType getInitiator() {
        return initiator;
    }

    /**
     * Sets the value of the initiator property.
     *
     * @param value
     *     allowed object is
     * {@link SystemType }
     *     
     */
    public void setInitiator(SystemType value) {
        this.initiator = value;
    }

    /**
     * Gets the value of the requestUUID property.
     *
     * @return
     *     possible object is
     * {@link String }
     *     
     */
    public String getRequestUUID() {
        return requestUUID;
    }

    /**
     * Sets the value of the requestUUID property.
     *
     * @param value
     *     allowed object is
     * {@link String }
     *     
     */
    public void setRequestUUID(String value) {
        this.requestUUID = value;
    }

}
