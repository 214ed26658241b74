package com.valritix.schemas.spg.service.common.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NotificationInfoType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="NotificationInfoType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="notificationSystem" type="{http://schemas.valritix.com/spg/service/common/v1}SystemType"/>
 *         &lt;element name="payerContactInfo" type="{http://schemas.valritix.com/spg/service/common/v1}PayerContactInfoType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NotificationInfoType", propOrder = {
    "notificationSystem",
    "payerContactInfo"
})
public class NotificationInfoType {

    // Both fields are mandatory in the schema and unchecked here. This type is distinct from
    // NotificationInformationType, which the send request carries.
    @XmlElement(required = true)
    protected SystemType notificationSystem;
    // This element is mandatory and holds spID and optional contacts. It is not checked for null.
    @XmlElement(required = true)
    protected PayerContactInfoType payerContactInfo;

    /**
     * Gets the value of the notificationSystem property.
     *
     * @return
     *     possible object is
     * {@link SystemType }
     *     
     */
    public SystemType getNotificationSystem() {
        return notificationSystem;
    }

    /**
     * Sets the value of the notificationSystem property.
     *
     * @param value
     *     allowed object is
     * {@link SystemType }
     *     
     */
    public void setNotificationSystem(SystemType value) {
        this.notificationSystem = value;
    }

    /**
     * Gets the value of the payerContactInfo property.
     *
     * @return
     *     possible object is
     * {@link PayerContactInfoType }
     *     
     */
    public PayerContactInfoType getPayerContactInfo() {
        return payerContactInfo;
    }

    /**
     * Sets the value of the payerContactInfo property.
     *
     * @param value
     *     allowed object is
     * {@link PayerContactInfoType }
     *     
     */
    public void setPayerContactInfo(PayerContactInfoType value) {
        this.payerContactInfo = value;
    }

}
