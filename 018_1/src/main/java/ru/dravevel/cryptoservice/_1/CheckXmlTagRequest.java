package ru.dravevel.cryptoservice._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Both elements are required, and base64Data is written before xpathString.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "base64Data",
    "xpathString"
})
@XmlRootElement(name = "checkXmlTagRequest")
public class CheckXmlTagRequest {

    // Raw bytes, base64-encoded only when marshalled. The array reference is kept, not copied, so
    // the caller must not change it before the call.
    @XmlElement(required = true)
    protected byte[] base64Data;
    // The expression string is passed through without parsing or validation here.
    @XmlElement(required = true)
    protected String xpathString;

    /**
     * Gets the value of the base64Data property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getBase64Data() {
        return base64Data;
    }

    /**
     * Sets the value of the base64Data property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setBase64Data(byte[] value) {
        this.base64Data = value;
    }

    /**
     * Gets the value of the xpathString property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getXpathString() {
        return xpathString;
    }

    /**
     * Sets the value of the xpathString property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setXpathString(String value) {
        this.xpathString = value;
    }
 
}
