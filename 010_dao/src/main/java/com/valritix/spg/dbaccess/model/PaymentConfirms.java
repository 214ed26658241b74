/*
 * Confirms one payment through the kbk, oktmo, payeeInn and payeeKpp fields, a status change pair,
 * the payee bank, the payment data in PaymentInfos, and a set of TxConfirmations that cascade
 * saves with it. assignParentEntity gives this row, the payee bank and the payment data their
 * UUIDs in one call before saving. It does not visit the records in txConfirmationses.
 */
package com.valritix.spg.dbaccess.model;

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
 * Confirmation of a payment (FinalPayment); its confirmation records are saved with it.
 */
@Entity
public class PaymentConfirms implements GuidEntity {

    @Id
    private String guid;

    private String kbk;

    private String oktmo;

    private String payeeInn;

    private String payeeKpp;

    private String changeStatusMeaning;

    /**
     * Reason text of up to 1000 characters.
     */
    @Column(length = 1000)
    private String changeStatusReason;

    /**
     * Foreign key PAYEE_BANK_ID; a separate field from the banks link inside paymentInfos.
     */
    @ManyToOne
    @JoinColumn(name = "PAYEE_BANK_ID")
    private Banks payeeBank;

    @ManyToOne
    @JoinColumn(name = "PAYMENT_INFOS_ID")
    private PaymentInfos paymentInfos;

    /**
     * Inverse side: each TxConfirmations writes the link through its paymentConfirms field, and
     * cascade ALL saves and removes them with this row.
     */
    @OneToMany(mappedBy = "paymentConfirms", cascade = CascadeType.ALL)
    private Set<TxConfirmations> txConfirmationses = new HashSet<TxConfirmations>(0);

    public PaymentConfirms() {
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
     * Prepares the confirmation for saving: it, the payee bank and the payment data get their
     * guids.
     */
    public void assignParentEntity() {
        // This row's own id comes first; an id that is already set is kept.
        assignGuid();
        // A null bank or null payment data is skipped, so a confirmation without them can still be
        // prepared.
        if (payeeBank != null) {
            payeeBank.assignParentEntity();
        }
        if (paymentInfos != null) {
            // Package-private in PaymentInfos, and callable here because both classes share the
            // package.
            paymentInfos.assignParentEntity();
        }
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getKbk() {
        return kbk;
    }

    public void setKbk(String kbk) {
        this.kbk = kbk;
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

    public PaymentInfos getPaymentInfos() {
        return paymentInfos;
    }

    public void setPaymentInfos(PaymentInfos paymentInfos) {
        this.paymentInfos = paymentInfos;
    }

    public Set<TxConfirmations> getTxConfirmationses() {
        return txConfirmationses;
    }

    public void setTxConfirmationses(Set<TxConfirmations> txConfirmationses) {
        this.txConfirmationses = txConfirmationses;
    }
}
