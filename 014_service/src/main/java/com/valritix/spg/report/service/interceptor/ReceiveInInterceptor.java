/*
 * Inbound CXF interceptor that, for each non-GET request, buffers the raw body, puts a cached copy
 * back on the message, stores the body text under "requestString" and parses it to require exactly
 * one SOAP 1.1 Envelope element. The two faults it can raise are built once in init from the error
 * records with codes 90004 and 90002, read through the DAO, so init must finish before
 * handleMessage runs. A missing or repeated Envelope yields the 90004 fault, and any other failure
 * is logged and replaced by the 90002 fault.
 */
package com.valritix.spg.report.service.interceptor;

import com.valritix.schemas.report.service.v1.FaultResponse;
import com.valritix.spg.dbaccess.dao.report.RpRepErrorsDao;
import com.valritix.spg.dbaccess.model.report.RpRepErrors;
import com.valritix.spg.report.service.util.RpRepErrorsUtil;

import java.io.IOException;
import java.io.InputStream;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.io.IOUtils;
import org.apache.cxf.binding.soap.SoapMessage;
import org.apache.cxf.binding.soap.interceptor.AbstractSoapInterceptor;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.io.CachedOutputStream;
import org.apache.cxf.phase.Phase;
import org.apache.cxf.transport.http.AbstractHTTPDestination;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RequestMethod;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Интерцептор для обработки входящих SOAP-сообщений
 */
public class ReceiveInInterceptor extends AbstractSoapInterceptor {

    private Logger logger = LoggerFactory.getLogger(getClass().getName());
    private DocumentBuilderFactory dbfDoc;

    /**
     * Built in init and reused for every request, so changes to the error records are not seen
     * until init runs again.
     */
    private FaultResponse FAULT_VALIDATION_EXCEPTION;
    private FaultResponse FAULT_SOAP_EXCEPTION;

    @Autowired
    protected RpRepErrorsUtil rpRepErrorsUtil;

    @Autowired
    protected RpRepErrorsDao rpRepErrorsDao;

    public ReceiveInInterceptor() {
        // RECEIVE is the first inbound phase, so no other interceptor has consumed the body stream
        // yet.
        super(Phase.RECEIVE);
    }

    @PostConstruct
    @Transactional
    public void init() {
        FAULT_VALIDATION_EXCEPTION = rpRepErrorsUtil.createFault(getRpRepError(90002));
        FAULT_SOAP_EXCEPTION = rpRepErrorsUtil.createFault(getRpRepError(90004));
        dbfDoc = DocumentBuilderFactory.newInstance();
        // Needed for getElementsByTagNameNS below, because a parser without namespace support
        // would match no Envelope and every request would fail.
        dbfDoc.setNamespaceAware(true);
        try {
            // Rejects DOCTYPE declarations; if the parser does not support this feature, the error
            // is only logged and parsing goes on without it.
            dbfDoc.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Проверяет, что тело запроса содержит ровно один SOAP Envelope
     */
    @Override
    public void handleMessage(SoapMessage message) throws Fault {
        try {
            HttpServletRequest request = (HttpServletRequest) message.get(AbstractHTTPDestination.HTTP_REQUEST);
            String requestMethod = request.getMethod();
            // GET requests skip every body check and pass through untouched.
            if (!RequestMethod.GET.name().equals(requestMethod)) {
                InputStream is = message.getContent(InputStream.class);
                if (is != null) {
                    // Buffering lets the body be read three times: by later interceptors, as text,
                    // and for the DOM parse.
                    CachedOutputStream cos = new CachedOutputStream();
                    try {
                        IOUtils.copy(is, cos);
                    } catch (IOException e) {
                        // a body read only in part leaves no cache (nor its temporary file) behind
                        cos.close();
                        throw e;
                    }
                    cos.flush();
                    is.close();
                    // The original stream is now used up, so later interceptors read this cached
                    // copy instead.
                    message.setContent(InputStream.class, cos.getInputStream());
                    StringBuilder buf = new StringBuilder(1024);
                    cos.writeCacheTo(buf);
                    message.put("requestString", buf.toString());
                    cos.close();
                    DocumentBuilder documentBuilder = dbfDoc.newDocumentBuilder();
                    Document requestNodeDoc = documentBuilder.parse(cos.getInputStream(), "UTF-8");
                    NodeList nodeList = requestNodeDoc.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Envelope");
                    // Zero Envelopes or more than one, for example a second Envelope nested inside
                    // the body, both count as invalid SOAP.
                    if (nodeList == null || nodeList.getLength() == 0 || nodeList.getLength() > 1) {
                        throw FAULT_SOAP_EXCEPTION;
                    }
                }
            }
        } catch (Exception se) {
            // The Envelope fault thrown above is wrapped unchanged; anything else, such as a
            // SAXException from malformed XML or an IOException while copying, becomes the
            // validation fault.
            if (se instanceof FaultResponse) {
                throw new Fault(se);
            } else {
                logger.error(se.getMessage(), se);
                throw new Fault(FAULT_VALIDATION_EXCEPTION);
            }
        }
    }

    /**
     * Возвращает объект ошибки по ее коду
     *
     * @param repErrorCode код ошибки
     * @return объект ошибки
     */
    protected RpRepErrors getRpRepError(int repErrorCode) {
        // Looks up the error record whose id is the given code; init uses it to build both faults.
        return rpRepErrorsDao.getById(repErrorCode);
    }

}
