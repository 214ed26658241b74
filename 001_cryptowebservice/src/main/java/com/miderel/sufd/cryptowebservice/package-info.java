/**
 * Puts this package's JAXB types and elements in the sign service's namespace.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://www.miderel.com/sufd/cryptoWebService")
package com.miderel.sufd.cryptowebservice;
