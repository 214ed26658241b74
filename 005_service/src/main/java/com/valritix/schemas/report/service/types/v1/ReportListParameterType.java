package com.valritix.schemas.report.service.types.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ReportListParameterType complex type. Members are declared as their callers need them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportListParameterType")
public class ReportListParameterType {
}
