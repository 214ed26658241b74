/*
 * Checks the confirmation queries against one shared fixture: a payment registered by a portal for
 * an aggregator, and four confirmations from one acquirer with different statuses and send
 * statuses. Undelivered lists filter by status and by the send status towards the portal or the
 * aggregator, and they page by a zero-based row offset. The other queries find the newest
 * confirmation for a payment, acquirer and status, or the one whose payment data carries a system
 * identifier. setUp flushes and clears the session, so every query reads the stored rows.
 */
package com.valritix.spg.dbaccess.dao;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valritix.spg.dbaccess.model.Headers;
import com.valritix.spg.dbaccess.model.IncomeConfirms;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.PaymentConfirms;
import com.valritix.spg.dbaccess.model.PaymentInfos;
import com.valritix.spg.dbaccess.model.Transactions;
import com.valritix.spg.dbaccess.model.TxConfirmSendStatuses;
import com.valritix.spg.dbaccess.model.TxConfirmations;
import com.valritix.spg.dbaccess.model.TxStatuses;

import java.util.List;

import javax.annotation.Resource;

import org.junit.Before;
import org.junit.Test;

/**
 * Payment zztx1 was registered by portal zzp1 on behalf of aggregator zzg1; acquirer zza1 sent
 * four confirmations for it (c1 to c4, oldest first).
 */
public class TxConfirmationsDaoTest extends DaoTestBase {

    /**
     * Status filter of the undelivered queries; a confirmation with any other status is left out.
     */
    private static final List<String> FINAL = asList("APRP", "APRI");
    /**
     * Send statuses that count as not yet delivered; PSOK is not among them.
     */
    private static final String[] UNDELIVERED = {"POST", "DECL"};

    @Resource
    private TxConfirmationsDao txConfirmationsDao;

    private Transactions tx;
    /**
     * Header sent by acquirer zza1 and shared by every confirmation; setUp sets it before any
     * confirmation is made.
     */
    private Headers acquirerHeader;
    private TxConfirmations c1, c2, c3, c4;

    private Headers header(String guid, Partners sender, Partners initiator) {
        Headers header = new Headers();
        header.setGuid(guid);
        header.setPartnersBySenderId(sender);
        header.setPartnersByInitiatorId(initiator);
        persist(header);
        return header;
    }

    /**
     * sp and aggr are the send statuses towards the portal and towards the aggregator; day is the
     * day of January 1900 and sets the order.
     */
    private TxConfirmations confirmation(String guid, int day, String status, String sp, String aggr) {
        TxConfirmations confirmation = new TxConfirmations();
        confirmation.setGuid(guid);
        confirmation.setInsertDate(date(1900, 1, day));
        confirmation.setTransactions(tx);
        confirmation.setHeaders(acquirerHeader);
        confirmation.setTxStatuses(ref(TxStatuses.class, status));
        confirmation.setTxConfirmSendStatusesBySendStatusSp(ref(TxConfirmSendStatuses.class, sp));
        confirmation.setTxConfirmSendStatusesBySendStatusAggr(ref(TxConfirmSendStatuses.class, aggr));
        persist(confirmation);
        return confirmation;
    }

    /**
     * Not persisted here; callers persist it themselves.
     */
    private PaymentInfos paymentInfos(String guid, String systemIdentifier) {
        PaymentInfos infos = new PaymentInfos();
        infos.setGuid(guid);
        infos.setSystemIdentifier(systemIdentifier);
        return infos;
    }

    @Before
    public void setUp() {
        Partners acquirer = partner("zza1", "ACQR");
        partner("zza2", "ACQR");
        partner("zzp2", "PORT");
        tx = new Transactions("zztx1");
        tx.setHeaders(header("zzh-reg", partner("zzp1", "PORT"), partner("zzg1", "AGGR")));
        persist(tx);
        acquirerHeader = header("zzh-acq", acquirer, null);

        PaymentInfos paid = paymentInfos("zzpi1", "zzsys1");
        PaymentConfirms payment = new PaymentConfirms();
        payment.setGuid("zzpc1");
        payment.setPaymentInfos(paid);
        // The income is linked from its PaymentInfos row zzpi2 rather than the other way round, so
        // that row is persisted after the income.
        IncomeConfirms income = new IncomeConfirms();
        income.setGuid("zzic2");
        persist(paid, payment, income);
        PaymentInfos row = paymentInfos("zzpi2", "zzsys2");
        row.setIncomeConfirms(income);
        persist(row);

        // c1 is APRP with portal POST and aggregator DECL; c2 is APRI, DECL, PSOK; c3 is APRP,
        // PSOK, POST; c4 is PROC, POST, POST. The links set after persist reach the database with
        // the flush below.
        c1 = confirmation("zzc1", 1, "APRP", "POST", "DECL");
        c1.setPaymentConfirms(payment);
        c2 = confirmation("zzc2", 2, "APRI", "DECL", "PSOK");
        c2.setIncomeConfirms(income);
        c3 = confirmation("zzc3", 3, "APRP", "PSOK", "POST");
        c4 = confirmation("zzc4", 4, "PROC", "POST", "POST");
        session().flush();
        session().clear();
    }

    private List<String> guids(List<TxConfirmations> confirmations) {
        return ids(confirmations, TxConfirmations::getGuid);
    }

    @Test
    public void undeliveredItemsOfThePortalGoByTheSpSendStatus() {
        // A final status together with an undelivered portal send status holds only for c1 (APRP,
        // POST) and c2 (APRI, DECL); c3 has PSOK and c4 is PROC.
        assertEquals(2, txConfirmationsDao.getUndeliveredItemsCount("zzp1", FINAL, UNDELIVERED));
        assertEquals(asList("zzc1"), guids(txConfirmationsDao.getUndeliveredItems(0, 1, "zzp1", FINAL, UNDELIVERED)));
        // The first argument is a row offset: offset 1 with size 1 gives the second item, c2.
        assertEquals(asList("zzc2"), guids(txConfirmationsDao.getUndeliveredItems(1, 1, "zzp1", FINAL, UNDELIVERED)));
        // With APRP and PROC as the statuses, c4 qualifies and c2 drops out.
        assertEquals(asList("zzc1", "zzc4"), guids(txConfirmationsDao.getUndeliveredItems(0, 5, "zzp1", asList("APRP", "PROC"), UNDELIVERED)));
        // zzp2 registered no payment.
        assertEquals(0, txConfirmationsDao.getUndeliveredItemsCount("zzp2", FINAL, UNDELIVERED));
    }

    @Test
    public void undeliveredItemsOfTheAggregatorGoByTheAggrSendStatus() {
        // By the aggregator send status, c1 (DECL) and c3 (POST) qualify; c2 has PSOK.
        assertEquals(2, txConfirmationsDao.getUndeliveredItemsCountByAggregator("zzg1", FINAL, UNDELIVERED));
        assertEquals(asList("zzc1", "zzc3"), guids(txConfirmationsDao.getUndeliveredItemsByAggregator(0, 5, "zzg1", FINAL, UNDELIVERED)));
        assertEquals(asList("zzc3"), guids(txConfirmationsDao.getUndeliveredItemsByAggregator(1, 5, "zzg1", FINAL, UNDELIVERED)));
        // zzp1 is the sender of the registration, not its initiator, so it has nothing here.
        assertEquals(0, txConfirmationsDao.getUndeliveredItemsCountByAggregator("zzp1", FINAL, UNDELIVERED));
    }

    @Test
    public void earlierConfirmsAreFoundBySenderAndSystemIdentifier() {
        // Matches the system identifier of the confirmation's payment data: zzsys1 is on c1's
        // payment, zzsys2 is only on c2's income, and zza2 sent nothing.
        assertEquals("zzc1", txConfirmationsDao.getLastPaymentConfirmByTransactionAndAcquirer("zztx1", "zza1", "zzsys1").getGuid());
        assertNull(txConfirmationsDao.getLastPaymentConfirmByTransactionAndAcquirer("zztx1", "zza1", "zzsys2"));
        assertNull(txConfirmationsDao.getLastPaymentConfirmByTransactionAndAcquirer("zztx1", "zza2", "zzsys1"));
        assertEquals("zzc2", txConfirmationsDao.getLastIncomeConfirmByTransactionAndAcquirer("zztx1", "zza1", "zzsys2").getGuid());
        assertNull(txConfirmationsDao.getLastIncomeConfirmByTransactionAndAcquirer("zztx1", "zza1", "zzsys1"));
        // Same match, without the payment.
        assertEquals("zzc1", txConfirmationsDao.getPaymentConfirmByAcquirerAndRrn("zza1", "zzsys1").getGuid());
        assertNull(txConfirmationsDao.getPaymentConfirmByAcquirerAndRrn("zza2", "zzsys1"));

        // the same identifiers confirmed again later: the newer confirmation is the last one
        PaymentConfirms repayment = new PaymentConfirms();
        repayment.setGuid("zzpc5");
        repayment.setPaymentInfos(paymentInfos("zzpi5", "zzsys1"));
        IncomeConfirms reincome = new IncomeConfirms();
        reincome.setGuid("zzic6");
        persist(repayment.getPaymentInfos(), repayment, reincome);
        PaymentInfos rerow = paymentInfos("zzpi6", "zzsys2");
        rerow.setIncomeConfirms(reincome);
        persist(rerow);
        // c5 and c6 are newer than c1 and c2 (days 5 and 6) and reuse their identifiers.
        confirmation("zzc5", 5, "APRP", "PSOK", "PSOK").setPaymentConfirms(repayment);
        confirmation("zzc6", 6, "APRI", "PSOK", "PSOK").setIncomeConfirms(reincome);
        session().flush();
        session().clear();
        assertEquals("zzc5", txConfirmationsDao.getLastPaymentConfirmByTransactionAndAcquirer("zztx1", "zza1", "zzsys1").getGuid());
        assertEquals("zzc6", txConfirmationsDao.getLastIncomeConfirmByTransactionAndAcquirer("zztx1", "zza1", "zzsys2").getGuid());
    }

    @Test
    public void latestConfirmationIsTheNewestWithTheStatus() {
        // c1 and c3 are both APRP; c3, on day 3, is the newer one.
        assertEquals("zzc3", txConfirmationsDao.getLatestConfirmation("zztx1", "zza1", "APRP").getGuid());
        assertEquals("zzc4", txConfirmationsDao.getLatestConfirmation("zztx1", "zza1", "PROC").getGuid());
        // zza2 sent no confirmations.
        assertNull(txConfirmationsDao.getLatestConfirmation("zztx1", "zza2", "APRP"));
    }
}
