/*
 * Carries the filters for the user log search as a plain bean: who the entry is about, the action
 * type and a date window. The class has no logic of its own.
 */
package com.valritix.spg.dbaccess.datatypes;

import java.util.Date;

/**
 * User log search filters on the target user, the day range of the entry and the action type.
 */
public class UserLogsSearchCriteria {

    private String role;
    private String lastName;
    private String firstName;
    /**
     * The action type is kept as plain text, so this class checks no allowed values.
     */
    private String logType;
    /**
     * Both dates are mutable java.util.Date objects. The getters and setters pass the same object
     * through without copying, so a caller who changes a date later also changes these criteria.
     */
    private Date dateFrom;
    private Date dateTo;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public Date getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(Date dateFrom) {
        this.dateFrom = dateFrom;
    }

    public Date getDateTo() {
        return dateTo;
    }

    public void setDateTo(Date dateTo) {
        this.dateTo = dateTo;
    }
}
