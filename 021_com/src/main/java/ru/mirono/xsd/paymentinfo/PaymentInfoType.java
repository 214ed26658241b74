package ru.mirono.xsd.paymentinfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PaymentInfoType complex type: the earlier name of {@link PaymentType}, kept
 * for the callers that still use it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentInfoType")
public class PaymentInfoType extends PaymentType {

    /**
     * Sets the change status by its meaning alone.
     */
    public void setChangeStatus(String meaning) {
        PaymentType.ChangeStatus status = new PaymentType.ChangeStatus();
        status.setMeaning(meaning);
        setChangeStatus(status);
    }

}
