package ru.mirono.gisgmp._02000000.smevgisgmpservice;

import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * The same GIS GMP service under the name the scheduled redelivery uses. One client bean of this
 * type serves both names.
 */
@WebService(targetNamespace = "http://mirono.ru/gisgmp/02000000/SmevGISGMPService/", name = "SmevGISGMPService")
@XmlSeeAlso({ObjectFactory.class, ru.gosuslugi.smev.rev120315.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.message.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.messagedata.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.pgu_importrequest.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.paymentinfo.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.ticket.ObjectFactory.class, ru.mirono.gisgmp.xsd._116.errinfo.ObjectFactory.class})
public interface RsmevRnipService extends SmevGISGMPService {
}
