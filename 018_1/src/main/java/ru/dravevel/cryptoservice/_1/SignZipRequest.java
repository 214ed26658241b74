/*
 * Binds the signZipRequest root element to the required payload bytes and an optional certificate
 * id, which JAXB reads and writes directly in propOrder order.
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
    "certId"
})
@XmlRootElement(name = "signZipRequest")
public class SignZipRequest {

    @XmlElement(required = true)
    protected byte[] base64Data;
    protected String certId;

    
    public byte[] getBase64Data() {
        return base64Data;
    }

    
    // Stores the given array reference, which JAXB encodes as base64 text when marshalling.
    public void setBase64Data(byte[] value) {
        this.base64Data = value;
    }

    
    public String getCertId() {
        return certId;
    }

    
    public void setCertId(String value) {
        this.certId = value;
    }

}
