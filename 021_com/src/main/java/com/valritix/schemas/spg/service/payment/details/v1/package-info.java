/**
 * Namespace of the payment details; the element paymentDetails is signed on its own.
 */
@XmlSchema(namespace = "http://schemas.valritix.com/spg/service/payment/details/v1")
package com.valritix.schemas.spg.service.payment.details.v1;

import javax.xml.bind.annotation.XmlSchema;
