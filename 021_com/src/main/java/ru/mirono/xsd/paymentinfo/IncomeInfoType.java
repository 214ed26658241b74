package ru.mirono.xsd.paymentinfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for IncomeInfoType complex type: the earlier name of {@link IncomeType}, kept for
 * the callers that still use it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IncomeInfoType")
public class IncomeInfoType extends IncomeType {

}
