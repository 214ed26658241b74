/**
 * Namespace of the SMEV 2 message envelope (revision 12.03.2015).
 */
@XmlSchema(namespace = "http://smev.gosuslugi.ru/rev120315")
package ru.gosuslugi.smev.rev120315;

import javax.xml.bind.annotation.XmlSchema;
