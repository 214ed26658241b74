/*
 * A JPA entity for one payment. It holds scalar fields for the amount, outside ids, texts and
 * three timestamps, plus many-to-one links to its header, current status, status history, partner,
 * payer and supplier organisation. Two child sets, supplier bill id lists and additional data,
 * take every cascaded operation from this entity; their rows carry a TRANSACTIONS_ID column. The
 * short payment ids own their link instead. setToNullEmptyCollections replaces empty cascaded sets
 * with null, so any code that reads those sets after it runs must handle null, as
 * getAdditionalDataValueByName does.
 */
package com.valritix.spg.dbaccess.model;

import com.valritix.spg.common.model.NullEmptyCollections;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A payment registered by a portal; the id is its payment UUID and the amount is in kopecks.
 */
@Entity
public class Transactions implements NullEmptyCollections, UpdatableEntity {

    /**
     * The payment UUID is the key and is not generated here, so the one-argument constructor or
     * setPaymentUuid must fill it before the row is persisted.
     */
    @Id
    private String paymentUuid;

    /**
     * A boxed Long, so the amount may be absent. Counted in kopecks, 12345 means 123.45 roubles.
     */
    private Long amount;

    private String acquirerOrderId;

    private String simplePaymentId;

    private String supplierBillId;

    private String clientPreMd5Value;

    @Column(length = 2000)
    private String clientDescriptionText;

    @Column(length = 1000)
    private String spReturnUrl;

    @Temporal(TemporalType.TIMESTAMP)
    private Date statusDate;

    @Column(length = 1000)
    private String statusReason;

    @Temporal(TemporalType.TIMESTAMP)
    private Date insertDate;

    @Temporal(TemporalType.TIMESTAMP)
    private Date updateDate;

    @ManyToOne
    @JoinColumn(name = "HEADERS_ID")
    private Headers headers;

    @ManyToOne
    @JoinColumn(name = "TX_STATUSES_ID")
    private TxStatuses txStatuses;

    /**
     * Unlike the other links, this one is lazy, so the history row loads only when it is read.
     * Reading it after the persistence context has closed can fail with a lazy-initialisation
     * error.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "TX_STATUSES_HISTORY_ID")
    private TxStatusesHistory txStatusesHistory;

    @ManyToOne
    @JoinColumn(name = "PARTNERS_ID")
    private Partners partners;

    @ManyToOne
    @JoinColumn(name = "PAYER_INFOS_ID")
    private PayerInfos payerInfos;

    @ManyToOne
    @JoinColumn(name = "TX_SUPPLIER_ORG_INFOS_ID")
    private TxSupplierOrgInfos txSupplierOrgInfos;

    /**
     * This is the inverse side. SimplePaymentIds.transactions holds the foreign key, and no
     * cascade is set, so adding to this set alone writes nothing to the database.
     */
    @OneToMany(mappedBy = "transactions")
    private Set<SimplePaymentIds> simplePaymentIdses = new HashSet<SimplePaymentIds>(0);

    /**
     * A unidirectional one-to-many with a join column: the provider writes TRANSACTIONS_ID on the
     * child rows, and cascade ALL saves and removes them along with the payment.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "TRANSACTIONS_ID")
    private Set<MainSupplierBillIdList> mainSupplierBillIdLists = new HashSet<MainSupplierBillIdList>(0);

    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "TRANSACTIONS_ID")
    private Set<TxAdditionalData> txAdditionalDatas = new HashSet<TxAdditionalData>(0);

    public Transactions() {
    }

    /**
     * Sets only the key; every other field, including the empty starting sets, keeps its default.
     */
    public Transactions(String paymentUuid) {
        this.paymentUuid = paymentUuid;
    }

    /**
     * Marks the payment as sent to the bank (status POST).
     */
    public void setPostStatus() {
        // Only the code, which is the key, is filled, so the foreign key written is POST. The name
        // stays null on this object until the status is loaded.
        txStatuses = new TxStatuses("POST");
    }

    /**
     * Value of the additional data with this name, or null when the payment has none.
     */
    public String getAdditionalDataValueByName(String name) {
        // This null check is needed because setToNullEmptyCollections may have replaced an empty
        // set with null.
        if (txAdditionalDatas != null) {
            for (TxAdditionalData data : txAdditionalDatas) {
                // When the set has items, a null argument throws NullPointerException, while an
                // item with a null name is simply skipped. If two items share a name, the one the
                // HashSet yields first wins, and that order is unspecified.
                if (name.equals(data.getName())) {
                    return data.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Stamps the insert date on a new record, the update date on one that has it already.
     */
    @Override
    public void populateCurrentDate() {
        // insertDate serves as the new-record flag. A first call at t1 and a second at t2 leave
        // insertDate at t1 and updateDate at t2, and each later call moves only updateDate.
        if (insertDate == null) {
            insertDate = new Date();
        } else {
            updateDate = new Date();
        }
    }

    @Override
    public void setToNullEmptyCollections() {
        // Only a set that exists and is empty becomes null; a set with items is kept.
        // simplePaymentIdses is never touched here.
        if (mainSupplierBillIdLists != null && mainSupplierBillIdLists.isEmpty()) {
            mainSupplierBillIdLists = null;
        }
        if (txAdditionalDatas != null && txAdditionalDatas.isEmpty()) {
            txAdditionalDatas = null;
        }
    }

    public String getPaymentUuid() {
        return paymentUuid;
    }

    public void setPaymentUuid(String paymentUuid) {
        this.paymentUuid = paymentUuid;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public String getAcquirerOrderId() {
        return acquirerOrderId;
    }

    public void setAcquirerOrderId(String acquirerOrderId) {
        this.acquirerOrderId = acquirerOrderId;
    }

    public String getSimplePaymentId() {
        return simplePaymentId;
    }

    public void setSimplePaymentId(String simplePaymentId) {
        this.simplePaymentId = simplePaymentId;
    }

    public String getSupplierBillId() {
        return supplierBillId;
    }

    public void setSupplierBillId(String supplierBillId) {
        this.supplierBillId = supplierBillId;
    }

    public String getClientPreMd5Value() {
        return clientPreMd5Value;
    }

    public void setClientPreMd5Value(String clientPreMd5Value) {
        this.clientPreMd5Value = clientPreMd5Value;
    }

    public String getClientDescriptionText() {
        return clientDescriptionText;
    }

    public void setClientDescriptionText(String clientDescriptionText) {
        this.clientDescriptionText = clientDescriptionText;
    }

    public String getSpReturnUrl() {
        return spReturnUrl;
    }

    public void setSpReturnUrl(String spReturnUrl) {
        this.spReturnUrl = spReturnUrl;
    }

    public Date getStatusDate() {
        return statusDate;
    }

    public void setStatusDate(Date statusDate) {
        this.statusDate = statusDate;
    }

    public String getStatusReason() {
        return statusReason;
    }

    public void setStatusReason(String statusReason) {
        this.statusReason = statusReason;
    }

    public Date getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Date insertDate) {
        this.insertDate = insertDate;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    public Headers getHeaders() {
        return headers;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }

    public TxStatuses getTxStatuses() {
        return txStatuses;
    }

    public void setTxStatuses(TxStatuses txStatuses) {
        this.txStatuses = txStatuses;
    }

    public TxStatusesHistory getTxStatusesHistory() {
        return txStatusesHistory;
    }

    public void setTxStatusesHistory(TxStatusesHistory txStatusesHistory) {
        this.txStatusesHistory = txStatusesHistory;
    }

    public Partners getPartners() {
        return partners;
    }

    public void setPartners(Partners partners) {
        this.partners = partners;
    }

    public PayerInfos getPayerInfos() {
        return payerInfos;
    }

    public void setPayerInfos(PayerInfos payerInfos) {
        this.payerInfos = payerInfos;
    }

    public TxSupplierOrgInfos getTxSupplierOrgInfos() {
        return txSupplierOrgInfos;
    }

    public void setTxSupplierOrgInfos(TxSupplierOrgInfos txSupplierOrgInfos) {
        this.txSupplierOrgInfos = txSupplierOrgInfos;
    }

    public Set<SimplePaymentIds> getSimplePaymentIdses() {
        return simplePaymentIdses;
    }

    public void setSimplePaymentIdses(Set<SimplePaymentIds> simplePaymentIdses) {
        this.simplePaymentIdses = simplePaymentIdses;
    }

    public Set<MainSupplierBillIdList> getMainSupplierBillIdLists() {
        return mainSupplierBillIdLists;
    }

    public void setMainSupplierBillIdLists(Set<MainSupplierBillIdList> mainSupplierBillIdLists) {
        this.mainSupplierBillIdLists = mainSupplierBillIdLists;
    }

    public Set<TxAdditionalData> getTxAdditionalDatas() {
        return txAdditionalDatas;
    }

    public void setTxAdditionalDatas(Set<TxAdditionalData> txAdditionalDatas) {
        this.txAdditionalDatas = txAdditionalDatas;
    }
}
