/**
 * Namespace of the merchant service commission registration types.
 */
@XmlSchema(namespace = "http://schemas.valritix.com/spg/merchant/service/register/commission/v1")
package com.valritix.schemas.spg.merchant.service.register.commission.v1;

import javax.xml.bind.annotation.XmlSchema;
