/*
 * Stand-in for the outside "BSS" crypto service (CryptoService, port CryptoServicePort), which
 * the security handlers call through CryptoServicePortType (018_1) to sign the XML they send
 * (signXml) and to check the signature of the XML they receive (checkXml). SPG calls no other
 * operation of it; those answer with a fault.
 */
package com.valritix.spg.stubs;

import javax.jws.WebService;
import javax.xml.namespace.QName;

import ru.dravevel.cryptoservice._1.CheckSmevRootSecurityResponse;
import ru.dravevel.cryptoservice._1.CheckSmevHeaderSecurityResponse;
import ru.dravevel.cryptoservice._1.CheckXmlResponse;
import ru.dravevel.cryptoservice._1.CheckXmlTagExRequest;
import ru.dravevel.cryptoservice._1.CheckXmlTagExResponse;
import ru.dravevel.cryptoservice._1.CheckXmlTagRequest;
import ru.dravevel.cryptoservice._1.CheckXmlTagResponse;
import ru.dravevel.cryptoservice._1.CheckZipExRequest;
import ru.dravevel.cryptoservice._1.CheckZipExResponse;
import ru.dravevel.cryptoservice._1.CheckZipResponse;
import ru.dravevel.cryptoservice._1.CreateSmevHeaderSecurityWithCertRequest;
import ru.dravevel.cryptoservice._1.CreateSmevHeaderSecurityWithKeyRequest;
import ru.dravevel.cryptoservice._1.CryptoServicePortType;
import ru.dravevel.cryptoservice._1.Fault;
import ru.dravevel.cryptoservice._1.FaultMessage;
import ru.dravevel.cryptoservice._1.SignXmlTagExRequest;
import ru.dravevel.cryptoservice._1.SignXmlTagRequest;
import ru.dravevel.cryptoservice._1.SignZipExRequest;
import ru.dravevel.cryptoservice._1.SignZipRequest;

/**
 * signXml and checkXml sign and check with {@link XmlSignatures}; XML that cannot be parsed or
 * signed is answered with a FaultMessage, as is every operation the stand-in does not provide.
 */
@WebService(serviceName = "CryptoService", portName = "CryptoServicePort",
        targetNamespace = "http://www.bss-s.ru/CryptoService/1.0",
        endpointInterface = "ru.dravevel.cryptoservice._1.CryptoServicePortType")
public class BssCryptoService implements CryptoServicePortType {

    private static final QName SERVER_FAULT = new QName("http://schemas.xmlsoap.org/soap/envelope/", "Server");

    private final XmlSignatures signatures;

    public BssCryptoService(XmlSignatures signatures) {
        this.signatures = signatures;
    }

    @Override
    public byte[] signXml(byte[] parameters) throws FaultMessage {
        try {
            return signatures.sign(parameters);
        } catch (Exception ex) {
            throw fault("signXml failed: " + ex.getMessage());
        }
    }

    @Override
    public CheckXmlResponse checkXml(byte[] parameters) throws FaultMessage {
        String detail;
        try {
            detail = signatures.check(parameters);
        } catch (Exception ex) {
            throw fault("checkXml failed: " + ex.getMessage());
        }
        CheckXmlResponse response = new CheckXmlResponse();
        response.setResultCode(detail == null ? XmlSignatures.VALID : XmlSignatures.INVALID);
        response.setResultDetail(detail);
        return response;
    }

    @Override
    public byte[] createSmevHeaderSecurity(byte[] parameters) throws FaultMessage {
        throw notProvided("createSmevHeaderSecurity");
    }

    @Override
    public CheckSmevHeaderSecurityResponse checkSmevHeaderSecurity(byte[] parameters) throws FaultMessage {
        throw notProvided("checkSmevHeaderSecurity");
    }

    @Override
    public CheckSmevRootSecurityResponse checkSmevRootSecurity(byte[] parameters) throws FaultMessage {
        throw notProvided("checkSmevRootSecurity");
    }

    @Override
    public byte[] signZip(SignZipRequest parameters) throws FaultMessage {
        throw notProvided("signZip");
    }

    @Override
    public CheckZipResponse checkZip(byte[] parameters) throws FaultMessage {
        throw notProvided("checkZip");
    }

    @Override
    public byte[] signZipEx(SignZipExRequest parameters) throws FaultMessage {
        throw notProvided("signZipEx");
    }

    @Override
    public CheckZipExResponse checkZipEx(CheckZipExRequest parameters) throws FaultMessage {
        throw notProvided("checkZipEx");
    }

    @Override
    public byte[] createSmevHeaderSecurityWithCert(CreateSmevHeaderSecurityWithCertRequest parameters) throws FaultMessage {
        throw notProvided("createSmevHeaderSecurityWithCert");
    }

    @Override
    public byte[] createSmevHeaderSecurityWithKey(CreateSmevHeaderSecurityWithKeyRequest parameters) throws FaultMessage {
        throw notProvided("createSmevHeaderSecurityWithKey");
    }

    @Override
    public byte[] signXmlTag(SignXmlTagRequest parameters) throws FaultMessage {
        throw notProvided("signXmlTag");
    }

    @Override
    public byte[] signXmlTagEx(SignXmlTagExRequest parameters) throws FaultMessage {
        throw notProvided("signXmlTagEx");
    }

    @Override
    public CheckXmlTagResponse checkXmlTag(CheckXmlTagRequest parameters) throws FaultMessage {
        throw notProvided("checkXmlTag");
    }

    @Override
    public CheckXmlTagExResponse checkXmlTagEx(CheckXmlTagExRequest parameters) throws FaultMessage {
        throw notProvided("checkXmlTagEx");
    }

    private static FaultMessage notProvided(String operation) {
        return fault(operation + " is not provided by the stand-in.");
    }

    private static FaultMessage fault(String message) {
        Fault fault = new Fault();
        fault.setFaultcode(SERVER_FAULT);
        fault.setFaultstring(message);
        return new FaultMessage(message, fault);
    }
}
