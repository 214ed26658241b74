/*
 * Binds the signXmlTagExRequest root element to five fields that JAXB reads and writes directly:
 * the payload bytes, an XPath string, a signature type, and optional encoding and certificate-id
 * strings.
 */
package ru.dravevel.cryptoservice._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "base64Data",
    "xpathString",
    "signatureType",
    "encodingString",
    "certId"
})
@XmlRootElement(name = "signXmlTagExRequest")
public class SignXmlTagExRequest {

    // required = true only shapes the generated schema. Without a schema set on the unmarshaller,
    // a missing element just leaves the field null.
    @XmlElement(required = true)
    protected byte[] base64Data;
    @XmlElement(required = true)
    protected String xpathString;
    @XmlElement(required = true)
    protected String signatureType;
    // Unannotated fields are still mapped because access is FIELD. They are optional, and a null
    // value is omitted when marshalling.
    protected String encodingString;
    protected String certId;

    
    public byte[] getBase64Data() {
        return base64Data;
    }

    
    public void setBase64Data(byte[] value) {
        this.base64Data = value;
    }

    
    public String getXpathString() {
        return xpathString;
    }

    
    public void setXpathString(String value) {
        this.xpathString = value;
    }

    
    public String getSignatureType() {
        return signatureType;
    }

    
    public void setSignatureType(String value) {
        this.signatureType = value;
    }

    
    public String getEncodingString() {
        return encodingString;
    }

    
    public void setEncodingString(String value) {
        this.encodingString = value;
    }

    
    public String getCertId() {
        return certId;
    }

    
    public void setCertId(String value) {
        this.certId = value;
    }

}
