package com.valritix.schemas.report.service.common.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for HeaderType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="HeaderType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="createDateTime" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="sender" type="InitiatorType"/>
 *       &lt;/sequence>
 *       &lt;attribute name="headerUUID" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HeaderType", propOrder = { "createDateTime", "sender" })
public class HeaderType {

    // Both elements are required by the schema, but no setter checks for null. Element order
    // follows propOrder: createDateTime, then sender.
    @XmlElement(required = true)
    protected XMLGregorianCalendar createDateTime;
    @XmlElement(required = true)
    protected InitiatorType sender;
    // Bound as an attribute, so it is not listed in propOrder. required=true is not enforced here,
    // and a null value writes no attribute.
    @XmlAttribute(name = "headerUUID", required = true)
    protected String headerUUID;

    /**
     * Gets the value of the createDateTime property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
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
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setCreateDateTime(XMLGregorianCalendar value) {
        // Keeps the caller's calendar object, not a copy, so later changes to that object show up
        // in this header.
        this.createDateTime = value;
    }

    /**
     * Gets the value of the sender property.
     * 
     * @return
     *     possible object is
     *     {@link InitiatorType }
     *     
     */
    public InitiatorType getSender() {
        return sender;
    }

    /**
     * Sets the value of the sender property.
     * 
     * @param value
     *     allowed object is
     *     {@link InitiatorType }
     *     
     */
    public void setSender(InitiatorType value) {
        this.sender = value;
    }

    /**
     * Gets the value of the headerUUID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHeaderUUID() {
        return headerUUID;
    }

    /**
     * Sets the value of the headerUUID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHeaderUUID(String value) {
        this.headerUUID = value;
    }

}
