/*
 * A JPA key-value entity: a code as the key and a string value of up to 1000 characters.
 */
package com.valritix.spg.dbaccess.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * A named string setting of the application.
 */
@Entity
public class SystemProperties {

    /**
     * Because the code is the key, each code can have only one row.
     */
    @Id
    private String code;

    @Column(length = 1000)
    private String value;

    public SystemProperties() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
