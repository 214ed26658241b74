/*
 * A JPA entity for a supplier organisation attached to a payment. It holds a name, the inn, kpp
 * and ogrn strings, and a set of Accounts whose rows carry TX_SUPPLIER_ORG_INFOS_ID. assignGuid
 * fills the key only when it is empty, and setToNullEmptyCollections turns an empty account set
 * into null.
 */
package com.valritix.spg.dbaccess.model;

import com.valritix.spg.common.model.NullEmptyCollections;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;

/**
 * The supplier organisation of a payment; its accounts are saved with it.
 */
@Entity
public class TxSupplierOrgInfos implements GuidEntity, NullEmptyCollections {

    /**
     * The key has no generator, so assignGuid or setGuid must fill it before the entity is saved.
     */
    @Id
    private String guid;

    @Column(length = 1000)
    private String name;

    private String inn;

    private String kpp;

    private String ogrn;

    /**
     * With cascade ALL, saving or removing the organisation also saves or removes its accounts.
     * The join column sits on the Accounts rows.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "TX_SUPPLIER_ORG_INFOS_ID")
    private Set<Accounts> accountses = new HashSet<Accounts>(0);

    public TxSupplierOrgInfos() {
    }

    /**
     * Gives the entity a random UUID as its id; an id it already has is kept.
     */
    @Override
    public void assignGuid() {
        if (guid == null) {
            guid = UUID.randomUUID().toString();
        }
    }

    @Override
    public void setToNullEmptyCollections() {
        // Only an existing empty set becomes null, so getAccountses can return null after this
        // call. A set with items is left as it is.
        if (accountses != null && accountses.isEmpty()) {
            accountses = null;
        }
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInn() {
        return inn;
    }

    public void setInn(String inn) {
        this.inn = inn;
    }

    public String getKpp() {
        return kpp;
    }

    public void setKpp(String kpp) {
        this.kpp = kpp;
    }

    public String getOgrn() {
        return ogrn;
    }

    public void setOgrn(String ogrn) {
        this.ogrn = ogrn;
    }

    public Set<Accounts> getAccountses() {
        return accountses;
    }

    public void setAccountses(Set<Accounts> accountses) {
        this.accountses = accountses;
    }
}
