/**
 * Sets the default XML namespace used by JAXB for the types and global elements mapped in this
 * package.
 */
@XmlSchema(namespace = "http://schemas.valritix.com/report/service/common/v1")
package com.valritix.schemas.report.service.common.v1;

import javax.xml.bind.annotation.XmlSchema;
