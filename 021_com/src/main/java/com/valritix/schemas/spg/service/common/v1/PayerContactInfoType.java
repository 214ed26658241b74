package com.valritix.schemas.spg.service.common.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PayerContactInfoType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="PayerContactInfoType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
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
@XmlType(name = "PayerContactInfoType", propOrder = {
    "spID",
    "contacts"
})
public class PayerContactInfoType {

    // This element is mandatory in the schema, but nothing here checks it.
    @XmlElement(required = true)
    protected String spID;
    // This field is optional, and null omits the element. A non-null list with no contacts
    // marshals as an empty contacts element.
    protected ContactListType contacts;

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
