package com.valritix.schemas.report.service.types.v1;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for IntervalNumberType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="IntervalNumberType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="numberFrom" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         &lt;element name="numberTo" type="{http://www.w3.org/2001/XMLSchema}decimal" default="99999999999999999999999"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IntervalNumberType", propOrder = { "numberFrom", "numberTo" })
public class IntervalNumberType {

    // Required by the schema but not checked; the setter accepts null.
    @XmlElement(required = true)
    protected BigDecimal numberFrom;
    // The 23-digit default is larger than Long.MAX_VALUE, which has 19 digits, so only BigDecimal
    // holds it exactly. It applies only when an empty numberTo element is unmarshalled; a new
    // instance holds null.
    @XmlElement(defaultValue = "99999999999999999999999")
    protected BigDecimal numberTo;

    /**
     * Gets the value of the numberFrom property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getNumberFrom() {
        return numberFrom;
    }

    /**
     * Sets the value of the numberFrom property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setNumberFrom(BigDecimal value) {
        this.numberFrom = value;
    }

    /**
     * Gets the value of the numberTo property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getNumberTo() {
        return numberTo;
    }

    /**
     * Sets the value of the numberTo property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setNumberTo(BigDecimal value) {
        this.numberTo = value;
    }

}
