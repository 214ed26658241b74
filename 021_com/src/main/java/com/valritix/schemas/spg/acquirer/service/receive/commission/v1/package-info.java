/**
 * Namespace of the acquirer commission request types.
 */
@XmlSchema(namespace = "http://schemas.valritix.com/spg/acquirer/service/receive/commission/v1")
package com.valritix.schemas.spg.acquirer.service.receive.commission.v1;

import javax.xml.bind.annotation.XmlSchema;
