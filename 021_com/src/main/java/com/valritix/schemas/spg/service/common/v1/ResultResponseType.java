package com.valritix.schemas.spg.service.common.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ResultResponseType complex type.
 *
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * <complexType name="ResultResponseType">
 * <sequence>
 * <element name="resultCode" type="{http://www.w3.org/2001/XMLSchema}string"/>
 * <element name="resultText" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * </sequence>
 * </complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResultResponseType", propOrder = {
        "resultCode",
        "resultText"
})
public class ResultResponseType {

    // A free string with no fixed list of codes in this type, so callers interpret it. It is
    // required, but null is not checked here.
    @XmlElement(required = true)
    protected String resultCode;
    // Optional: null omits the element, while an empty string writes an empty element.
    protected String resultText;

    /**
     * Gets the value of the resultCode property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getResultCode() {
        return resultCode;
    }

    /**
     * Sets the value of the resultCode property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setResultCode(String value) {
        // Stored without trimming or checks.
        this.resultCode = value;
    }

    /**
     * Gets the value of the resultText property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getResultText() {
        return resultText;
    }

    /**
     * Sets the value of the resultText property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setResultText(String value) {
        this.resultText = value;
    }

}
