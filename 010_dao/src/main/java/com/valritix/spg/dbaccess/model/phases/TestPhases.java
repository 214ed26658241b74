/*
 * Defines a partner test phase as a JPA entity with a code key, a long name, an ordering number, a
 * file name and an optional parent. Phases form a tree through the self-referencing PARENT_CODE
 * column, and root phases have no parent.
 */
package com.valritix.spg.dbaccess.model.phases;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * A phase of partner testing; child phases (0301...) point to their parent (03).
 */
@Entity
public class TestPhases {

    @Id
    private String code;

    @Column(length = 1000)
    private String name;

    /**
     * Unique across all phases, so no two phases share a position in the ordering.
     */
    @Column(unique = true)
    private Integer orderNumber;

    @Column(length = 1000)
    private String fileName;

    /**
     * Self-reference to the parent phase; it is null for a root phase.
     */
    @ManyToOne
    @JoinColumn(name = "PARENT_CODE")
    private TestPhases testPhases;

    public TestPhases() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(Integer orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public TestPhases getTestPhases() {
        return testPhases;
    }

    public void setTestPhases(TestPhases testPhases) {
        this.testPhases = testPhases;
    }
}
