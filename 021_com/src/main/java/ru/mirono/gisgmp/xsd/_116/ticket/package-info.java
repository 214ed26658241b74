/**
 * Namespace of the GIS GMP ticket.
 */
@XmlSchema(namespace = "http://mirono.ru/gisgmp/xsd/116/Ticket")
package ru.mirono.gisgmp.xsd._116.ticket;

import javax.xml.bind.annotation.XmlSchema;
