/*
 * Holds one partner's outcome for one test phase as a JPA entity. It keeps the request, response
 * and result texts, a result code, the test time, and links to the partner, the phase and the
 * result status. makeComplete and makeError replace the status with a new object that carries only
 * a code. isSimpleReport asks the partner for the phase's children to choose the kind of report.
 */
package com.valritix.spg.dbaccess.model.phases;

import com.valritix.spg.dbaccess.model.Partners;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Type;

/**
 * Result of one test phase of a partner; resourceId is the request or payment the phase ran on.
 */
@Entity
public class PartnerTestResults {

    @Id
    private String guid;

    private String resourceId;

    /**
     * The Hibernate text type maps these three fields to a text column instead of a length-limited
     * varchar, so long exchanges fit.
     */
    @Type(type = "text")
    private String requestText;

    @Type(type = "text")
    private String responseText;

    @Type(type = "text")
    private String resultText;

    private String resultCode;

    @Temporal(TemporalType.TIMESTAMP)
    private Date testDate;

    @ManyToOne
    @JoinColumn(name = "PARTNERS_ID")
    private Partners partners;

    @ManyToOne
    @JoinColumn(name = "TEST_PHASES_ID")
    private TestPhases testPhases;

    @ManyToOne
    @JoinColumn(name = "TEST_RESULT_STATUSES_ID")
    private TestResultStatuses testResultStatuses;

    public PartnerTestResults() {
    }

    /**
     * Replaces any current status with a fresh object whose code is COMPLETED. Its name is left
     * null, so readers must go by getCode.
     */
    public void makeComplete() {
        testResultStatuses = new TestResultStatuses("COMPLETED");
    }

    /**
     * Works like makeComplete but with the code ERROR; when both are called, the one that ran last
     * wins.
     */
    public void makeError() {
        testResultStatuses = new TestResultStatuses("ERROR");
    }

    /**
     * A phase without child phases is reported on its own; a parent phase is reported with the
     * partner's results of its children.
     */
    public boolean isSimpleReport() {
        // A null partner short-circuits to true without touching testPhases. With a partner set,
        // testPhases must be non-null or getCode throws a NullPointerException. For example, a
        // result for phase 03 whose partner lists children 0301 and 0302 gives false, and a phase
        // with an empty child list gives true.
        return partners == null || partners.getChildList(testPhases.getCode()).isEmpty();
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getRequestText() {
        return requestText;
    }

    public void setRequestText(String requestText) {
        this.requestText = requestText;
    }

    public String getResponseText() {
        return responseText;
    }

    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }

    public String getResultText() {
        return resultText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public Date getTestDate() {
        return testDate;
    }

    public void setTestDate(Date testDate) {
        this.testDate = testDate;
    }

    public Partners getPartners() {
        return partners;
    }

    public void setPartners(Partners partners) {
        this.partners = partners;
    }

    public TestPhases getTestPhases() {
        return testPhases;
    }

    public void setTestPhases(TestPhases testPhases) {
        this.testPhases = testPhases;
    }

    public TestResultStatuses getTestResultStatuses() {
        return testResultStatuses;
    }

    public void setTestResultStatuses(TestResultStatuses testResultStatuses) {
        this.testResultStatuses = testResultStatuses;
    }
}
