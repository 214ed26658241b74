/*
 * The service endpoint interface: each method is one SOAP operation, and the proxy from
 * CryptoService implements it. With BARE parameter style, the single argument is the whole request
 * body element and the return value is the whole response element. The sign and create operations
 * return the resulting bytes as a byte[]. The check operations return a response object carrying a
 * required resultCode and an optional resultDetail. Some operations take raw bytes, and others
 * take a request object with extra required fields, such as an XPath string, signature and root
 * paths, a certificate id or a key. Every method declares FaultMessage for service-side faults.
 */
package ru.dravevel.cryptoservice._1;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * The namespace and interface name here must agree with the QNames used in
 * CryptoService.getCryptoServicePort, or getPort cannot match this interface to the WSDL port.
 */
@WebService(targetNamespace = "http://www.bss-s.ru/CryptoService/1.0", name = "CryptoServicePortType")
@XmlSeeAlso({
    // Brings ObjectFactory into the JAXB context, so its element mappings are available when
    // marshalling and unmarshalling these operations' parameters and results.
    ObjectFactory.class
})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface CryptoServicePortType {


    /**
     * 
     * @param parameters
     * @return
     *     returns byte[]
     * @throws FaultMessage
     */
    @WebMethod(action = "CryptoService#createSmevHeaderSecurity")
    @WebResult(name = "createSmevHeaderSecurityResponse", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0", partName = "parameters")
    public byte[] createSmevHeaderSecurity(
        @WebParam(partName = "parameters", name = "createSmevHeaderSecurityRequest", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0")
        byte[] parameters)
        throws FaultMessage
    ;

    /**
     *
     * @param parameters
     * @return
     *     returns CheckSmevHeaderSecurityResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "CryptoService#checkSmevHeaderSecurity")
    @WebResult(name = "checkSmevHeaderSecurityResponse", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0", partName = "parameters")
    public CheckSmevHeaderSecurityResponse checkSmevHeaderSecurity(
        @WebParam(partName = "parameters", name = "checkSmevHeaderSecurityRequest", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0")
        byte[] parameters)
        throws FaultMessage
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns byte[]
     * @throws FaultMessage
     */
    @WebMethod(action = "CryptoService#signXml")
    @WebResult(name = "signXmlResponse", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0", partName = "parameters")
    public byte[] signXml(
        @WebParam(partName = "parameters", name = "signXmlRequest", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0")
        byte[] parameters)
        throws FaultMessage
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns CheckXmlResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "CryptoService#checkXml")
    @WebResult(name = "checkXmlResponse", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0", partName = "parameters")
    public CheckXmlResponse checkXml(
        @WebParam(partName = "parameters", name = "checkXmlRequest", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0")
        byte[] parameters)
        throws FaultMessage
    ;

    /**
     *
     * @param parameters
     * @return
     *     returns CheckSmevRootSecurityResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "CryptoService#checkSmevRootSecurity")
    @WebResult(name = "checkSmevRootSecurityResponse", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0", partName = "parameters")
    public CheckSmevRootSecurityResponse checkSmevRootSecurity(
        @WebParam(partName = "parameters", name = "checkSmevRootSecurityRequest", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0")
        byte[] parameters)
        throws FaultMessage
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns byte[]
     * @throws FaultMessage
     */
    @WebMethod(action = "CryptoService#signZip")
    @WebResult(name = "signZipResponse", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0", partName = "parameters")
    public byte[] signZip(
        @WebParam(partName = "parameters", name = "signZipRequest", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0")
        SignZipRequest parameters)
        throws FaultMessage
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns CheckZipResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "CryptoService#checkZip")
    @WebResult(name = "checkZipResponse", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0", partName = "parameters")
    public CheckZipResponse checkZip(
        @WebParam(partName = "parameters", name = "checkZipRequest", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0")
        byte[] parameters)
        throws FaultMessage
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns byte[]
     * @throws FaultMessage
     */
    @WebMethod(action = "CryptoService#signZipEx")
    @WebResult(name = "signZipExResponse", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0", partName = "parameters")
    public byte[] signZipEx(
        @WebParam(partName = "parameters", name = "signZipExRequest", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0")
        SignZipExRequest parameters)
        throws FaultMessage
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns CheckZipExResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "CryptoService#checkZipEx")
    @WebResult(name = "checkZipExResponse", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0", partName = "parameters")
    public CheckZipExResponse checkZipEx(
        @WebParam(partName = "parameters", name = "checkZipExRequest", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0")
        CheckZipExRequest parameters)
        throws FaultMessage
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns byte[]
     * @throws FaultMessage
     */
    @WebMethod(action = "CryptoService#createSmevHeaderSecurityWithCert")
    @WebResult(name = "createSmevHeaderSecurityWithCertResponse", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0", partName = "parameters")
    public byte[] createSmevHeaderSecurityWithCert(
        @WebParam(partName = "parameters", name = "createSmevHeaderSecurityWithCertRequest", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0")
        CreateSmevHeaderSecurityWithCertRequest parameters)
        throws FaultMessage
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns byte[]
     * @throws FaultMessage
     */
    @WebMethod(action = "CryptoService#createSmevHeaderSecurityWithKey")
    @WebResult(name = "createSmevHeaderSecurityWithKeyResponse", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0", partName = "parameters")
    public byte[] createSmevHeaderSecurityWithKey(
        @WebParam(partName = "parameters", name = "createSmevHeaderSecurityWithKeyRequest", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0")
        CreateSmevHeaderSecurityWithKeyRequest parameters)
        throws FaultMessage
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns byte[]
     * @throws FaultMessage
     */
    @WebMethod(action = "CryptoService#signXmlTag")
    @WebResult(name = "signXmlTagResponse", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0", partName = "parameters")
    public byte[] signXmlTag(
        @WebParam(partName = "parameters", name = "signXmlTagRequest", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0")
        SignXmlTagRequest parameters)
        throws FaultMessage
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns byte[]
     * @throws FaultMessage
     */
    @WebMethod(action = "CryptoService#signXmlTagEx")
    @WebResult(name = "signXmlTagExResponse", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0", partName = "parameters")
    public byte[] signXmlTagEx(
        @WebParam(partName = "parameters", name = "signXmlTagExRequest", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0")
        SignXmlTagExRequest parameters)
        throws FaultMessage
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns CheckXmlTagResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "CryptoService#checkXmlTag")
    @WebResult(name = "checkXmlTagResponse", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0", partName = "parameters")
    public CheckXmlTagResponse checkXmlTag(
        @WebParam(partName = "parameters", name = "checkXmlTagRequest", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0")
        CheckXmlTagRequest parameters)
        throws FaultMessage
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns CheckXmlTagExResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "CryptoService#checkXmlTagEx")
    @WebResult(name = "checkXmlTagExResponse", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0", partName = "parameters")
    public CheckXmlTagExResponse checkXmlTagEx(
        @WebParam(partName = "parameters", name = "checkXmlTagExRequest", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0")
        CheckXmlTagExRequest parameters)
        throws FaultMessage
    ;
}
