package ru.dravevel.cryptoservice._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Both elements are required and appear in the order base64Data, key.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "base64Data",
    "key"
})
@XmlRootElement(name = "createSmevHeaderSecurityWithKeyRequest")
public class CreateSmevHeaderSecurityWithKeyRequest {

    // Bytes are base64-encoded on the wire; the setter keeps the caller's array as is.
    @XmlElement(required = true)
    protected byte[] base64Data;
    // key is mandatory in the schema, unlike certId in the certificate variant; null is not
    // rejected by the setter.
    @XmlElement(required = true)
    protected String key;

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
     * Gets the value of the key property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKey() {
        return key;
    }

    /**
     * Sets the value of the key property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKey(String value) {
        this.key = value;
    }

}
