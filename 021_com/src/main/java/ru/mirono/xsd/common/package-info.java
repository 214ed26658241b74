/**
 * Namespace of the common types of the payment information schemas.
 */
@XmlSchema(namespace = "http://mirono.ru/xsd/Common")
package ru.mirono.xsd.common;

import javax.xml.bind.annotation.XmlSchema;
