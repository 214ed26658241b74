/**
 * Sets the namespace for this package's root elements, while child elements stay unqualified.
 */
@XmlSchema(namespace = "http://www.bss-s.ru/CryptoService/1.0")
package ru.dravevel.cryptoservice._1;

import javax.xml.bind.annotation.XmlSchema;
