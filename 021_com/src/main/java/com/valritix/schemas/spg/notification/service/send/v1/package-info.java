/**
 * Sets the XML namespace that JAXB assigns to the schema types declared in this package.
 */
@XmlSchema(namespace = "http://schemas.valritix.com/spg/notification/service/send/v1")
package com.valritix.schemas.spg.notification.service.send.v1;

import javax.xml.bind.annotation.XmlSchema;
