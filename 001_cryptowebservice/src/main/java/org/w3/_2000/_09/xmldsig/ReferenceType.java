/*
 * JAXB binding of one XML Signature Reference: optional Transforms, then the required DigestMethod
 * and DigestValue, marshalled in the propOrder sequence.
 */
package org.w3._2000._09.xmldsig;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * &lt;Reference>: the transforms, digest method and value of one signed object.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferenceType", propOrder = {
    "transforms",
    "digestMethod",
    "digestValue"
})
public class ReferenceType {

    // Optional: a null value leaves the Transforms element out.
    @XmlElement(name = "Transforms")
    protected TransformsType transforms;
    @XmlElement(name = "DigestMethod", required = true)
    protected DigestMethodType digestMethod;
    // byte[] maps to base64Binary, so the digest is held decoded here and base64-encoded on
    // output.
    @XmlElement(name = "DigestValue", required = true)
    protected byte[] digestValue;

    public TransformsType getTransforms() {
        return transforms;
    }

    public void setTransforms(TransformsType value) {
        this.transforms = value;
    }

    public DigestMethodType getDigestMethod() {
        return digestMethod;
    }

    public void setDigestMethod(DigestMethodType value) {
        this.digestMethod = value;
    }

    // Returns the stored array itself, so changes to it change this reference's digest.
    public byte[] getDigestValue() {
        return digestValue;
    }

    public void setDigestValue(byte[] value) {
        this.digestValue = value;
    }

}
