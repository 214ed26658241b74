package com.valritix.schemas.report.service.types.v1;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for ParameterValueType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ParameterValueType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="dateValue" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="numberValue" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="stringValue" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="booleanValue" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="intervalDateValue" type="IntervalDateType" minOccurs="0"/>
 *         &lt;element name="intervalNumberValue" type="IntervalNumberType" minOccurs="0"/>
 *         &lt;element name="arrayStringValue" type="ArraySrtingType" minOccurs="0"/>
 *         &lt;element name="arrayNumberValue" type="ArrayNumberType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ParameterValueType", propOrder = { "dateValue", "numberValue", "stringValue", "booleanValue", "intervalDateValue", "intervalNumberValue", "arrayStringValue", "arrayNumberValue" })
public class ParameterValueType {

    // All eight values are optional, and nothing here limits them to one. Every non-null field is
    // written, in propOrder order, so code reading a parameter cannot assume exactly one value is
    // set. The field has no @XmlSchemaType, so the text written follows the fields the calendar
    // has set. Leave the time fields undefined to get a plain date.
    protected XMLGregorianCalendar dateValue;
    // BigDecimal keeps the decimal exact, with no double rounding.
    protected BigDecimal numberValue;
    protected String stringValue;
    // Kept as Boolean so an absent value stays null instead of false.
    protected Boolean booleanValue;
    protected IntervalDateType intervalDateValue;
    protected IntervalNumberType intervalNumberValue;
    // The element name comes from this field name, arrayStringValue, not from its type.
    protected ArraySrtingType arrayStringValue;
    // Null writes nothing; a set but empty ArrayNumberType writes an element with no number
    // children.
    protected ArrayNumberType arrayNumberValue;

    /**
     * Gets the value of the dateValue property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDateValue() {
        return dateValue;
    }

    /**
     * Sets the value of the dateValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDateValue(XMLGregorianCalendar value) {
        this.dateValue = value;
    }

    /**
     * Gets the value of the numberValue property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getNumberValue() {
        return numberValue;
    }

    /**
     * Sets the value of the numberValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setNumberValue(BigDecimal value) {
        this.numberValue = value;
    }

    /**
     * Gets the value of the stringValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStringValue() {
        return stringValue;
    }

    /**
     * Sets the value of the stringValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStringValue(String value) {
        this.stringValue = value;
    }

    /**
     * Gets the value of the booleanValue property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isBooleanValue() {
        // Returns null when no boolean was given, so unboxing it directly throws
        // NullPointerException.
        return booleanValue;
    }

    /**
     * Sets the value of the booleanValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setBooleanValue(Boolean value) {
        this.booleanValue = value;
    }

    /**
     * Gets the value of the intervalDateValue property.
     * 
     * @return
     *     possible object is
     *     {@link IntervalDateType }
     *     
     */
    public IntervalDateType getIntervalDateValue() {
        return intervalDateValue;
    }

    /**
     * Sets the value of the intervalDateValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link IntervalDateType }
     *     
     */
    public void setIntervalDateValue(IntervalDateType value) {
        this.intervalDateValue = value;
    }

    /**
     * Gets the value of the intervalNumberValue property.
     * 
     * @return
     *     possible object is
     *     {@link IntervalNumberType }
     *     
     */
    public IntervalNumberType getIntervalNumberValue() {
        return intervalNumberValue;
    }

    /**
     * Sets the value of the intervalNumberValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link IntervalNumberType }
     *     
     */
    public void setIntervalNumberValue(IntervalNumberType value) {
        this.intervalNumberValue = value;
    }

    /**
     * Gets the value of the arrayStringValue property.
     * 
     * @return
     *     possible object is
     *     {@link ArraySrtingType }
     *     
     */
    public ArraySrtingType getArrayStringValue() {
        return arrayStringValue;
    }

    /**
     * Sets the value of the arrayStringValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArraySrtingType }
     *     
     */
    public void setArrayStringValue(ArraySrtingType value) {
        this.arrayStringValue = value;
    }

    /**
     * Gets the value of the arrayNumberValue property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayNumberType }
     *     
     */
    public ArrayNumberType getArrayNumberValue() {
        return arrayNumberValue;
    }

    /**
     * Sets the value of the arrayNumberValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayNumberType }
     *     
     */
    public void setArrayNumberValue(ArrayNumberType value) {
        this.arrayNumberValue = value;
    }

}
