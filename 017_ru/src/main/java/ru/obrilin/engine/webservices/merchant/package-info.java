/**
 * Sets the XML namespace that JAXB uses for the types in this package.
 */
@XmlSchema(namespace = "http://engine.obrilin.ru/webservices/merchant")
package ru.obrilin.engine.webservices.merchant;

import javax.xml.bind.annotation.XmlSchema;
