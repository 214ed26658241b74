/*
 * Binds the signZipExRequest root element to the payload bytes plus certificate id, signature
 * type, file suffix and suffix type strings, which are written in propOrder sequence.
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
    "certId",
    "signatureType",
    "fileSuffix",
    "suffixType"
})
@XmlRootElement(name = "signZipExRequest")
public class SignZipExRequest {

    @XmlElement(required = true)
    protected byte[] base64Data;
    // certId is the only optional element here and sits between two required ones, so a null
    // certId simply drops out of the sequence. signatureType, fileSuffix and suffixType are all
    // marked required.
    protected String certId;
    @XmlElement(required = true)
    protected String signatureType;
    @XmlElement(required = true)
    protected String fileSuffix;
    @XmlElement(required = true)
    protected String suffixType;

    
    public byte[] getBase64Data() {
        return base64Data;
    }

    
    public void setBase64Data(byte[] value) {
        this.base64Data = value;
    }

    
    public String getCertId() {
        return certId;
    }

    
    public void setCertId(String value) {
        this.certId = value;
    }

    
    public String getSignatureType() {
        return signatureType;
    }

    
    public void setSignatureType(String value) {
        this.signatureType = value;
    }

    
    public String getFileSuffix() {
        return fileSuffix;
    }

    
    public void setFileSuffix(String value) {
        this.fileSuffix = value;
    }

    
    public String getSuffixType() {
        return suffixType;
    }

    
    // Like the other required strings, this setter accepts null, and the required flag is not
    // checked when marshalling without a schema.
    public void setSuffixType(String value) {
        this.suffixType = value;
    }

}
