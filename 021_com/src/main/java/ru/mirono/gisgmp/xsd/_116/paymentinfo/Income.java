/*
 * Carries one income for import: an Id attribute and an IncomeRows wrapper that holds the income's
 * payment rows. Callers add rows through the wrapper's live list, which is created on first
 * access.
 */
package ru.mirono.gisgmp.xsd._116.paymentinfo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for Income complex type: an income as GIS GMP imports it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Income", propOrder = {
    "incomeRows"
})
public class Income {

    // The wrapper is never created here and must be set explicitly. A null field means no
    // IncomeRows element is written.
    @XmlElement(name = "IncomeRows", required = true)
    protected Income.IncomeRows incomeRows;
    // The adapter whitespace-collapses this ID, and as an XML ID it must be unique within the
    // document.
    @XmlAttribute(name = "Id", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    public Income.IncomeRows getIncomeRows() {
        return incomeRows;
    }

    public void setIncomeRows(Income.IncomeRows value) {
        this.incomeRows = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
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
            // Lazy creation lets JAXB and callers add rows without a setter. The returned list is
            // the field itself, so every change to it changes what is marshalled.
            if (incomeRow == null) {
                incomeRow = new ArrayList<IncomeRowType>();
            }
            return this.incomeRow;
        }

    }

}
