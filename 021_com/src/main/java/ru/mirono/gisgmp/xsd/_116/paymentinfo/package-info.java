/**
 * Namespace of the GIS GMP payment and income types sent in import requests.
 */
@XmlSchema(namespace = "http://mirono.ru/gisgmp/xsd/116/PaymentInfo")
package ru.mirono.gisgmp.xsd._116.paymentinfo;

import javax.xml.bind.annotation.XmlSchema;
