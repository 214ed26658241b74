/*
 * Records one user log entry as a JPA entity: a timestamp, the user concerned and the action
 * taken, linked through the USERS_ID and USER_ACTIONS_ID join columns. The name and value details
 * of an entry live in UserLogParams rows that point back here. This entity holds no collection of
 * them.
 */
package com.valritix.spg.dbaccess.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * An entry of the cabinet user log: which action touched which user.
 */
@Entity
public class UserLogs {

    /**
     * No generator is declared, so the caller must set the guid before persisting.
     */
    @Id
    private String guid;

    @Temporal(TemporalType.TIMESTAMP)
    private Date insertDate;

    @ManyToOne
    @JoinColumn(name = "USERS_ID")
    private Users users;

    @ManyToOne
    @JoinColumn(name = "USER_ACTIONS_ID")
    private UserActions userActions;

    public UserLogs() {
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Date getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Date insertDate) {
        this.insertDate = insertDate;
    }

    public Users getUsers() {
        return users;
    }

    public void setUsers(Users users) {
        this.users = users;
    }

    public UserActions getUserActions() {
        return userActions;
    }

    public void setUserActions(UserActions userActions) {
        this.userActions = userActions;
    }
}
