package com.valritix.schemas.spg.acquirer.service.clarify.commission.v1;

import com.valritix.schemas.spg.service.common.v1.ResultResponseType;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ClarifyCommissionResultType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClarifyCommissionResultType", propOrder = {
    "result",
    "amount"
})
public class ClarifyCommissionResultType {

    // Result comes before amount in the XML, per propOrder. Required only at the schema level;
    // unvalidated input can leave it null.
    @XmlElement(required = true)
    protected ResultResponseType result;
    // Kept as BigDecimal so the value stays exact. When the element is absent, the getter returns
    // null, not zero.
    protected BigDecimal amount;

    /**
     * Gets the value of the result property.
     * 
     * @return
     *     possible object is
     *     {@link ResultResponseType }
     *     
     */
    public ResultResponseType getResult() {
        return result;
    }

    /**
     * Sets the value of the result property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResultResponseType }
     *     
     */
    public void setResult(ResultResponseType value) {
        this.result = value;
    }

    /**
     * Gets the value of the amount property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * Sets the value of the amount property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setAmount(BigDecimal value) {
        this.amount = value;
    }

}
