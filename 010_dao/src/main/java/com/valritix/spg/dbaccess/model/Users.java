/*
 * Maps a cabinet user account as a JPA entity: login and password, three name parts, mail, an
 * active flag, a failed-login counter and the creation time. Role and partner are many-to-one
 * links through ROLES_ID and PARTNERS_ID. The accessors only read and write fields, so any rule on
 * these values lives with the callers.
 */
package com.valritix.spg.dbaccess.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A cabinet user; acquirer users belong to their partner.
 */
@Entity
public class Users {

    /**
     * The caller assigns this before persisting, because no generator is declared.
     */
    @Id
    private String guid;

    /**
     * The column has a unique constraint, so persisting a second user with the same login fails in
     * the database.
     */
    @Column(unique = true)
    private String login;

    private String password;

    private String firstName;

    private String lastName;

    private String secondName;

    private String mail;

    /**
     * This is a primitive, so a new Users object starts inactive until setActive(true) is called.
     */
    private boolean active;

    /**
     * Stored as a byte, so the counter holds only -128 to 127; adding one to 127 in Java gives
     * -128.
     */
    private byte loginAttempts;

    @Temporal(TemporalType.TIMESTAMP)
    private Date insertDate;

    /**
     * Many users can share one Roles row through this link.
     */
    @ManyToOne
    @JoinColumn(name = "ROLES_ID")
    private Roles roles;

    @ManyToOne
    @JoinColumn(name = "PARTNERS_ID")
    private Partners partners;

    public Users() {
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public byte getLoginAttempts() {
        return loginAttempts;
    }

    public void setLoginAttempts(byte loginAttempts) {
        this.loginAttempts = loginAttempts;
    }

    public Date getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Date insertDate) {
        this.insertDate = insertDate;
    }

    public Roles getRoles() {
        return roles;
    }

    public void setRoles(Roles roles) {
        this.roles = roles;
    }

    public Partners getPartners() {
        return partners;
    }

    public void setPartners(Partners partners) {
        this.partners = partners;
    }
}
