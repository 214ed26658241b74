/**
 * Namespace of the organization, account and bank types.
 */
@XmlSchema(namespace = "http://mirono.ru/xsd/Organization")
package ru.mirono.xsd.organization;

import javax.xml.bind.annotation.XmlSchema;
