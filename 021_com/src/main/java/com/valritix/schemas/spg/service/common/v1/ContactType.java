package com.valritix.schemas.spg.service.common.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Тип, содержащий информацию для связи с плательщиком
 * 
 * <p>Java class for ContactType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="ContactType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="kind" type="{http://schemas.valritix.com/spg/service/common/v1}ContactCode"/>
 *         &lt;element name="contactValue" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="comment" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContactType", propOrder = {
    "kind",
    "contactValue",
    "comment"
})
public class ContactType {

    // This element is mandatory and limited to the ContactCode constants. It is not checked here,
    // so null passes through.
    @XmlElement(required = true)
    protected ContactCode kind;
    // Mandatory free text. Nothing checks it against kind, so a MAIL entry may hold any string.
    @XmlElement(required = true)
    protected String contactValue;
    // This field is optional, and null means the comment element was absent.
    protected String comment;

    /**
     * Gets the value of the kind property.
     *
     * @return
     *     possible object is
     * {@link ContactCode }
     *     
     */
    public ContactCode getKind() {
        return kind;
    }

    /**
     * Sets the value of the kind property.
     *
     * @param value
     *     allowed object is
     * {@link ContactCode }
     *     
     */
    public void setKind(ContactCode value) {
        this.kind = value;
    }

    /**
     * Gets the value of the contactValue property.
     *
     * @return
     *     possible object is
     * {@link String }
     *     
     */
    public String getContactValue() {
        return contactValue;
    }

    /**
     * Sets the value of the contactValue property.
     *
     * @param value
     *     allowed object is
     * {@link String }
     *     
     */
    public void setContactValue(String value) {
        this.contactValue = value;
    }

    /**
     * Gets the value of the comment property.
     *
     * @return
     *     possible object is
     * {@link String }
     *     
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets the value of the comment property.
     *
     * @param value
     *     allowed object is
     * {@link String }
     *     
     */
    public void setComment(String value) {
        this.comment = value;
    }

}
