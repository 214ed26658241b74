/*
 * Binds the signXmlTagRequest root element, which has the same layout as SignXmlTagExRequest minus
 * signatureType: the payload bytes and XPath are required, and the encoding and certificate id are
 * optional.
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
    "encodingString",
    "certId"
})
@XmlRootElement(name = "signXmlTagRequest")
public class SignXmlTagRequest {

    @XmlElement(required = true)
    protected byte[] base64Data;
    @XmlElement(required = true)
    protected String xpathString;
    protected String encodingString;
    protected String certId;

    
    // Returns the stored array itself, not a copy, holding the raw bytes that JAXB decoded from
    // base64 text.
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

    
    public String getEncodingString() {
        return encodingString;
    }

    
    public void setEncodingString(String value) {
        this.encodingString = value;
    }

    
    public String getCertId() {
        return certId;
    }

    
    // Passing null drops certId from the marshalled XML, since the element is optional.
    public void setCertId(String value) {
        this.certId = value;
    }

}
