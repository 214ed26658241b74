package ru.mirono.gisgmp.xsd._116.pgu_importrequest;

import ru.mirono.gisgmp.xsd._116.paymentinfo.Income;
import ru.mirono.gisgmp.xsd._116.paymentinfo.PaymentType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ImportRequestType complex type: a package of payments and incomes to import.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImportRequestType", propOrder = {
    "_package"
})
public class ImportRequestType {

    @XmlElement(name = "Package", required = true)
    protected ImportRequestType.Package _package;

    public ImportRequestType.Package getPackage() {
        return _package;
    }

    public void setPackage(ImportRequestType.Package value) {
        this._package = value;
    }

    /**
     * <p>Java class for anonymous complex type: the documents of the package.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "document"
    })
    public static class Package {

        @XmlElement(name = "Document", required = true)
        protected List<ImportRequestType.Package.Document> document;

        /**
         * Gets the value of the document property, a live list.
         */
        public List<ImportRequestType.Package.Document> getDocument() {
            if (document == null) {
                document = new ArrayList<ImportRequestType.Package.Document>();
            }
            return this.document;
        }

        /**
         * <p>Java class for anonymous complex type: one payment or one income.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "finalPayment",
            "income"
        })
        public static class Document {

            @XmlElement(name = "FinalPayment")
            protected PaymentType finalPayment;
            @XmlElement(name = "Income")
            protected Income income;

            public PaymentType getFinalPayment() {
                return finalPayment;
            }

            public void setFinalPayment(PaymentType value) {
                this.finalPayment = value;
            }

            public Income getIncome() {
                return income;
            }

            public void setIncome(Income value) {
                this.income = value;
            }

        }

    }

}
