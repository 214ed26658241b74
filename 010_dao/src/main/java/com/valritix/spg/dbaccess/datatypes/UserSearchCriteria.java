/*
 * Plain bean of user search filters: login, three name parts, mail, an active flag and a list of
 * guids to leave out. It only holds values and performs no checks.
 */
package com.valritix.spg.dbaccess.datatypes;

/**
 * User search filters; a null or blank filter is not applied, excludedGuids leaves users out.
 */
public class UserSearchCriteria {

    private String login;
    private String firstName;
    private String lastName;
    /**
     * A third name part, kept apart from the first and last names.
     */
    private String secondName;
    private String mail;
    /**
     * Boxed rather than a primitive, so the flag can stay unset.
     */
    private Boolean active;
    /**
     * The array is stored and returned exactly as given, with no copy. A caller who changes its
     * elements after calling the setter changes these criteria.
     */
    private String[] excludedGuids;

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String[] getExcludedGuids() {
        return excludedGuids;
    }

    public void setExcludedGuids(String[] excludedGuids) {
        this.excludedGuids = excludedGuids;
    }
}
