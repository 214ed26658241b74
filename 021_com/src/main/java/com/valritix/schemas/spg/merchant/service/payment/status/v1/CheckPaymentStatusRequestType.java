package com.valritix.schemas.spg.merchant.service.payment.status.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CheckPaymentStatusRequestType complex type. Members are declared as their callers need them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckPaymentStatusRequestType")
public class CheckPaymentStatusRequestType {

}
