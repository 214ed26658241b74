package ru.dravevel.cryptoservice._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * All three elements are required and go on the wire in the order base64Data, signaturePath,
 * rootPath. Changing propOrder changes the request layout the service receives.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "base64Data",
    "signaturePath",
    "rootPath"
})
@XmlRootElement(name = "checkXmlTagExRequest")
public class CheckXmlTagExRequest {

    // byte[] maps to base64Binary, so encoding happens during marshalling and callers pass raw
    // bytes. The setter stores the array reference as is, so later changes to it show in the
    // request.
    @XmlElement(required = true)
    protected byte[] base64Data;
    // signaturePath and rootPath are plain strings; no format is checked on this side.
    @XmlElement(required = true)
    protected String signaturePath;
    @XmlElement(required = true)
    protected String rootPath;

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
     * Gets the value of the signaturePath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSignaturePath() {
        return signaturePath;
    }

    /**
     * Sets the value of the signaturePath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSignaturePath(String value) {
        this.signaturePath = value;
    }

    /**
     * Gets the value of the rootPath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRootPath() {
        return rootPath;
    }

    /**
     * Sets the value of the rootPath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRootPath(String value) {
        this.rootPath = value;
    }

}
