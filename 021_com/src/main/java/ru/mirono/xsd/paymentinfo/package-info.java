/**
 * Namespace of the payment and income confirmation types (elements FinalPayment and Income).
 */
@XmlSchema(namespace = "http://mirono.ru/xsd/PaymentInfo")
package ru.mirono.xsd.paymentinfo;

import javax.xml.bind.annotation.XmlSchema;
