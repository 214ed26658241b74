/*
 * Stand-in for the outside "OTR" sign service (signWebService, port signWebServicePort), which
 * the security handlers call through SignWebServicePortType (001_cryptowebservice) to sign the
 * XML they send and to check the signature of the XML they receive.
 */
package com.valritix.spg.stubs;

import javax.jws.WebService;
import javax.xml.ws.WebServiceException;

import com.miderel.sufd.cryptowebservice.CheckResultResponse;
import com.miderel.sufd.cryptowebservice.SignWebServicePortType;

/**
 * Signs and checks with {@link XmlSignatures}. XML that cannot be parsed or signed is answered
 * with a SOAP fault.
 */
@WebService(serviceName = "signWebService", portName = "signWebServicePort",
        targetNamespace = "http://www.miderel.com/sufd/cryptoWebService",
        endpointInterface = "com.miderel.sufd.cryptowebservice.SignWebServicePortType")
public class OtrSignService implements SignWebServicePortType {

    private final XmlSignatures signatures;

    public OtrSignService(XmlSignatures signatures) {
        this.signatures = signatures;
    }

    @Override
    public byte[] signXml(byte[] xml) {
        try {
            return signatures.sign(xml);
        } catch (Exception ex) {
            throw new WebServiceException("signXml failed: " + ex.getMessage(), ex);
        }
    }

    @Override
    public CheckResultResponse checkSignXml(byte[] xml) {
        String detail;
        try {
            detail = signatures.check(xml);
        } catch (Exception ex) {
            throw new WebServiceException("checkSignXml failed: " + ex.getMessage(), ex);
        }
        CheckResultResponse response = new CheckResultResponse();
        response.setResultCode(detail == null ? XmlSignatures.VALID : XmlSignatures.INVALID);
        response.setResultDetail(detail);
        return response;
    }
}
