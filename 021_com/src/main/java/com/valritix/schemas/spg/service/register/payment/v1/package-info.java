/**
 * Namespace of the payment registration types (merchant and acquirer services).
 */
@XmlSchema(namespace = "http://schemas.valritix.com/spg/service/register/payment/v1")
package com.valritix.schemas.spg.service.register.payment.v1;

import javax.xml.bind.annotation.XmlSchema;
