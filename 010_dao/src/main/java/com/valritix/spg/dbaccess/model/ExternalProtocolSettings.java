/*
 * Entity holding per-client login data for external bank protocols: two fields for one bank and
 * four for another, under a key derived from the client. It is a plain holder, and nothing in this
 * class hashes, encodes or checks any value.
 */
package com.valritix.spg.dbaccess.model;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Bank credentials of a client, keyed by the MD5 of the client's pre-MD5 value.
 */
@Entity
public class ExternalProtocolSettings {

    /**
     * The id is the hash string itself, set by the caller, since no generator is declared.
     */
    @Id
    private String clientMd5;

    private String alfaBankLogin;

    private String alfaBankPassword;

    /**
     * Stored as whatever text the caller supplies, and the getter returns that same text.
     */
    private String bmMacKey;

    private String bmClientTerminal;

    private String bmClientId;

    private String bmClientName;

    public ExternalProtocolSettings() {
    }

    public String getClientMd5() {
        return clientMd5;
    }

    public void setClientMd5(String clientMd5) {
        this.clientMd5 = clientMd5;
    }

    public String getAlfaBankLogin() {
        return alfaBankLogin;
    }

    public void setAlfaBankLogin(String alfaBankLogin) {
        this.alfaBankLogin = alfaBankLogin;
    }

    public String getAlfaBankPassword() {
        return alfaBankPassword;
    }

    public void setAlfaBankPassword(String alfaBankPassword) {
        this.alfaBankPassword = alfaBankPassword;
    }

    public String getBmMacKey() {
        return bmMacKey;
    }

    public void setBmMacKey(String bmMacKey) {
        this.bmMacKey = bmMacKey;
    }

    public String getBmClientTerminal() {
        return bmClientTerminal;
    }

    public void setBmClientTerminal(String bmClientTerminal) {
        this.bmClientTerminal = bmClientTerminal;
    }

    public String getBmClientId() {
        return bmClientId;
    }

    public void setBmClientId(String bmClientId) {
        this.bmClientId = bmClientId;
    }

    public String getBmClientName() {
        return bmClientName;
    }

    public void setBmClientName(String bmClientName) {
        this.bmClientName = bmClientName;
    }
}
