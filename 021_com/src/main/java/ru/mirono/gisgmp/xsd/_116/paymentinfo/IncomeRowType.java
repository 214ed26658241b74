package ru.mirono.gisgmp.xsd._116.paymentinfo;

import ru.mirono.xsd.paymentinfo.IncomeType;
import ru.mirono.xsd.paymentinfo.PaymentType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for IncomeRowType complex type: one payment of an income as GIS GMP imports it.
 * Each row also carries the payee, OKTMO and change status of the whole income.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IncomeRowType", propOrder = {
    "payee",
    "oktmo",
    "changeStatus"
})
public class IncomeRowType extends ru.mirono.xsd.paymentinfo.IncomeRowType {

    @XmlElement(name = "Payee")
    protected PaymentType.Payee payee;
    @XmlElement(name = "OKTMO")
    protected String oktmo;
    @XmlElement(name = "ChangeStatus")
    protected IncomeType.ChangeStatus changeStatus;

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

}
