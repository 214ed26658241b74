/*
 * Holds the six budget index values of a tax or customs payment, each as a plain string. JAXB
 * binds the fields directly, so the accessors check no formats. The propOrder fixes the output
 * order as Status, PaymentType, Purpose, TaxPeriod, TaxDocNumber, TaxDocDate, whatever order the
 * setters ran in.
 */
package ru.mirono.xsd.budgetindex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BudgetIndexType complex type: the budget index of a tax or customs payment.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BudgetIndexType", propOrder = {
    "status",
    "paymentType",
    "purpose",
    "taxPeriod",
    "taxDocNumber",
    "taxDocDate"
})
public class BudgetIndexType {

    // Every element is marked required for the schema, but nothing here enforces it. A null field
    // leaves its element out of the XML.
    @XmlElement(name = "Status", required = true)
    protected String status;
    @XmlElement(name = "PaymentType", required = true)
    protected String paymentType;
    @XmlElement(name = "Purpose", required = true)
    protected String purpose;
    @XmlElement(name = "TaxPeriod", required = true)
    protected String taxPeriod;
    @XmlElement(name = "TaxDocNumber", required = true)
    protected String taxDocNumber;
    // The date is kept as a string, not a calendar type, so its text is written exactly as set,
    // with no parsing or reformatting.
    @XmlElement(name = "TaxDocDate", required = true)
    protected String taxDocDate;

    public String getStatus() {
        return status;
    }

    public void setStatus(String value) {
        this.status = value;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String value) {
        this.paymentType = value;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String value) {
        this.purpose = value;
    }

    public String getTaxPeriod() {
        return taxPeriod;
    }

    public void setTaxPeriod(String value) {
        this.taxPeriod = value;
    }

    public String getTaxDocNumber() {
        return taxDocNumber;
    }

    public void setTaxDocNumber(String value) {
        this.taxDocNumber = value;
    }

    public String getTaxDocDate() {
        return taxDocDate;
    }

    public void setTaxDocDate(String value) {
        this.taxDocDate = value;
    }

}
