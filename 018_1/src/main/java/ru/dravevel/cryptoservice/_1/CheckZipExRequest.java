package ru.dravevel.cryptoservice._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Four required elements, written in the order base64Data, signatureType, fileSuffix, suffixType.
 * The service reads them by position in that sequence, so propOrder must stay in step with the
 * schema.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "base64Data",
    "signatureType",
    "fileSuffix",
    "suffixType"
})
@XmlRootElement(name = "checkZipExRequest")
public class CheckZipExRequest {

    // Raw bytes that are base64-encoded on marshalling. The setter keeps the caller's array
    // reference, so changes made before the call is sent are included.
    @XmlElement(required = true)
    protected byte[] base64Data;
    // signatureType, fileSuffix and suffixType are free strings here. No set of allowed values is
    // enforced on this side, so an unknown value is only rejected, if at all, by the service.
    @XmlElement(required = true)
    protected String signatureType;
    @XmlElement(required = true)
    protected String fileSuffix;
    @XmlElement(required = true)
    protected String suffixType;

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
     * Gets the value of the signatureType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSignatureType() {
        return signatureType;
    }

    /**
     * Sets the value of the signatureType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSignatureType(String value) {
        this.signatureType = value;
    }

    /**
     * Gets the value of the fileSuffix property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFileSuffix() {
        return fileSuffix;
    }

    /**
     * Sets the value of the fileSuffix property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFileSuffix(String value) {
        this.fileSuffix = value;
    }

    /**
     * Gets the value of the suffixType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSuffixType() {
        return suffixType;
    }

    /**
     * Sets the value of the suffixType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSuffixType(String value) {
        this.suffixType = value;
    }

}
