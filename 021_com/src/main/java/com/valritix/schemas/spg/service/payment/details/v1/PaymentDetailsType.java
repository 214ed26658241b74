/*
 * JAXB bean for a payment's details, read and written field by field with elements in the order
 * propOrder lists. Single values use plain getters and setters. The two repeated elements,
 * mainSupplierBillId and additionalData, have only getters, which create the list on first call,
 * so callers add items to the returned list. The nested AdditionalData holds one name and value
 * pair. The signature is written in the XML digital signature namespace rather than this package's
 * own namespace.
 */
package com.valritix.schemas.spg.service.payment.details.v1;

import com.valritix.schemas.spg.service.common.v1.NotificationInfoType;
import org.w3._2000._09.xmldsig.SignatureType;
import ru.mirono.xsd.organization.OrganizationType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PaymentDetailsType complex type: the payment a portal registers. Amounts are
 * in kopecks. The signature is the last child, where the crypto service inserts it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentDetailsType", propOrder = {
    "paymentUUID",
    "amount",
    "supplierBillId",
    "mainSupplierBillId",
    "description",
    "clientId",
    "supplierOrgInfo",
    "notificationInfo",
    "additionalData",
    "signature"
})
public class PaymentDetailsType {

    // Required in the binding, but the setters accept null, so callers must set paymentUUID and
    // amount before marshalling.
    @XmlElement(required = true)
    protected String paymentUUID;
    @XmlElement(required = true)
    protected BigInteger amount;
    protected String supplierBillId;
    // There is no setter. The list stays null until getMainSupplierBillId is first called, and
    // each id becomes one repeated element.
    protected List<String> mainSupplierBillId;
    protected String description;
    protected String clientId;
    protected OrganizationType supplierOrgInfo;
    protected NotificationInfoType notificationInfo;
    // Uses the same lazy list as mainSupplierBillId; each entry is written as one additionalData
    // element.
    protected List<PaymentDetailsType.AdditionalData> additionalData;
    // The annotation gives the name Signature and the xmldsig namespace, and propOrder puts it
    // after every other child.
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected SignatureType signature;

    public String getPaymentUUID() {
        return paymentUUID;
    }

    public void setPaymentUUID(String value) {
        this.paymentUUID = value;
    }

    public BigInteger getAmount() {
        return amount;
    }

    public void setAmount(BigInteger value) {
        this.amount = value;
    }

    public String getSupplierBillId() {
        return supplierBillId;
    }

    public void setSupplierBillId(String value) {
        this.supplierBillId = value;
    }

    /**
     * Gets the value of the mainSupplierBillId property, a live list.
     */
    public List<String> getMainSupplierBillId() {
        // Creating the list here lets callers and JAXB add to it without a null check. A fresh
        // bean with no ids returns an empty list, not null.
        if (mainSupplierBillId == null) {
            mainSupplierBillId = new ArrayList<String>();
        }
        return this.mainSupplierBillId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String value) {
        this.clientId = value;
    }

    public OrganizationType getSupplierOrgInfo() {
        return supplierOrgInfo;
    }

    public void setSupplierOrgInfo(OrganizationType value) {
        this.supplierOrgInfo = value;
    }

    public NotificationInfoType getNotificationInfo() {
        return notificationInfo;
    }

    public void setNotificationInfo(NotificationInfoType value) {
        this.notificationInfo = value;
    }

    /**
     * Gets the value of the additionalData property, a live list.
     */
    public List<PaymentDetailsType.AdditionalData> getAdditionalData() {
        if (additionalData == null) {
            additionalData = new ArrayList<PaymentDetailsType.AdditionalData>();
        }
        return this.additionalData;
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

        // Name and value are both required. The anonymous type has no name of its own, so entries
        // appear only inside additionalData.
        @XmlElement(required = true)
        protected String name;
        @XmlElement(required = true)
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

}
