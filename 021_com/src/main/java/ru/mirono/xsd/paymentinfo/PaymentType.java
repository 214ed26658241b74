/*
 * A JAXB bean for a payment: eleven elements marshalled in propOrder straight from the fields,
 * ending with the XML signature. Besides its own fields it defines three nested types.
 * AdditionalData holds name and value pairs kept in a live list. Payee is reused by IncomeType and
 * by the GIS GMP IncomeRowType. ChangeStatus is the type PaymentInfoType can build from a meaning
 * alone. The GIS GMP PaymentType extends this class without adding fields.
 */
package ru.mirono.xsd.paymentinfo;

import org.w3._2000._09.xmldsig.SignatureType;
import ru.mirono.xsd.budgetindex.BudgetIndexType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for PaymentType complex type: a payment made by the acquirer (element FinalPayment).
 * The amount is in kopecks. The signature is the last child, where the crypto service inserts it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentType", propOrder = {
    "narrative",
    "amount",
    "paymentDate",
    "budgetIndex",
    "paymentIdentificationData",
    "additionalData",
    "payee",
    "kbk",
    "oktmo",
    "changeStatus",
    "signature"
})
@XmlSeeAlso({
    // Makes PaymentInfoType known to the JAXB context built from this class, so such an instance,
    // with its String setChangeStatus helper, can travel wherever a PaymentType is expected.
    PaymentInfoType.class
})
public class PaymentType {

    @XmlElement(name = "Narrative")
    protected String narrative;
    // A BigInteger, so whole numbers of any size fit without overflow.
    @XmlElement(name = "Amount", required = true)
    protected BigInteger amount;
    // Written as xs:dateTime. With only the required fields set, the XML runs Amount, PaymentDate,
    // PaymentIdentificationData, ChangeStatus, since every null optional field is left out.
    @XmlElement(name = "PaymentDate", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar paymentDate;
    @XmlElement(name = "BudgetIndex")
    protected BudgetIndexType budgetIndex;
    @XmlElement(name = "PaymentIdentificationData", required = true)
    protected PaymentIdentificationDataType paymentIdentificationData;
    // Zero or more AdditionalData elements, each with a Name and a Value, written one after
    // another between PaymentIdentificationData and Payee.
    @XmlElement(name = "AdditionalData")
    protected List<PaymentType.AdditionalData> additionalData;
    // The same Payee type IncomeType uses, so one Payee object can be set on a payment and an
    // income alike.
    @XmlElement(name = "Payee")
    protected PaymentType.Payee payee;
    @XmlElement(name = "KBK")
    protected String kbk;
    @XmlElement(name = "OKTMO")
    protected String oktmo;
    // Required by the schema. PaymentInfoType.setChangeStatus(String) builds one with only
    // Meaning, so its Reason stays null and is not written.
    @XmlElement(name = "ChangeStatus", required = true)
    protected PaymentType.ChangeStatus changeStatus;
    // The only field in the XML Signature namespace. When it is null, the payment is written
    // unsigned, with no Signature element.
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected SignatureType signature;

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

    /**
     * Gets the value of the additionalData property, a live list.
     */
    public List<PaymentType.AdditionalData> getAdditionalData() {
        // The list is made on first read and there is no setter, so callers fill it through the
        // returned list. Two entries added in order are marshalled in that order, and an empty
        // list writes no AdditionalData element.
        if (additionalData == null) {
            additionalData = new ArrayList<PaymentType.AdditionalData>();
        }
        return this.additionalData;
    }

    public PaymentType.Payee getPayee() {
        return payee;
    }

    public void setPayee(PaymentType.Payee value) {
        this.payee = value;
    }

    public String getKBK() {
        return kbk;
    }

    public void setKBK(String value) {
        this.kbk = value;
    }

    public String getOKTMO() {
        return oktmo;
    }

    public void setOKTMO(String value) {
        this.oktmo = value;
    }

    public PaymentType.ChangeStatus getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(PaymentType.ChangeStatus value) {
        this.changeStatus = value;
    }

    public SignatureType getSignature() {
        return signature;
    }

    public void setSignature(SignatureType value) {
        this.signature = value;
    }

    /**
     * <p>Java class for anonymous complex type: one named value.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "name",
        "value"
    })
    public static class AdditionalData {

        @XmlElement(name = "Name", required = true)
        protected String name;
        @XmlElement(name = "Value", required = true)
        protected String value;

        public String getName() {
            return name;
        }

        public void setName(String value) {
            this.name = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

    /**
     * <p>Java class for anonymous complex type: the payee's INN and KPP.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "payeeINN",
        "payeeKPP"
    })
    public static class Payee {

        // Required by the schema. PayeeKPP below is optional and left out when null, so a payee
        // with only an INN writes one child.
        @XmlElement(name = "PayeeINN", required = true)
        protected String payeeINN;
        @XmlElement(name = "PayeeKPP")
        protected String payeeKPP;

        public String getPayeeINN() {
            return payeeINN;
        }

        public void setPayeeINN(String value) {
            this.payeeINN = value;
        }

        public String getPayeeKPP() {
            return payeeKPP;
        }

        public void setPayeeKPP(String value) {
            this.payeeKPP = value;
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

        @XmlElement(name = "Meaning", required = true)
        protected String meaning;
        // Optional. A change with only a meaning, as PaymentInfoType builds it, writes Meaning
        // alone.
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
