/**
 * Namespace of the GIS GMP import request.
 */
@XmlSchema(namespace = "http://mirono.ru/gisgmp/xsd/116/PGU_ImportRequest")
package ru.mirono.gisgmp.xsd._116.pgu_importrequest;

import javax.xml.bind.annotation.XmlSchema;
