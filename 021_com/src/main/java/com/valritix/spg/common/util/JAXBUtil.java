package com.valritix.spg.common.util;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.transform.stream.StreamSource;

import org.springframework.stereotype.Component;

/**
 * Turns SPG's SOAP messages into text (to store requests, responses and test results) and back.
 * One context knows every message package, so element references such as the GIS GMP import
 * request or ticket inside an SMEV envelope are written and read as well.
 */
@Component("jaxbUtil")
public class JAXBUtil {

    private static final String CONTEXT_PATH = String.join(":",
            "com.valritix.schemas.spg.acquirer.service.messages.v1",
            "com.valritix.schemas.spg.acquirer.service.clarify.commission.v1",
            "com.valritix.schemas.spg.acquirer.service.payment.status.v1",
            "com.valritix.schemas.spg.acquirer.service.receive.commission.v1",
            "com.valritix.schemas.spg.merchant.service.messages.v1",
            "com.valritix.schemas.spg.merchant.service.payment.status.v1",
            "com.valritix.schemas.spg.merchant.service.register.commission.v1",
            "com.valritix.schemas.spg.notification.service.messages.v1",
            "com.valritix.schemas.spg.notification.service.send.v1",
            "com.valritix.schemas.spg.service.common.v1",
            "com.valritix.schemas.spg.service.confirm.payment.v1",
            "com.valritix.schemas.spg.service.payment.details.v1",
            "com.valritix.schemas.spg.service.register.payment.v1",
            "com.valritix.schemas.spg.sp.service.messages.v1",
            "ru.gosuslugi.smev.rev120315",
            "ru.mirono.gisgmp._02000000.smevgisgmpservice",
            "ru.mirono.gisgmp.xsd._116.errinfo",
            "ru.mirono.gisgmp.xsd._116.message",
            "ru.mirono.gisgmp.xsd._116.messagedata",
            "ru.mirono.gisgmp.xsd._116.paymentinfo",
            "ru.mirono.gisgmp.xsd._116.pgu_importrequest",
            "ru.mirono.gisgmp.xsd._116.ticket",
            "ru.mirono.xsd.budgetindex",
            "ru.mirono.xsd.common",
            "ru.mirono.xsd.organization",
            "ru.mirono.xsd.paymentinfo",
            "org.w3._2000._09.xmldsig");

    private final JAXBContext context;

    public JAXBUtil() throws JAXBException {
        context = JAXBContext.newInstance(CONTEXT_PATH, JAXBUtil.class.getClassLoader());
    }

    /**
     * Writes a JAXB element (or a root element object) as UTF-8 XML text.
     */
    public String jaxbObjectToStr(Object jaxbElement) throws JAXBException, IOException {
        Marshaller marshaller = context.createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
        try (StringWriter writer = new StringWriter()) {
            marshaller.marshal(jaxbElement, writer);
            return writer.toString();
        }
    }

    /**
     * Reads XML text as the given type, whatever its root element is called.
     */
    public Object stringToJaxbObject(String xml, Class<?> type) throws JAXBException {
        return context.createUnmarshaller().unmarshal(new StreamSource(new StringReader(xml)), type).getValue();
    }
}
