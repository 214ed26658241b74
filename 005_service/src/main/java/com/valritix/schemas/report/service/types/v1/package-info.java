/**
 * Places every XML type declared in this package under one shared target namespace.
 */
@XmlSchema(namespace = "http://schemas.valritix.com/report/service/types/v1")
package com.valritix.schemas.report.service.types.v1;

import javax.xml.bind.annotation.XmlSchema;
