package ru.mirono.gisgmp.xsd._116.paymentinfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PaymentType complex type: a payment as GIS GMP imports it; the same content
 * as {@link ru.mirono.xsd.paymentinfo.PaymentType}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentType")
public class PaymentType extends ru.mirono.xsd.paymentinfo.PaymentType {

}
