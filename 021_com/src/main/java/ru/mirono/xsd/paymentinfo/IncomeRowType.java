/*
 * A JAXB bean for one income row, six elements marshalled in propOrder straight from the fields.
 * IncomeType.IncomeRows holds these rows in a live list, and the GIS GMP IncomeRowType extends
 * this class, so its Payee, OKTMO and ChangeStatus follow the six declared here.
 */
package ru.mirono.xsd.paymentinfo;

import ru.mirono.xsd.budgetindex.BudgetIndexType;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for IncomeRowType complex type: one payment of an income. The amount is in kopecks.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IncomeRowType", propOrder = {
    "narrative",
    "amount",
    "paymentDate",
    "budgetIndex",
    "paymentIdentificationData",
    "kbk"
})
public class IncomeRowType {

    @XmlElement(name = "Narrative")
    protected String narrative;
    // A BigInteger, so whole numbers of any size fit without overflow. Required marks the schema
    // only, and a null is not refused unless the marshaller validates against a schema.
    @XmlElement(name = "Amount", required = true)
    protected BigInteger amount;
    // Written as xs:dateTime, with a timezone offset only when the calendar has one set.
    @XmlElement(name = "PaymentDate", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar paymentDate;
    @XmlElement(name = "BudgetIndex")
    protected BudgetIndexType budgetIndex;
    @XmlElement(name = "PaymentIdentificationData", required = true)
    protected PaymentIdentificationDataType paymentIdentificationData;
    // Optional, like Narrative and BudgetIndex. A row with only the three required fields writes
    // Amount, PaymentDate and PaymentIdentificationData in that order.
    @XmlElement(name = "KBK")
    protected String kbk;

    public String getNarrative() {
        return narrative;
    }

    public void setNarrative(String value) {
        this.narrative = value;
    }

    public BigInteger getAmount() {
        return amount;
    }

    public void setAmount(BigInteger value) {
        this.amount = value;
    }

    public XMLGregorianCalendar getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(XMLGregorianCalendar value) {
        this.paymentDate = value;
    }

    public BudgetIndexType getBudgetIndex() {
        return budgetIndex;
    }

    public void setBudgetIndex(BudgetIndexType value) {
        this.budgetIndex = value;
    }

    public PaymentIdentificationDataType getPaymentIdentificationData() {
        return paymentIdentificationData;
    }

    public void setPaymentIdentificationData(PaymentIdentificationDataType value) {
        this.paymentIdentificationData = value;
    }

    public String getKBK() {
        return kbk;
    }

    public void setKBK(String value) {
        this.kbk = value;
    }

}
