package com.valritix.schemas.spg.service.common.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for PaymentAcquirerStatusType complex type.
 *
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * <complexType name="PaymentAcquirerStatusType">
 * <sequence>
 * <element name="date" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 * <element name="status" type="PaymentAcquirerStatusCode"/>
 * <element name="reason" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * </sequence>
 * </complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentAcquirerStatusType", propOrder = {
        "date",
        "status",
        "reason"
})
public class PaymentAcquirerStatusType {

    // Fields are bound directly (FIELD access), and their names must match the propOrder entries,
    // or creating the JAXB context fails.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar date;
    // required only shapes the schema; a null status is not rejected here and is simply left out
    // on output unless the marshaller validates against a schema.
    @XmlElement(required = true)
    protected PaymentAcquirerStatusCode status;
    // Optional: a null reason produces no element at all.
    protected String reason;

    /**
     * Gets the value of the date property.
     *
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDate() {
        return date;
    }

    /**
     * Sets the value of the date property.
     *
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public void setDate(XMLGregorianCalendar value) {
        // Stored as given; only the fields set on the calendar are written in the dateTime text.
        this.date = value;
    }

    /**
     * Gets the value of the status property.
     *
     * @return
     *     possible object is
     *     {@link PaymentAcquirerStatusCode }
     *
     */
    public PaymentAcquirerStatusCode getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     *
     * @param value
     *     allowed object is
     *     {@link PaymentAcquirerStatusCode }
     *
     */
    public void setStatus(PaymentAcquirerStatusCode value) {
        this.status = value;
    }

    /**
     * Gets the value of the reason property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getReason() {
        return reason;
    }

    /**
     * Sets the value of the reason property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setReason(String value) {
        this.reason = value;
    }

}
