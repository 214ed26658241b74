package com.valritix.spg.stubs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureException;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Signing and checking shared by the crypto stand-ins (OTR and BSS): a real enveloped XML
 * signature (JDK XML-DSig, RSA-SHA256, Reference URI="" with the enveloped and exclusive c14n
 * transforms) made with an RSA key pair generated when the helper is created, and a real check
 * of it against the same key. Exclusive c14n keeps a signed element valid when it moves into
 * another document with other namespace declarations around it.
 */
public class XmlSignatures {

    /** Result code of a signature that holds (the handlers compare it ignoring case). */
    public static final String VALID = "VALID";
    /** Result code of a signature that does not hold. */
    public static final String INVALID = "INVALID";

    private final KeyPair keyPair;

    public XmlSignatures() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Parses an element serialized without XML declaration, appends an enveloped ds:Signature
     * as the last child of that element and returns it serialized, again without declaration,
     * so that the first node of the result is the element itself. Signatures already in the
     * element (its own or its descendants') are covered by the new one.
     */
    public byte[] sign(byte[] xml) throws Exception {
        Document doc = parse(xml);
        XMLSignatureFactory factory = XMLSignatureFactory.getInstance("DOM");
        Reference reference = factory.newReference("",
                factory.newDigestMethod(DigestMethod.SHA256, null),
                Arrays.asList(factory.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null),
                        factory.newTransform(CanonicalizationMethod.EXCLUSIVE, (TransformParameterSpec) null)),
                null, null);
        SignedInfo signedInfo = factory.newSignedInfo(
                factory.newCanonicalizationMethod(CanonicalizationMethod.EXCLUSIVE, (C14NMethodParameterSpec) null),
                factory.newSignatureMethod(SignatureMethod.RSA_SHA256, null),
                Collections.singletonList(reference));
        DOMSignContext context = new DOMSignContext(keyPair.getPrivate(), doc.getDocumentElement());
        context.setDefaultNamespacePrefix("ds");
        factory.newXMLSignature(signedInfo, null).sign(context);
        // The JDK breaks the base64 signature value into CR LF lines; an outer signature would
        // cover those CRs, which serializers along the way need not keep. The value is the same
        // without them.
        Node value = ((Element) doc.getDocumentElement().getLastChild())
                .getElementsByTagNameNS(XMLSignature.XMLNS, "SignatureValue").item(0);
        value.setTextContent(value.getTextContent().replaceAll("\\s", ""));
        return serialize(doc);
    }

    /**
     * Checks every ds:Signature child of the root element of the given XML. Returns null when
     * all of them hold, otherwise why not. Signatures of inner elements are not checked on
     * their own: the root's signature covers them.
     */
    public String check(byte[] xml) throws Exception {
        Element root = parse(xml).getDocumentElement();
        List<Element> signatures = new ArrayList<Element>();
        for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE && XMLSignature.XMLNS.equals(node.getNamespaceURI())
                    && "Signature".equals(node.getLocalName())) {
                signatures.add((Element) node);
            }
        }
        if (signatures.isEmpty()) {
            return "The root element <" + root.getLocalName() + "> carries no ds:Signature.";
        }
        XMLSignatureFactory factory = XMLSignatureFactory.getInstance("DOM");
        // Each signature was appended last when it was made: it covers the ones before it but
        // not the ones after it. So the last one is checked first and taken away once it holds.
        for (int i = signatures.size() - 1; i >= 0; i--) {
            Element signatureElement = signatures.get(i);
            DOMValidateContext context = new DOMValidateContext(keyPair.getPublic(), signatureElement);
            try {
                XMLSignature signature = factory.unmarshalXMLSignature(context);
                if (!signature.validate(context)) {
                    return "Signature " + (i + 1) + " of <" + root.getLocalName() + "> does not hold: "
                            + (signature.getSignatureValue().validate(context)
                                    ? "the digest of the signed content differs." : "the signature value differs.");
                }
            } catch (MarshalException | XMLSignatureException ex) {
                return "Signature " + (i + 1) + " of <" + root.getLocalName() + "> cannot be checked: " + ex.getMessage();
            }
            root.removeChild(signatureElement);
        }
        return null;
    }

    /** The node as UTF-8 XML without declaration. */
    static byte[] serialize(Node node) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        transformer.transform(new DOMSource(node), new StreamResult(out));
        return out.toByteArray();
    }

    static Document parse(byte[] xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
    }
}
