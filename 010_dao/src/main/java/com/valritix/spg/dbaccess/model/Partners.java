/*
 * Holds one partner's identity, type, test status and relations, along with running counters and
 * sums that the increase and add methods update from null or from their last value. The type
 * checks (isAcquirer, isPortal, isAggregator, hasType) read the code of the linked PartnerTypes
 * row, and isTestingPartner reads the linked test status. The test phase methods all work over the
 * partnerTestResultses set: findByPhaseCode looks up one result, getChildList gathers and sorts a
 * phase's children, and isRunAllowed compares order numbers across the set. addPartnerTestResults
 * is the way to grow that set so that each result points back to this partner.
 */
package com.valritix.spg.dbaccess.model;

import com.valritix.spg.dbaccess.model.phases.PartnerTestResults;
import com.valritix.spg.dbaccess.model.phases.PartnerTestStatuses;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A party the gateway talks to: an acquirer (ACQR), a portal (PORT), an aggregator (AGGR) or a
 * notification system (NTFS). Queries name the entity PARTNERS. The counters and the rating sum are
 * kept by the services that talk to the partner.
 */
@Entity(name = "PARTNERS")
public class Partners {

    /**
     * Primary key assigned by the caller; no generator is declared, so it must be set before the
     * partner is saved.
     */
    @Id
    private String partnersKey;

    /**
     * Column widened to 1000 characters for the full name; shortName keeps the default column
     * length.
     */
    @Column(length = 1000)
    private String name;

    private String shortName;

    /**
     * Primitive flag, so a new partner starts inactive (false).
     */
    private boolean active;

    private Integer weight;

    @Column(length = 1000)
    private String serviceEndpointUrl;

    private String senderId;

    private String bik;

    private String protocol;

    /**
     * Boxed flag that can be true, false or null, so readers must handle the unset case.
     */
    private Boolean isNotSendToAggr;

    /**
     * TIMESTAMP keeps both the date and the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date ratingDate;

    @Temporal(TemporalType.TIMESTAMP)
    private Date lowRateLastDate;

    /**
     * Counters are null on a new partner; the first increaseRequestQuantityTotal makes this 1, the
     * next makes it 2, and so on.
     */
    private Long requestQuantityTotal;

    private Long requestQuantitySuccess;

    private Long paymentSuccessTotal;

    private Long redirectTotalCount;

    /**
     * Amount totals are null until increasePayAmountTotal or increaseComAmountTotal receives its
     * first non-null amount, which becomes the total.
     */
    private BigDecimal payAmountTotal;

    private BigDecimal comAmountTotal;

    /**
     * ratingCount and ratingSum together give the average in getRatingAsBigDecimal. increaseRating
     * and addRating update them separately, so each rating needs both calls or the average no
     * longer matches the ratings.
     */
    private Long ratingCount;

    private BigDecimal ratingSum;

    /**
     * Foreign key PARTNER_TYPES_ID; while this is null, every type check returns false.
     */
    @ManyToOne
    @JoinColumn(name = "PARTNER_TYPES_ID")
    private PartnerTypes partnerTypes;

    @ManyToOne
    @JoinColumn(name = "PAYMENT_METHODS_ID")
    private PaymentMethods paymentMethods;

    /**
     * Foreign key PARTNER_TEST_STATUSES_ID; null means the partner is not under test.
     */
    @ManyToOne
    @JoinColumn(name = "PARTNER_TEST_STATUSES_ID")
    private PartnerTestStatuses partnerTestStatuses;

    @ManyToOne
    @JoinColumn(name = "PARTNER_BANK_SETTINGS_ID")
    private PartnerBankSettings partnerBankSettings;

    /**
     * Inverse side: each PartnerTestResults holds the foreign key through its partners field, and
     * cascade ALL saves, merges and removes results together with the partner. The set starts
     * empty so the loops below work on a new partner.
     */
    @OneToMany(mappedBy = "partners", cascade = CascadeType.ALL)
    private Set<PartnerTestResults> partnerTestResultses = new HashSet<PartnerTestResults>(0);

    /**
     * Inverse side without cascade: users are not saved with the partner, and adding one here does
     * not link it unless the user's own partners field is set.
     */
    @OneToMany(mappedBy = "partners")
    private Set<Users> users = new HashSet<Users>(0);

    public Partners() {
    }

    /**
     * Sets only the key; every other field keeps its default.
     */
    public Partners(String partnersKey) {
        this.partnersKey = partnersKey;
    }

    public boolean isAcquirer() {
        return hasType("ACQR");
    }

    public boolean isPortal() {
        return hasType("PORT");
    }

    public boolean isAggregator() {
        return hasType("AGGR");
    }

    /**
     * Whether the partner is of one of the types (PARTNER_TYPES codes).
     */
    public boolean hasType(String... codes) {
        // Example: a partner of type ACQR gives true for hasType("PORT", "ACQR"); with no codes
        // the list is empty and the result is false.
        return partnerTypes != null && Arrays.asList(codes).contains(partnerTypes.getCode());
    }

    /**
     * The typical protocol: the acquirer talks to the gateway through its SOAP services. Both
     * names it goes by ("PROTOCOL", "DEFAULT") and an unset protocol count.
     */
    public boolean isDefaultProtocol() {
        // Matching is exact and case-sensitive, so "default" in lower case is not treated as the
        // default protocol.
        return protocol == null || "PROTOCOL".equals(protocol) || "DEFAULT".equals(protocol);
    }

    /**
     * A partner is under test while it has a test status other than COMPLETED.
     */
    public boolean isTestingPartner() {
        // A linked status whose code is null also counts as under test, because
        // "COMPLETED".equals(null) is false.
        return partnerTestStatuses != null && !"COMPLETED".equals(partnerTestStatuses.getCode());
    }

    public void increaseRequestQuantityTotal() {
        requestQuantityTotal = increase(requestQuantityTotal);
    }

    public void increaseRequestQuantitySuccess() {
        requestQuantitySuccess = increase(requestQuantitySuccess);
    }

    public void increasePaymentSuccessTotal() {
        paymentSuccessTotal = increase(paymentSuccessTotal);
    }

    public void increaseRedirectTotalCount() {
        redirectTotalCount = increase(redirectTotalCount);
    }

    /**
     * Counts one more rating; its value is added by addRating.
     */
    public void increaseRating() {
        ratingCount = increase(ratingCount);
    }

    public void increasePayAmountTotal(BigDecimal amount) {
        // A null amount leaves the total unchanged.
        payAmountTotal = add(payAmountTotal, amount);
    }

    public void increaseComAmountTotal(BigDecimal amount) {
        comAmountTotal = add(comAmountTotal, amount);
    }

    public void addRating(BigDecimal rating) {
        ratingSum = add(ratingSum, rating);
    }

    /**
     * The average rating: the rating sum over the rating count, two decimals; zero before the
     * first rating.
     */
    public BigDecimal getRatingAsBigDecimal() {
        // Prevents division by zero and guards against a missing sum; a sum with a count of 0 also
        // gives zero.
        if (ratingCount == null || ratingCount == 0 || ratingSum == null) {
            return BigDecimal.ZERO;
        }
        // Example: a sum of 14 over a count of 3 is 4.666..., rounded HALF_UP to 4.67; a sum of 9
        // over a count of 2 gives 4.50 at scale 2.
        return ratingSum.divide(BigDecimal.valueOf(ratingCount), 2, RoundingMode.HALF_UP);
    }

    private static Long increase(Long counter) {
        // Example: null becomes 1, and 5 becomes 6.
        return counter == null ? 1L : counter + 1;
    }

    private static BigDecimal add(BigDecimal total, BigDecimal amount) {
        // Null amounts are ignored, so a missing value never wipes out a total.
        if (amount == null) {
            return total;
        }
        // The first non-null amount becomes the total as is; BigDecimal.add returns a new object,
        // so the field is replaced rather than changed in place.
        return total == null ? amount : total.add(amount);
    }

    /**
     * The partner's result of the phase with this code, or null.
     */
    public PartnerTestResults findByPhaseCode(String phaseCode) {
        // phaseCode must not be null, since equals is called on it, and each result must have a
        // test phase. If two results share a phase code, the set's iteration order decides which
        // one is returned.
        for (PartnerTestResults result : partnerTestResultses) {
            if (phaseCode.equals(result.getTestPhases().getCode())) {
                return result;
            }
        }
        return null;
    }

    /**
     * The partner's results of the child phases of this phase (0301, 0302... for 03), in phase
     * order.
     */
    public List<PartnerTestResults> getChildList(String phaseCode) {
        List<PartnerTestResults> children = new ArrayList<PartnerTestResults>();
        for (PartnerTestResults result : partnerTestResultses) {
            // Results whose phase has no parent phase are top-level and are skipped.
            if (result.getTestPhases().getTestPhases() != null
                    && phaseCode.equals(result.getTestPhases().getTestPhases().getCode())) {
                children.add(result);
            }
        }
        // The set has no order, so the children are sorted by their phase order number; results
        // with equal order numbers keep whatever relative order the set gave them.
        Collections.sort(children, new Comparator<PartnerTestResults>() {
            public int compare(PartnerTestResults left, PartnerTestResults right) {
                return left.getTestPhases().getOrderNumber().compareTo(right.getTestPhases().getOrderNumber());
            }
        });
        // A new list, empty when no child matches; changing it does not change
        // partnerTestResultses.
        return children;
    }

    /**
     * Phases run in order: a phase may run when the partner has a result for it and every
     * earlier phase without child phases is COMPLETED. Parent phases (03, 04) are passed over.
     */
    public boolean isRunAllowed(String phaseCode) {
        // A phase the partner has no result for can never run.
        PartnerTestResults target = findByPhaseCode(phaseCode);
        if (target == null) {
            return false;
        }
        int order = target.getTestPhases().getOrderNumber();
        // Only strictly lower order numbers count, so the target itself and phases with the same
        // order number are not checked. Example: with phase 1 COMPLETED and phase 2 without a
        // status, phase 3 is refused because of phase 2, while phase 2 itself is allowed.
        for (PartnerTestResults result : partnerTestResultses) {
            if (result.getTestPhases().getOrderNumber() < order
                    && result.isSimpleReport()
                    && (result.getTestResultStatuses() == null
                    || !"COMPLETED".equals(result.getTestResultStatuses().getCode()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds a result to the partner's results; it is saved with the partner.
     */
    public void addPartnerTestResults(PartnerTestResults result) {
        // The result owns the foreign key (the set is mappedBy partners), so the back reference
        // must be set or the saved row is not linked to this partner.
        result.setPartners(this);
        // A result equal to one already in the set is not added again, but its back reference is
        // still set.
        partnerTestResultses.add(result);
    }

    public String getPartnersKey() {
        return partnersKey;
    }

    public void setPartnersKey(String partnersKey) {
        this.partnersKey = partnersKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public String getServiceEndpointUrl() {
        return serviceEndpointUrl;
    }

    public void setServiceEndpointUrl(String serviceEndpointUrl) {
        this.serviceEndpointUrl = serviceEndpointUrl;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getBik() {
        return bik;
    }

    public void setBik(String bik) {
        this.bik = bik;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public Boolean getIsNotSendToAggr() {
        return isNotSendToAggr;
    }

    public void setIsNotSendToAggr(Boolean isNotSendToAggr) {
        this.isNotSendToAggr = isNotSendToAggr;
    }

    public Date getRatingDate() {
        return ratingDate;
    }

    public void setRatingDate(Date ratingDate) {
        this.ratingDate = ratingDate;
    }

    public Date getLowRateLastDate() {
        return lowRateLastDate;
    }

    public void setLowRateLastDate(Date lowRateLastDate) {
        this.lowRateLastDate = lowRateLastDate;
    }

    public Long getRequestQuantityTotal() {
        return requestQuantityTotal;
    }

    public void setRequestQuantityTotal(Long requestQuantityTotal) {
        this.requestQuantityTotal = requestQuantityTotal;
    }

    public Long getRequestQuantitySuccess() {
        return requestQuantitySuccess;
    }

    public void setRequestQuantitySuccess(Long requestQuantitySuccess) {
        this.requestQuantitySuccess = requestQuantitySuccess;
    }

    public Long getPaymentSuccessTotal() {
        return paymentSuccessTotal;
    }

    public void setPaymentSuccessTotal(Long paymentSuccessTotal) {
        this.paymentSuccessTotal = paymentSuccessTotal;
    }

    public Long getRedirectTotalCount() {
        return redirectTotalCount;
    }

    public void setRedirectTotalCount(Long redirectTotalCount) {
        this.redirectTotalCount = redirectTotalCount;
    }

    public BigDecimal getPayAmountTotal() {
        return payAmountTotal;
    }

    public void setPayAmountTotal(BigDecimal payAmountTotal) {
        this.payAmountTotal = payAmountTotal;
    }

    public BigDecimal getComAmountTotal() {
        return comAmountTotal;
    }

    public void setComAmountTotal(BigDecimal comAmountTotal) {
        this.comAmountTotal = comAmountTotal;
    }

    public Long getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(Long ratingCount) {
        this.ratingCount = ratingCount;
    }

    public BigDecimal getRatingSum() {
        return ratingSum;
    }

    public void setRatingSum(BigDecimal ratingSum) {
        this.ratingSum = ratingSum;
    }

    public PartnerTypes getPartnerTypes() {
        return partnerTypes;
    }

    public void setPartnerTypes(PartnerTypes partnerTypes) {
        this.partnerTypes = partnerTypes;
    }

    public PaymentMethods getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(PaymentMethods paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public PartnerTestStatuses getPartnerTestStatuses() {
        return partnerTestStatuses;
    }

    public void setPartnerTestStatuses(PartnerTestStatuses partnerTestStatuses) {
        this.partnerTestStatuses = partnerTestStatuses;
    }

    public PartnerBankSettings getPartnerBankSettings() {
        return partnerBankSettings;
    }

    public void setPartnerBankSettings(PartnerBankSettings partnerBankSettings) {
        this.partnerBankSettings = partnerBankSettings;
    }

    public Set<PartnerTestResults> getPartnerTestResultses() {
        return partnerTestResultses;
    }

    public void setPartnerTestResultses(Set<PartnerTestResults> partnerTestResultses) {
        this.partnerTestResultses = partnerTestResultses;
    }

    public Set<Users> getUsers() {
        return users;
    }

    public void setUsers(Set<Users> users) {
        this.users = users;
    }
}
