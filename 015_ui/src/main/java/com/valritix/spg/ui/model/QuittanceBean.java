/*
 * Builds a text-only receipt model for a transaction from three sources: the supplier
 * organisation, its bank account and whichever payment confirmation exists. The static factory
 * confirmToQuittance first reads the supplier and bank data from the transaction. It then fills
 * the date, narrative, amount parts and payment id from the income confirmation if there is one,
 * and otherwise from the payment confirmation. The rest of the class is plain getters and setters,
 * so every value reaches the view already formatted as a string.
 */
package com.valritix.spg.ui.model;

import com.valritix.spg.common.util.DateUtils;
import com.valritix.spg.dbaccess.model.Accounts;
import com.valritix.spg.dbaccess.model.Banks;
import com.valritix.spg.dbaccess.model.IncomeConfirms;
import com.valritix.spg.dbaccess.model.PaymentConfirms;
import com.valritix.spg.dbaccess.model.PaymentInfos;
import com.valritix.spg.dbaccess.model.Transactions;
import com.valritix.spg.dbaccess.model.TxConfirmations;
import com.valritix.spg.dbaccess.model.TxSupplierOrgInfos;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Mutable holder with no validation; each setter stores its argument as given, including null.
 */
public class QuittanceBean {
    private String date;
    private String time;
    private String narrative;
    private String amount; //Сумма платежа
    /**
     * Two-digit kopeck part of the amount, the text after the last '.'; amount holds the ruble
     * part with its grouping characters.
     */
    private String amountKop;
    private String provider; //Поставщик
    private String providerInn; //Поставщик инн
    private String providerAccountNumber;
    private String bankName;
    private String bankBik;
    private String bankCorrAccount;
    /**
     * Filled from the transaction's supplier bill id.
     */
    private String uin;
    /**
     * Filled from the system identifier of the chosen payment info.
     */
    private String paymentId;

    /**
     * tx must be non-null and have supplier org info with at least one account that has a bank,
     * since each is dereferenced without a check. confirms may be null; then date, narrative,
     * amount, amountKop and paymentId stay null while the supplier and bank fields are still
     * filled.
     */
    public static QuittanceBean confirmToQuittance(TxConfirmations confirms, Transactions tx) {
        QuittanceBean quit = new QuittanceBean();

        IncomeConfirms incomeConfirms = null;
        PaymentConfirms paymentConfirm = null;
        if (confirms != null) {
            incomeConfirms = confirms.getIncomeConfirms();
            paymentConfirm = confirms.getPaymentConfirms();
        }

        TxSupplierOrgInfos supplierOrgInfo = tx.getTxSupplierOrgInfos();
        // Takes whichever account the collection's iterator yields first; an empty collection
        // makes next() throw NoSuchElementException.
        Accounts account = supplierOrgInfo.getAccountses().iterator().next();

        quit.setProvider(supplierOrgInfo.getName());
        quit.setProviderAccountNumber(account.getAccount());
        quit.setProviderInn(supplierOrgInfo.getInn());

        Banks bank = account.getBanks();
        quit.setBankName(bank.getName());
        quit.setBankBik(bank.getBik());
        quit.setBankCorrAccount(bank.getCorrespondentBankAccount());
        quit.setUin(tx.getSupplierBillId());

        // When both confirmations are present, the income confirmation wins and the payment
        // confirmation is ignored.
        if (incomeConfirms != null) {
            // Income confirmations hold a collection of payment infos, and only the first one from
            // its iterator is used; payment confirmations hold a single one.
            PaymentInfos pInfo = incomeConfirms.getPaymentInfoses().iterator().next();
            // Day, month and four-digit year, each zero-padded and separated by dots.
            quit.setDate(DateUtils.format(pInfo.getPaymentDate(), "dd.MM.yyyy"));
            quit.setNarrative(pInfo.getNarrative());

            DecimalFormatSymbols symbol = new DecimalFormatSymbols();
            // The separator is fixed to '.' and the text is cut at the last '.', so rubles and
            // kopecks part whatever the default locale is, even one that groups with '.' too. The
            // grouping separator still follows the default locale.
            symbol.setDecimalSeparator('.');
            DecimalFormat formatter = new DecimalFormat("#,##0.00", symbol);

            // The stored amount is in kopecks. For example, 123456 gives "1,234.56" (with the
            // locale's grouping character), so amount is "1,234" and amountKop is "56". The "0.00"
            // pattern always yields two decimals after the last '.'.
            String formattedAmount = formatter.format(pInfo.getAmount().doubleValue() / 100);
            // The leading "0" in the pattern keeps a ruble part for small sums: 5 kopecks formats
            // as "0.05", giving amount "0" and amountKop "05".
            quit.setAmount(formattedAmount.substring(0, formattedAmount.lastIndexOf('.')));
            quit.setAmountKop(formattedAmount.substring(formattedAmount.lastIndexOf('.') + 1));
            quit.setPaymentId(pInfo.getSystemIdentifier());
        } else if (paymentConfirm != null) {
            PaymentInfos pInfo = paymentConfirm.getPaymentInfos();
            quit.setDate(DateUtils.format(pInfo.getPaymentDate(), "dd.MM.yyyy"));
            quit.setNarrative(pInfo.getNarrative());

            // Same kopeck-to-text split as the income branch, applied to the single payment info
            // of the payment confirmation.
            DecimalFormatSymbols symbol = new DecimalFormatSymbols();
            symbol.setDecimalSeparator('.');
            DecimalFormat formatter = new DecimalFormat("#,##0.00", symbol);

            String formattedAmount = formatter.format(pInfo.getAmount().doubleValue() / 100);
            quit.setAmount(formattedAmount.substring(0, formattedAmount.lastIndexOf('.')));
            quit.setAmountKop(formattedAmount.substring(formattedAmount.lastIndexOf('.') + 1));
            quit.setPaymentId(pInfo.getSystemIdentifier());
        }

        return quit;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNarrative() {
        return narrative;
    }

    public void setNarrative(String narrative) {
        this.narrative = narrative;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getProviderInn() {
        return providerInn;
    }

    public void setProviderInn(String providerInn) {
        this.providerInn = providerInn;
    }

    public String getProviderAccountNumber() {
        return providerAccountNumber;
    }

    public void setProviderAccountNumber(String providerAccountNumber) {
        this.providerAccountNumber = providerAccountNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankBik() {
        return bankBik;
    }

    public void setBankBik(String bankBik) {
        this.bankBik = bankBik;
    }

    public String getBankCorrAccount() {
        return bankCorrAccount;
    }

    public void setBankCorrAccount(String bankCorrAccount) {
        this.bankCorrAccount = bankCorrAccount;
    }

    public String getUin() {
        return uin;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getAmountKop() {
        return amountKop;
    }

    public void setAmountKop(String amountKop) {
        this.amountKop = amountKop;
    }
}
