package com.valritix.schemas.spg.service.common.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for PaymentStatusType complex type.
 *
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * <complexType name="PaymentStatusType">
 * <sequence>
 * <element name="date" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 * <element name="status" type="PaymentStatusCode"/>
 * <element name="reason" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * </sequence>
 * </complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentStatusType", propOrder = {
    "date",
    "status",
    "reason"
})
public class PaymentStatusType {

    // date and status must stay non-null for output that meets the schema; JAXB does not enforce
    // required when marshalling without a schema.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar date;
    // Typed as PaymentStatusCode, so REGS and POST are allowed here, unlike in
    // PaymentAcquirerStatusType.
    @XmlElement(required = true)
    protected PaymentStatusCode status;
    // The propOrder sequence date, status, reason is the element order the schema demands;
    // reordering it changes the output.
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
        // No copy is taken, so later changes to the passed calendar show up in the output.
        this.date = value;
    }

    /**
     * Gets the value of the status property.
     *
     * @return
     *     possible object is
     *     {@link PaymentStatusCode }
     *
     */
    public PaymentStatusCode getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     *
     * @param value
     *     allowed object is
     *     {@link PaymentStatusCode }
     *
     */
    public void setStatus(PaymentStatusCode value) {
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
