package com.valritix.schemas.spg.service.common.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NotificationInformationType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="NotificationInformationType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="acquirerName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="orgName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="paymentStatus" type="{http://schemas.valritix.com/spg/service/common/v1}PaymentAcquirerStatusType"/>
 *         &lt;element name="amount" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="spID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="contacts" type="{http://schemas.valritix.com/spg/service/common/v1}ContactListType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NotificationInformationType", propOrder = {
    "acquirerName",
    "orgName",
    "paymentStatus",
    "amount",
    "spID",
    "contacts"
})
public class NotificationInformationType {

    // This field is optional, and null omits acquirerName. It is the first element in the
    // propOrder above.
    protected String acquirerName;
    // This element is mandatory in the schema, but nothing here checks it.
    @XmlElement(required = true)
    protected String orgName;
    // This element is mandatory in the schema, but nothing here checks it.
    @XmlElement(required = true)
    protected PaymentAcquirerStatusType paymentStatus;
    // amount is a primitive long, so it can never be null and defaults to 0. An amount that was
    // never set is sent as 0 and cannot be told apart from a real zero. No unit is stated here.
    protected long amount;
    // This element is mandatory in the schema and is a plain string, but nothing here checks it.
    @XmlElement(required = true)
    protected String spID;
    // This field is optional. When present, the schema expects at least one contact inside it.
    protected ContactListType contacts;

    /**
     * Gets the value of the acquirerName property.
     *
     * @return
     *     possible object is
     * {@link String }
     *     
     */
    public String getAcquirerName() {
        return acquirerName;
    }

    /**
     * Sets the value of the acquirerName property.
     *
     * @param value
     *     allowed object is
     * {@link String }
     *     
     */
    public void setAcquirerName(String value) {
        this.acquirerName = value;
    }

    /**
     * Gets the value of the orgName property.
     *
     * @return
     *     possible object is
     * {@link String }
     *     
     */
    public String getOrgName() {
        return orgName;
    }

    /**
     * Sets the value of the orgName property.
     *
     * @param value
     *     allowed object is
     * {@link String }
     *     
     */
    public void setOrgName(String value) {
        this.orgName = value;
    }

    /**
     * Gets the value of the paymentStatus property.
     *
     * @return
     *     possible object is
     * {@link PaymentAcquirerStatusType }
     *     
     */
    public PaymentAcquirerStatusType getPaymentStatus() {
        return paymentStatus;
    }

    /**
     * Sets the value of the paymentStatus property.
     *
     * @param value
     *     allowed object is
     * {@link PaymentAcquirerStatusType }
     *     
     */
    public void setPaymentStatus(PaymentAcquirerStatusType value) {
        this.paymentStatus = value;
    }

    /**
     * Gets the value of the amount property.
     *
     */
    public long getAmount() {
        return amount;
    }

    /**
     * Sets the value of the amount property.
     *
     */
    public void setAmount(long value) {
        this.amount = value;
    }

    /**
     * Gets the value of the spID property.
     *
     * @return
     *     possible object is
     * {@link String }
     *     
     */
    public String getSpID() {
        return spID;
    }

    /**
     * Sets the value of the spID property.
     *
     * @param value
     *     allowed object is
     * {@link String }
     *     
     */
    public void setSpID(String value) {
        this.spID = value;
    }

    /**
     * Gets the value of the contacts property.
     *
     * @return
     *     possible object is
     * {@link ContactListType }
     *     
     */
    public ContactListType getContacts() {
        return contacts;
    }

    /**
     * Sets the value of the contacts property.
     *
     * @param value
     *     allowed object is
     * {@link ContactListType }
     *     
     */
    public void setContacts(ContactListType value) {
        this.contacts = value;
    }

}
