/**
 * Sets the XML namespace that JAXB uses for the confirm-payment types in this package.
 */
@XmlSchema(namespace = "http://schemas.valritix.com/spg/service/confirm/payment/v1")
package com.valritix.schemas.spg.service.confirm.payment.v1;

import javax.xml.bind.annotation.XmlSchema;
