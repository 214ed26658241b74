package com.valritix.schemas.spg.service.common.v1;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for RatingInfoType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * <complexType name="RatingInfoType">
 * <sequence>
 * <element name="rating" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 * <element name="ratingDate" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 * </sequence>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RatingInfoType", propOrder = {
        "rating",
        "ratingDate"
})
public class RatingInfoType {

    // xs:decimal with no bounds: any sign, scale or precision passes through. BigDecimal is
    // written in plain form, so new BigDecimal("1E+2") becomes "100", and "4.50" keeps its
    // trailing zero.
    @XmlElement(required = true)
    protected BigDecimal rating;
    // Required like rating, but a null ratingDate is left out rather than rejected when no schema
    // validation is set.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar ratingDate;

    /**
     * Gets the value of the rating property.
     *
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *
     */
    public BigDecimal getRating() {
        return rating;
    }

    /**
     * Sets the value of the rating property.
     *
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *
     */
    public void setRating(BigDecimal value) {
        this.rating = value;
    }

    /**
     * Gets the value of the ratingDate property.
     *
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getRatingDate() {
        return ratingDate;
    }

    /**
     * Sets the value of the ratingDate property.
     *
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public void setRatingDate(XMLGregorianCalendar value) {
        this.ratingDate = value;
    }

}
