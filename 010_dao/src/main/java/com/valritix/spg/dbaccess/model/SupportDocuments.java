/*
 * A JPA entity that holds a support document's display name and stored file name, each up to 1000
 * characters, plus a position number.
 */
package com.valritix.spg.dbaccess.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * A document offered on the cabinet start pages, in orderNumber order.
 */
@Entity
public class SupportDocuments {

    /**
     * The string key has no generator, so the caller must set it before saving.
     */
    @Id
    private String guid;

    @Column(length = 1000)
    private String name;

    @Column(length = 1000)
    private String fileName;

    /**
     * This is a boxed Integer, so a row can exist with no position set.
     */
    private Integer orderNumber;

    public SupportDocuments() {
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Integer getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(Integer orderNumber) {
        this.orderNumber = orderNumber;
    }
}
