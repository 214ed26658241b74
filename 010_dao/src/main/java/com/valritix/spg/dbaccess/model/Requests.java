/*
 * Stores the raw request and response text of one service call, with two timestamps, a message
 * code, its kind and a Headers record. makeConfirmPayment and makeReceiveCommission set the kind
 * by code only. The headers link is owned by Headers, so it is written from that side.
 */
package com.valritix.spg.dbaccess.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Type;

/**
 * A stored service request with its response; the key is the request UUID.
 */
@Entity
public class Requests {

    /**
     * No generator is declared, so the caller must set the key before saving.
     */
    @Id
    private String requestsKey;

    @Temporal(TemporalType.TIMESTAMP)
    private Date insertDate;

    @Temporal(TemporalType.TIMESTAMP)
    private Date createDateTime;

    /**
     * Hibernate's text type maps to a long text column instead of the default varchar length, so
     * large messages fit.
     */
    @Type(type = "text")
    private String request;

    @Type(type = "text")
    private String response;

    private Integer messageCode;

    @ManyToOne
    @JoinColumn(name = "REQUEST_TYPES_ID")
    private RequestTypes requestTypes;

    /**
     * Inverse one-to-one: Headers holds the foreign key through its requests field, so setting
     * only this side does not store the link.
     */
    @OneToOne(mappedBy = "requests")
    private Headers headers;

    public Requests() {
    }

    /**
     * Marks the request as a payment confirmation from an acquirer.
     */
    public void makeConfirmPayment() {
        // Replaces any kind set earlier; the new object carries only the code, with no name.
        requestTypes = new RequestTypes("CONFIRM_PAYMENT");
    }

    /**
     * Marks the request as a commission request to an acquirer.
     */
    public void makeReceiveCommission() {
        // Works like makeConfirmPayment with the code RECEIVE_COMMISSION; whichever call runs last
        // decides the kind.
        requestTypes = new RequestTypes("RECEIVE_COMMISSION");
    }

    public String getRequestsKey() {
        return requestsKey;
    }

    public void setRequestsKey(String requestsKey) {
        this.requestsKey = requestsKey;
    }

    public Date getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Date insertDate) {
        this.insertDate = insertDate;
    }

    public Date getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(Date createDateTime) {
        this.createDateTime = createDateTime;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public Integer getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(Integer messageCode) {
        this.messageCode = messageCode;
    }

    public RequestTypes getRequestTypes() {
        return requestTypes;
    }

    public void setRequestTypes(RequestTypes requestTypes) {
        this.requestTypes = requestTypes;
    }

    public Headers getHeaders() {
        return headers;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }
}
