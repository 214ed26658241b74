package com.valritix.schemas.spg.service.common.v1;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Тип, сожержащий информацию о комиссии.
 * <p/>
 * <p/>
 * <p>Java class for CommissionType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="CommissionType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="fixedAmount" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="fixedPercent" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="commissionMinMax" type="{http://schemas.valritix.com/spg/service/common/v1}CommissionMinMaxType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CommissionType", propOrder = {
    "fixedAmount",
    "fixedPercent",
    "commissionMinMax"
})
public class CommissionType {

    // All three fields are optional, and null means the element was absent. BigDecimal keeps the
    // scale it was read with, so 1.0 and 1.00 are equal by compareTo but not by equals.
    protected BigDecimal fixedAmount;
    // No unit or range is enforced here, and negative or very large values pass through unchanged.
    protected BigDecimal fixedPercent;
    // This field is optional, and null means no commissionMinMax element.
    protected CommissionMinMaxType commissionMinMax;

    /**
     * Gets the value of the fixedAmount property.
     *
     * @return
     *     possible object is
     * {@link BigDecimal }
     *     
     */
    public BigDecimal getFixedAmount() {
        return fixedAmount;
    }

    /**
     * Sets the value of the fixedAmount property.
     *
     * @param value
     *     allowed object is
     * {@link BigDecimal }
     *     
     */
    public void setFixedAmount(BigDecimal value) {
        this.fixedAmount = value;
    }

    /**
     * Gets the value of the fixedPercent property.
     *
     * @return
     *     possible object is
     * {@link BigDecimal }
     *     
     */
    public BigDecimal getFixedPercent() {
        return fixedPercent;
    }

    /**
     * Sets the value of the fixedPercent property.
     *
     * @param value
     *     allowed object is
     * {@link BigDecimal }
     *     
     */
    public void setFixedPercent(BigDecimal value) {
        this.fixedPercent = value;
    }

    /**
     * Gets the value of the commissionMinMax property.
     *
     * @return
     *     possible object is
     * {@link CommissionMinMaxType }
     *     
     */
    public CommissionMinMaxType getCommissionMinMax() {
        return commissionMinMax;
    }

    /**
     * Sets the value of the commissionMinMax property.
     *
     * @param value
     *     allowed object is
     * {@link CommissionMinMaxType }
     *     
     */
    public void setCommissionMinMax(CommissionMinMaxType value) {
        this.commissionMinMax = value;
    }

}
