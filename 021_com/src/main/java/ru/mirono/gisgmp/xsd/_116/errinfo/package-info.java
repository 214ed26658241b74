/**
 * Namespace of the GIS GMP processing result.
 */
@XmlSchema(namespace = "http://mirono.ru/gisgmp/xsd/116/ErrInfo")
package ru.mirono.gisgmp.xsd._116.errinfo;

import javax.xml.bind.annotation.XmlSchema;
