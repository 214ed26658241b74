/**
 * Namespace of the GIS GMP message data elements.
 */
@XmlSchema(namespace = "http://mirono.ru/gisgmp/xsd/116/MessageData")
package ru.mirono.gisgmp.xsd._116.messagedata;

import javax.xml.bind.annotation.XmlSchema;
