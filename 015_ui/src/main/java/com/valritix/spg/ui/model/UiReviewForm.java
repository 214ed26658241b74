/*
 * Carries the three posted values that sendReview binds and checks: the acquirer partner key, the
 * rate as raw text checked later against the 1 to 5 pattern, and the payment uuid used to find and
 * link the transaction.
 */
package com.valritix.spg.ui.model;

public class UiReviewForm {

    private String reviewAcquires;
    private String reviewRate;
    private String paymentUuid;

    public String getReviewAcquires() {
        return reviewAcquires;
    }

    public void setReviewAcquires(String reviewAcquires) {
        this.reviewAcquires = reviewAcquires;
    }

    public String getReviewRate() {
        return reviewRate;
    }

    public void setReviewRate(String reviewRate) {
        this.reviewRate = reviewRate;
    }

    public String getPaymentUuid() {
        return paymentUuid;
    }

    public void setPaymentUuid(String paymentUuid) {
        this.paymentUuid = paymentUuid;
    }
}
