/*
 * Holds a result and an optional commission as one XML complex type. JAXB reads and writes the
 * fields directly, so the getters and setters serve only Java callers.
 */
package com.valritix.schemas.spg.acquirer.service.receive.commission.v1;

import com.valritix.schemas.spg.service.common.v1.CommissionType;
import com.valritix.schemas.spg.service.common.v1.ResultResponseType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ReceiveCommissionResultType complex type: the result and the commission
 * the acquirer charges.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReceiveCommissionResultType", propOrder = {
    "result",
    "commission"
})
public class ReceiveCommissionResultType {

    // Required only in the schema sense: the setter takes null, and nothing in this class checks
    // it.
    @XmlElement(required = true)
    protected ResultResponseType result;
    // Optional; when left null, no commission element is written.
    protected CommissionType commission;

    public ResultResponseType getResult() {
        return result;
    }

    public void setResult(ResultResponseType value) {
        this.result = value;
    }

    public CommissionType getCommission() {
        return commission;
    }

    public void setCommission(CommissionType value) {
        this.commission = value;
    }

}
