package com.miderel.sufd.cryptowebservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Result of checkSignXml: resultCode is "VALID" for a good signature, resultDetail says why
 * another code was given.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkResultResponse", propOrder = {
    "resultCode",
    "resultDetail"
})
public class CheckResultResponse {

    @XmlElement(required = true)
    protected String resultCode;
    protected String resultDetail;

    /**
     * Gets the value of the resultCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResultCode() {
        return resultCode;
    }

    /**
     * Sets the value of the resultCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResultCode(String value) {
        this.resultCode = value;
    }

    /**
     * Gets the value of the resultDetail property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResultDetail() {
        return resultDetail;
    }

    /**
     * Sets the value of the resultDetail property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResultDetail(String value) {
        this.resultDetail = value;
    }

}
