/**
 * Sets the XML namespace that JAXB uses for the schema types declared in this package.
 */
@XmlSchema(namespace = "http://schemas.valritix.com/spg/service/common/v1")
package com.valritix.schemas.spg.service.common.v1;

import javax.xml.bind.annotation.XmlSchema;
