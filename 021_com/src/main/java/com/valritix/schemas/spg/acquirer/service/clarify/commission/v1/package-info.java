/**
 * Puts this package's XML type names in the clarify-commission namespace, so XML elements bind to
 * these classes by that namespace.
 */
@XmlSchema(namespace = "http://schemas.valritix.com/spg/acquirer/service/clarify/commission/v1")
package com.valritix.schemas.spg.acquirer.service.clarify.commission.v1;

import javax.xml.bind.annotation.XmlSchema;
