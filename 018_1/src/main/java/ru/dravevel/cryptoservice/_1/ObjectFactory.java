/*
 * Acts as the JAXB registry for the crypto service's messages, which a JAXBContext built on this
 * package reads to learn which elements exist. Messages that carry extra parameters are classes,
 * and the no-argument create methods just return empty instances for the binding runtime or
 * callers to fill. Messages that carry only a byte payload have no class of their own. Each of
 * those is a global element declaration that pairs a fixed QName with byte[] content, in the same
 * namespace string that package-info sets for the package.
 */
package ru.dravevel.cryptoservice._1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {
    private static final QName _CreateSmevHeaderSecurityWithKeyResponse_QNAME = new QName("http://www.bss-s.ru/CryptoService/1.0", "createSmevHeaderSecurityWithKeyResponse");
    private static final QName _CheckZipRequest_QNAME = new QName("http://www.bss-s.ru/CryptoService/1.0", "checkZipRequest");
    private static final QName _CreateSmevHeaderSecurityWithCertResponse_QNAME = new QName("http://www.bss-s.ru/CryptoService/1.0", "createSmevHeaderSecurityWithCertResponse");
    private static final QName _SignXmlTagExResponse_QNAME = new QName("http://www.bss-s.ru/CryptoService/1.0", "signXmlTagExResponse");
    private static final QName _CreateSmevHeaderSecurityRequest_QNAME = new QName("http://www.bss-s.ru/CryptoService/1.0", "createSmevHeaderSecurityRequest");
    private static final QName _CheckSmevRootSecurityRequest_QNAME = new QName("http://www.bss-s.ru/CryptoService/1.0", "checkSmevRootSecurityRequest");
    private static final QName _SignXmlRequest_QNAME = new QName("http://www.bss-s.ru/CryptoService/1.0", "signXmlRequest");
    private static final QName _SignZipExResponse_QNAME = new QName("http://www.bss-s.ru/CryptoService/1.0", "signZipExResponse");
    private static final QName _SignXmlResponse_QNAME = new QName("http://www.bss-s.ru/CryptoService/1.0", "signXmlResponse");
    private static final QName _CheckXmlRequest_QNAME = new QName("http://www.bss-s.ru/CryptoService/1.0", "checkXmlRequest");
    private static final QName _CreateSmevHeaderSecurityResponse_QNAME = new QName("http://www.bss-s.ru/CryptoService/1.0", "createSmevHeaderSecurityResponse");
    private static final QName _SignXmlTagResponse_QNAME = new QName("http://www.bss-s.ru/CryptoService/1.0", "signXmlTagResponse");
    private static final QName _SignZipResponse_QNAME = new QName("http://www.bss-s.ru/CryptoService/1.0", "signZipResponse");
    private static final QName _CheckSmevHeaderSecurityRequest_QNAME = new QName("http://www.bss-s.ru/CryptoService/1.0", "checkSmevHeaderSecurityRequest");

    
    /**
     * Holds no instance state, so one factory can serve any number of create calls.
     */
    public ObjectFactory() {
    }

    
    public CheckZipResponse createCheckZipResponse() {
        return new CheckZipResponse();
    }

    
    /**
     * Returns an empty SignZipRequest with base64Data and certId null until set; base64Data is the
     * one the schema marks required.
     */
    public SignZipRequest createSignZipRequest() {
        return new SignZipRequest();
    }

    
    public CheckXmlTagRequest createCheckXmlTagRequest() {
        return new CheckXmlTagRequest();
    }

    
    /**
     * Returns an empty SignXmlTagExRequest in which base64Data, xpathString and signatureType are
     * required, while encodingString and certId may stay null and are then left out of the XML.
     */
    public SignXmlTagExRequest createSignXmlTagExRequest() {
        return new SignXmlTagExRequest();
    }

    
    public SignZipExRequest createSignZipExRequest() {
        return new SignZipExRequest();
    }

    
    public CreateSmevHeaderSecurityWithKeyRequest createCreateSmevHeaderSecurityWithKeyRequest() {
        return new CreateSmevHeaderSecurityWithKeyRequest();
    }

    
    public CreateSmevHeaderSecurityWithCertRequest createCreateSmevHeaderSecurityWithCertRequest() {
        return new CreateSmevHeaderSecurityWithCertRequest();
    }

    
    public CheckXmlTagResponse createCheckXmlTagResponse() {
        return new CheckXmlTagResponse();
    }

    
    public CheckSmevHeaderSecurityResponse createCheckSmevHeaderSecurityResponse() {
        return new CheckSmevHeaderSecurityResponse();
    }

    
    public CheckSmevRootSecurityResponse createCheckSmevRootSecurityResponse() {
        return new CheckSmevRootSecurityResponse();
    }

    
    public CheckZipExResponse createCheckZipExResponse() {
        return new CheckZipExResponse();
    }

    
    public CheckZipExRequest createCheckZipExRequest() {
        return new CheckZipExRequest();
    }

    
    public CheckXmlTagExResponse createCheckXmlTagExResponse() {
        return new CheckXmlTagExResponse();
    }

    
    public CheckXmlResponse createCheckXmlResponse() {
        return new CheckXmlResponse();
    }

    
    public CheckXmlTagExRequest createCheckXmlTagExRequest() {
        return new CheckXmlTagExRequest();
    }

    
    public SignXmlTagRequest createSignXmlTagRequest() {
        return new SignXmlTagRequest();
    }

    
    public Fault createFault() {
        return new Fault();
    }

    
    public FaultDetail createFaultDetail() {
        return new FaultDetail();
    }

    
    /**
     * The null scope makes this a global declaration rather than one local to a class, and JAXB
     * writes byte[] content as base64 text. For example, the bytes {1, 2, 3} marshal as the
     * element text AQID.
     */
    @XmlElementDecl(namespace = "http://www.bss-s.ru/CryptoService/1.0", name = "createSmevHeaderSecurityWithKeyResponse")
    public JAXBElement<byte[]> createCreateSmevHeaderSecurityWithKeyResponse(byte[] value) {
        return new JAXBElement<byte[]>(_CreateSmevHeaderSecurityWithKeyResponse_QNAME, byte[].class, null, value);
    }

    
    /**
     * checkZipRequest carries only the zip bytes and is built here as a JAXBElement, while the
     * extended variant is a class built by createCheckZipExRequest.
     */
    @XmlElementDecl(namespace = "http://www.bss-s.ru/CryptoService/1.0", name = "checkZipRequest")
    public JAXBElement<byte[]> createCheckZipRequest(byte[] value) {
        return new JAXBElement<byte[]>(_CheckZipRequest_QNAME, byte[].class, null, value);
    }

    
    @XmlElementDecl(namespace = "http://www.bss-s.ru/CryptoService/1.0", name = "createSmevHeaderSecurityWithCertResponse")
    public JAXBElement<byte[]> createCreateSmevHeaderSecurityWithCertResponse(byte[] value) {
        return new JAXBElement<byte[]>(_CreateSmevHeaderSecurityWithCertResponse_QNAME, byte[].class, null, value);
    }

    
    @XmlElementDecl(namespace = "http://www.bss-s.ru/CryptoService/1.0", name = "signXmlTagExResponse")
    public JAXBElement<byte[]> createSignXmlTagExResponse(byte[] value) {
        return new JAXBElement<byte[]>(_SignXmlTagExResponse_QNAME, byte[].class, null, value);
    }

    
    @XmlElementDecl(namespace = "http://www.bss-s.ru/CryptoService/1.0", name = "createSmevHeaderSecurityRequest")
    public JAXBElement<byte[]> createCreateSmevHeaderSecurityRequest(byte[] value) {
        return new JAXBElement<byte[]>(_CreateSmevHeaderSecurityRequest_QNAME, byte[].class, null, value);
    }

    
    @XmlElementDecl(namespace = "http://www.bss-s.ru/CryptoService/1.0", name = "checkSmevRootSecurityRequest")
    public JAXBElement<byte[]> createCheckSmevRootSecurityRequest(byte[] value) {
        return new JAXBElement<byte[]>(_CheckSmevRootSecurityRequest_QNAME, byte[].class, null, value);
    }

    
    /**
     * Unlike SignXmlTagRequest, signXmlRequest has no XPath or certificate parameters, so the
     * document bytes are the whole element content.
     */
    @XmlElementDecl(namespace = "http://www.bss-s.ru/CryptoService/1.0", name = "signXmlRequest")
    public JAXBElement<byte[]> createSignXmlRequest(byte[] value) {
        return new JAXBElement<byte[]>(_SignXmlRequest_QNAME, byte[].class, null, value);
    }

    
    @XmlElementDecl(namespace = "http://www.bss-s.ru/CryptoService/1.0", name = "signZipExResponse")
    public JAXBElement<byte[]> createSignZipExResponse(byte[] value) {
        return new JAXBElement<byte[]>(_SignZipExResponse_QNAME, byte[].class, null, value);
    }

    
    /**
     * Response elements are built the same way, and unmarshalling one yields a JAXBElement whose
     * getValue() returns the decoded bytes rather than a response class.
     */
    @XmlElementDecl(namespace = "http://www.bss-s.ru/CryptoService/1.0", name = "signXmlResponse")
    public JAXBElement<byte[]> createSignXmlResponse(byte[] value) {
        return new JAXBElement<byte[]>(_SignXmlResponse_QNAME, byte[].class, null, value);
    }

    
    @XmlElementDecl(namespace = "http://www.bss-s.ru/CryptoService/1.0", name = "checkXmlRequest")
    public JAXBElement<byte[]> createCheckXmlRequest(byte[] value) {
        return new JAXBElement<byte[]>(_CheckXmlRequest_QNAME, byte[].class, null, value);
    }

    
    @XmlElementDecl(namespace = "http://www.bss-s.ru/CryptoService/1.0", name = "createSmevHeaderSecurityResponse")
    public JAXBElement<byte[]> createCreateSmevHeaderSecurityResponse(byte[] value) {
        return new JAXBElement<byte[]>(_CreateSmevHeaderSecurityResponse_QNAME, byte[].class, null, value);
    }

    
    @XmlElementDecl(namespace = "http://www.bss-s.ru/CryptoService/1.0", name = "signXmlTagResponse")
    public JAXBElement<byte[]> createSignXmlTagResponse(byte[] value) {
        return new JAXBElement<byte[]>(_SignXmlTagResponse_QNAME, byte[].class, null, value);
    }

    
    @XmlElementDecl(namespace = "http://www.bss-s.ru/CryptoService/1.0", name = "signZipResponse")
    public JAXBElement<byte[]> createSignZipResponse(byte[] value) {
        return new JAXBElement<byte[]>(_SignZipResponse_QNAME, byte[].class, null, value);
    }

    
    @XmlElementDecl(namespace = "http://www.bss-s.ru/CryptoService/1.0", name = "checkSmevHeaderSecurityRequest")
    public JAXBElement<byte[]> createCheckSmevHeaderSecurityRequest(byte[] value) {
        return new JAXBElement<byte[]>(_CheckSmevHeaderSecurityRequest_QNAME, byte[].class, null, value);
    }

}
