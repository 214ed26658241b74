package com.valritix.schemas.spg.merchant.service.register.commission.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RegisterCommissionResponseType complex type. Members are declared as their callers need them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegisterCommissionResponseType")
public class RegisterCommissionResponseType {

}
