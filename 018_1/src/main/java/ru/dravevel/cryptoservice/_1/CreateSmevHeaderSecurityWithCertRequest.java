package ru.dravevel.cryptoservice._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * base64Data is written before certId. Only base64Data is required, so the request stays valid
 * without certId.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "base64Data",
    "certId"
})
@XmlRootElement(name = "createSmevHeaderSecurityWithCertRequest")
public class CreateSmevHeaderSecurityWithCertRequest {

    // Raw bytes are encoded as base64 during marshalling. The array reference is stored, not
    // copied.
    @XmlElement(required = true)
    protected byte[] base64Data;
    // Optional: when null, the element is left out of the request entirely.
    protected String certId;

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
     * Gets the value of the certId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCertId() {
        return certId;
    }

    /**
     * Sets the value of the certId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCertId(String value) {
        this.certId = value;
    }

}
