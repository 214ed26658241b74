/*
 * Entity for an income confirmation with its payee details, a payee bank and two child sets:
 * payment info rows and transaction confirmations, both cascaded for every operation. Before
 * saving, assignParentEntity walks down from the confirmation to assign guids and set back-links
 * on the payment info rows. setToNullEmptyCollections turns an empty payment info set into null,
 * so the two methods can run in either order.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

/**
 * Confirmation of an income; its rows and confirmation records are saved with it.
 */
@Entity
public class IncomeConfirms implements GuidEntity, NullEmptyCollections {

    @Id
    private String guid;

    private String oktmo;

    private String payeeInn;

    private String payeeKpp;

    private String changeStatusMeaning;

    @Column(length = 1000)
    private String changeStatusReason;

    /**
     * No cascade is declared here, so assignParentEntity gives the bank a guid, but the bank is
     * saved only if it is persisted on its own.
     */
    @ManyToOne
    @JoinColumn(name = "PAYEE_BANK_ID")
    private Banks payeeBank;

    /**
     * mappedBy makes the row side own the link, so the incomeConfirms field on each PaymentInfos
     * decides the stored key. assignParentEntity is what sets that field.
     */
    @OneToMany(mappedBy = "incomeConfirms", cascade = CascadeType.ALL)
    private Set<PaymentInfos> paymentInfoses = new HashSet<PaymentInfos>(0);

    /**
     * Also owned by the child side, but assignParentEntity sets no back-link or guid on these
     * rows.
     */
    @OneToMany(mappedBy = "incomeConfirms", cascade = CascadeType.ALL)
    private Set<TxConfirmations> txConfirmationses = new HashSet<TxConfirmations>(0);

    public IncomeConfirms() {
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

    /**
     * Prepares the confirmation for saving: it, the payee bank and every row get their guids, and
     * each row points back to this confirmation.
     */
    public void assignParentEntity() {
        // The confirmation gets its own guid first, so the guid exists before any row points back
        // to it.
        assignGuid();
        if (payeeBank != null) {
            payeeBank.assignParentEntity();
        }
        // The null check is needed because setToNullEmptyCollections or setPaymentInfoses can
        // leave the set null.
        if (paymentInfoses != null) {
            for (PaymentInfos row : paymentInfoses) {
                // Without this back-link, the child side, which owns the relation, would be saved
                // with no confirmation key.
                row.setIncomeConfirms(this);
                row.assignParentEntity();
            }
        }
    }

    @Override
    public void setToNullEmptyCollections() {
        // Only the payment info set is nulled, and an empty txConfirmationses set is left as it
        // is. For example, an empty set becomes null, while a set holding one row is kept.
        if (paymentInfoses != null && paymentInfoses.isEmpty()) {
            paymentInfoses = null;
        }
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getOktmo() {
        return oktmo;
    }

    public void setOktmo(String oktmo) {
        this.oktmo = oktmo;
    }

    public String getPayeeInn() {
        return payeeInn;
    }

    public void setPayeeInn(String payeeInn) {
        this.payeeInn = payeeInn;
    }

    public String getPayeeKpp() {
        return payeeKpp;
    }

    public void setPayeeKpp(String payeeKpp) {
        this.payeeKpp = payeeKpp;
    }

    public String getChangeStatusMeaning() {
        return changeStatusMeaning;
    }

    public void setChangeStatusMeaning(String changeStatusMeaning) {
        this.changeStatusMeaning = changeStatusMeaning;
    }

    public String getChangeStatusReason() {
        return changeStatusReason;
    }

    public void setChangeStatusReason(String changeStatusReason) {
        this.changeStatusReason = changeStatusReason;
    }

    public Banks getPayeeBank() {
        return payeeBank;
    }

    public void setPayeeBank(Banks payeeBank) {
        this.payeeBank = payeeBank;
    }

    public Set<PaymentInfos> getPaymentInfoses() {
        return paymentInfoses;
    }

    public void setPaymentInfoses(Set<PaymentInfos> paymentInfoses) {
        this.paymentInfoses = paymentInfoses;
    }

    public Set<TxConfirmations> getTxConfirmationses() {
        return txConfirmationses;
    }

    public void setTxConfirmationses(Set<TxConfirmations> txConfirmationses) {
        this.txConfirmationses = txConfirmationses;
    }
}
