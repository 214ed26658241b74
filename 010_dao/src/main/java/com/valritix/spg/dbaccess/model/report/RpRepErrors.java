/*
 * Lookup entity that maps a numeric fault code of the report service to a short name and a text of
 * up to 1000 characters.
 */
package com.valritix.spg.dbaccess.model.report;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Fault text of the report service, keyed by its numeric code.
 */
@Entity
public class RpRepErrors {

    /**
     * The caller assigns this Integer key; the other report entities use string keys.
     */
    @Id
    private Integer code;

    private String name;

    @Column(length = 1000)
    private String text;

    public RpRepErrors() {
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
