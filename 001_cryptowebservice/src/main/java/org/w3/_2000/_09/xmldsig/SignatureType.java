/*
 * JAXB binding of an XML Signature element that holds SignedInfo and then SignatureValue;
 * ObjectFactory wraps it as the Signature root.
 */
package org.w3._2000._09.xmldsig;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * &lt;Signature>: SignedInfo and SignatureValue. KeyInfo and Object, which no caller reads, are
 * skipped on unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SignatureType", propOrder = {
    "signedInfo",
    "signatureValue"
})
public class SignatureType {

    // Null on a new instance until it is set or unmarshalled; the setters do not enforce required.
    @XmlElement(name = "SignedInfo", required = true)
    protected SignedInfoType signedInfo;
    // The signature bytes sit one level down, in SignatureValueType's value.
    @XmlElement(name = "SignatureValue", required = true)
    protected SignatureValueType signatureValue;

    public SignedInfoType getSignedInfo() {
        return signedInfo;
    }

    public void setSignedInfo(SignedInfoType value) {
        this.signedInfo = value;
    }

    public SignatureValueType getSignatureValue() {
        return signatureValue;
    }

    public void setSignatureValue(SignatureValueType value) {
        this.signatureValue = value;
    }

}
