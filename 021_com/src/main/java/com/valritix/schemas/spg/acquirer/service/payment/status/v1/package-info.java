/**
 * Puts this package's XML type names in the payment-status namespace, so XML elements bind to
 * these classes by that namespace.
 */
@XmlSchema(namespace = "http://schemas.valritix.com/spg/acquirer/service/payment/status/v1")
package com.valritix.schemas.spg.acquirer.service.payment.status.v1;

import javax.xml.bind.annotation.XmlSchema;
