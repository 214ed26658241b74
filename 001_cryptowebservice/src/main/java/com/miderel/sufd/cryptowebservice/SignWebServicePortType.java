package com.miderel.sufd.cryptowebservice;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Port type of the "OTR" sign service: signs an XML fragment and checks the signature of a
 * signed one. Only the two operations the security handlers call are declared.
 */
@WebService(targetNamespace = "http://www.miderel.com/sufd/cryptoWebService", name = "signWebServicePortType")
@XmlSeeAlso({ObjectFactory.class})
public interface SignWebServicePortType {

    /**
     * 
     * @param xml
     * @return
     *     returns byte[] - the same XML with an enveloped signature
     */
    @WebMethod
    @WebResult(name = "signedXml", targetNamespace = "")
    @RequestWrapper(localName = "signXml", targetNamespace = "http://www.miderel.com/sufd/cryptoWebService")
    @ResponseWrapper(localName = "signXmlResponse", targetNamespace = "http://www.miderel.com/sufd/cryptoWebService")
    public byte[] signXml(
        @WebParam(name = "xml", targetNamespace = "")
        byte[] xml);

    /**
     * 
     * @param xml
     * @return
     *     returns CheckResultResponse - resultCode "VALID" when the signature holds
     */
    @WebMethod
    @WebResult(name = "checkResult", targetNamespace = "")
    @RequestWrapper(localName = "checkSignXml", targetNamespace = "http://www.miderel.com/sufd/cryptoWebService")
    @ResponseWrapper(localName = "checkSignXmlResponse", targetNamespace = "http://www.miderel.com/sufd/cryptoWebService")
    public CheckResultResponse checkSignXml(
        @WebParam(name = "xml", targetNamespace = "")
        byte[] xml);
}
