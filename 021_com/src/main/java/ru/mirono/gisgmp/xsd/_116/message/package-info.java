/**
 * Namespace of the GIS GMP request and response messages.
 */
@XmlSchema(namespace = "http://mirono.ru/gisgmp/xsd/116/Message")
package ru.mirono.gisgmp.xsd._116.message;

import javax.xml.bind.annotation.XmlSchema;
