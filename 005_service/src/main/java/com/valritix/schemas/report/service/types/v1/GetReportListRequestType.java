package com.valritix.schemas.report.service.types.v1;

import com.valritix.schemas.report.service.common.v1.HeaderType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.w3._2000._09.xmldsig.SignatureType;

/**
 * Тип, описывающий сообщение запроса плиткового отчета
 * 
 * <p>Java class for getReportListRequestType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="getReportListRequestType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="requestHeader" type="HeaderType"/>
 *         &lt;element name="blockNumber" type="{http://www.w3.org/2001/XMLSchema}int" default="1"/>
 *         &lt;element ref="{http://www.w3.org/2000/09/xmldsig#}Signature" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getReportListRequestType", propOrder = { "requestHeader", "blockNumber", "signature" })
public class GetReportListRequestType {

    // Required by the schema, but null is accepted and not checked here.
    @XmlElement(required = true)
    protected HeaderType requestHeader;
    // A primitive int can never be absent, so this element is always written. A new instance holds
    // 0, not 1. The schema default of 1 is used only when an empty blockNumber element is
    // unmarshalled, so set the value explicitly.
    @XmlElement(defaultValue = "1")
    protected int blockNumber;
    // Written as Signature, with a capital S, in the xmldsig namespace. It comes last in propOrder
    // as the schema requires, and null writes nothing.
    @XmlElement(name = "Signature", namespace = "http://www.w3.org/2000/09/xmldsig#")
    protected SignatureType signature;

    /**
     * Gets the value of the requestHeader property.
     * 
     * @return
     *     possible object is
     *     {@link HeaderType }
     *     
     */
    public HeaderType getRequestHeader() {
        return requestHeader;
    }

    /**
     * Sets the value of the requestHeader property.
     * 
     * @param value
     *     allowed object is
     *     {@link HeaderType }
     *     
     */
    public void setRequestHeader(HeaderType value) {
        this.requestHeader = value;
    }

    /**
     * Gets the value of the blockNumber property.
     * 
     */
    public int getBlockNumber() {
        return blockNumber;
    }

    /**
     * Sets the value of the blockNumber property.
     * 
     */
    public void setBlockNumber(int value) {
        this.blockNumber = value;
    }

    /**
     * Gets the value of the signature property.
     * 
     * @return
     *     possible object is
     *     {@link SignatureType }
     *     
     */
    public SignatureType getSignature() {
        return signature;
    }

    /**
     * Sets the value of the signature property.
     * 
     * @param value
     *     allowed object is
     *     {@link SignatureType }
     *     
     */
    public void setSignature(SignatureType value) {
        this.signature = value;
    }

}
