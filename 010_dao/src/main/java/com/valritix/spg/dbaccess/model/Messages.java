/*
 * Lookup entity mapping a numeric code to a short name and a longer text.
 */
package com.valritix.spg.dbaccess.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Result or fault text of the merchant service, keyed by its numeric code.
 */
@Entity
public class Messages {

    /**
     * An Integer id that is not generated, so each row is keyed by the code the caller sets.
     */
    @Id
    private Integer code;

    private String name;

    /**
     * length = 1000 sets the column size when the schema is generated from this mapping.
     */
    @Column(length = 1000)
    private String text;

    public Messages() {
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
