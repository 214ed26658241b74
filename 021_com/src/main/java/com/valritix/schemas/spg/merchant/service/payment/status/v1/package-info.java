/**
 * Namespace of the merchant service payment status types.
 */
@XmlSchema(namespace = "http://schemas.valritix.com/spg/merchant/service/payment/status/v1")
package com.valritix.schemas.spg.merchant.service.payment.status.v1;

import javax.xml.bind.annotation.XmlSchema;
