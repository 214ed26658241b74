/*
 * A JAXB bean for an income: its rows, payee, OKTMO, change status and an XML signature,
 * marshalled in propOrder straight from the fields. Payee is borrowed from PaymentType, and the
 * GIS GMP IncomeRowType reuses Payee and this ChangeStatus to repeat these values on each row.
 */
package ru.mirono.xsd.paymentinfo;

import org.w3._2000._09.xmldsig.SignatureType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for IncomeType complex type: an income of payments credited by the acquirer
 * (element Income). The signature is the last child, where the crypto service inserts it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IncomeType", propOrder = {
    "incomeRows",
    "payee",
    "oktmo",
    "changeStatus",
    "signature"
})
@XmlSeeAlso({
    // Lists the subclass in the same JAXB context, so an IncomeInfoType instance can be marshalled
    // and unmarshalled through an IncomeType reference.
    IncomeInfoType.class
})
public class IncomeType {

    @XmlElement(name = "IncomeRows", required = true)
    protected IncomeType.IncomeRows incomeRows;
    @XmlElement(name = "Payee")
    protected PaymentType.Payee payee;
    @XmlElement(name = "OKTMO")
    protected String oktmo;
    // This ChangeStatus is a type of its own, not PaymentType.ChangeStatus, though both hold
    // Meaning and Reason. A value of one cannot be set on the other.
    @XmlElement(name = "ChangeStatus", required = true)
    protected IncomeType.ChangeStatus changeStatus;
    // The only field given its own namespace, the XML Signature one, so the element keeps that
    // namespace whatever this package declares.
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected SignatureType signature;

    public IncomeType.IncomeRows getIncomeRows() {
        return incomeRows;
    }

    public void setIncomeRows(IncomeType.IncomeRows value) {
        this.incomeRows = value;
    }

    public PaymentType.Payee getPayee() {
        return payee;
    }

    public void setPayee(PaymentType.Payee value) {
        this.payee = value;
    }

    public String getOKTMO() {
        return oktmo;
    }

    public void setOKTMO(String value) {
        this.oktmo = value;
    }

    public IncomeType.ChangeStatus getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(IncomeType.ChangeStatus value) {
        this.changeStatus = value;
    }

    public SignatureType getSignature() {
        return signature;
    }

    public void setSignature(SignatureType value) {
        this.signature = value;
    }

    /**
     * <p>Java class for anonymous complex type: the payments of the income.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "incomeRow"
    })
    public static class IncomeRows {

        @XmlElement(name = "IncomeRow", required = true)
        protected List<IncomeRowType> incomeRow;

        /**
         * Gets the value of the incomeRow property, a live list.
         */
        public List<IncomeRowType> getIncomeRow() {
            // The list is made on first read and there is no setter, so rows are added through the
            // returned list. An empty list still writes an IncomeRows element with no rows.
            if (incomeRow == null) {
                incomeRow = new ArrayList<IncomeRowType>();
            }
            return this.incomeRow;
        }

    }

    /**
     * <p>Java class for anonymous complex type: the meaning of the change and its reason.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "meaning",
        "reason"
    })
    public static class ChangeStatus {

        // Required by the schema. A ChangeStatus with only Meaning set writes no Reason element.
        @XmlElement(name = "Meaning", required = true)
        protected String meaning;
        @XmlElement(name = "Reason")
        protected String reason;

        public String getMeaning() {
            return meaning;
        }

        public void setMeaning(String value) {
            this.meaning = value;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String value) {
            this.reason = value;
        }

    }

}
