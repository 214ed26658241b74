/*
 * JAXB bean with two optional BigDecimal amounts, read and written field by field in the order
 * minAmount, then maxAmount.
 */
package com.valritix.schemas.spg.service.common.v1;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CommissionMinMaxType complex type: the least and the greatest commission amount.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CommissionMinMaxType", propOrder = {
    "minAmount",
    "maxAmount"
})
public class CommissionMinMaxType {

    // Neither field is marked required, so either may be null and is then left out of the XML.
    // Nothing here checks that minAmount is not greater than maxAmount.
    protected BigDecimal minAmount;
    protected BigDecimal maxAmount;

    public BigDecimal getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(BigDecimal value) {
        this.minAmount = value;
    }

    public BigDecimal getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(BigDecimal value) {
        this.maxAmount = value;
    }

}
