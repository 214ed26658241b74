/*
 * JAXB registry of the XML Signature bindings: it creates each bound type and wraps a
 * SignatureType as the root Signature element, which is what lets JAXB marshal a signature on its
 * own.
 */
package org.w3._2000._09.xmldsig;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Qualified name of the Signature root element; it must match the namespace and local name in
     * the declaration below.
     */
    private final static QName _Signature_QNAME = new QName("http://www.w3.org/2000/09/xmldsig#", "Signature");

    /**
     * JAXB creates the registry by reflection, so this public no-argument constructor has to stay.
     */
    public ObjectFactory() {
    }

    public SignatureType createSignatureType() {
        return new SignatureType();
    }

    public SignedInfoType createSignedInfoType() {
        return new SignedInfoType();
    }

    public CanonicalizationMethodType createCanonicalizationMethodType() {
        return new CanonicalizationMethodType();
    }

    public SignatureMethodType createSignatureMethodType() {
        return new SignatureMethodType();
    }

    public DigestMethodType createDigestMethodType() {
        return new DigestMethodType();
    }

    public ReferenceType createReferenceType() {
        return new ReferenceType();
    }

    public SignatureValueType createSignatureValueType() {
        return new SignatureValueType();
    }

    /**
     * SignatureType carries no root-element annotation, so marshalling a signature as a standalone
     * element goes through this wrapper; a null scope makes the declaration global.
     */
    @XmlElementDecl(namespace = "http://www.w3.org/2000/09/xmldsig#", name = "Signature")
    public JAXBElement<SignatureType> createSignature(SignatureType value) {
        return new JAXBElement<SignatureType>(_Signature_QNAME, SignatureType.class, null, value);
    }

}
