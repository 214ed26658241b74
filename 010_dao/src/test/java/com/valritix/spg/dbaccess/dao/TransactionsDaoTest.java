/*
 * Checks payment lookups by short id, alone or together with the acquirer that issued it, and the
 * status history lookups for a payment. Each test builds its own rows with the helpers. History
 * rows carry a status, an optional acquirer and an insert date whose day of January 1900 sets
 * their order.
 */
package com.valritix.spg.dbaccess.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valritix.spg.dbaccess.model.SimplePaymentIds;
import com.valritix.spg.dbaccess.model.Transactions;
import com.valritix.spg.dbaccess.model.TxStatuses;
import com.valritix.spg.dbaccess.model.TxStatusesHistory;

import javax.annotation.Resource;

import org.junit.Test;

/**
 * Lookups of payments and of their status history.
 */
public class TransactionsDaoTest extends DaoTestBase {

    @Resource
    private TransactionsDao transactionsDao;

    @Resource
    private TxStatusesHistoryDao txStatusesHistoryDao;

    private Transactions transaction(String uuid) {
        Transactions tx = new Transactions(uuid);
        persist(tx);
        return tx;
    }

    private void history(String guid, String uuid, String status, String acquirer, int day) {
        TxStatusesHistory history = new TxStatusesHistory();
        history.setGuid(guid);
        history.setTransactionUUID(uuid);
        history.setTxStatuses(ref(TxStatuses.class, status));
        // A null acquirer leaves the row without a partner, as for zzh1 below.
        history.setPartners(acquirer == null ? null : partner(acquirer, "ACQR"));
        history.setInsertDate(date(1900, 1, day));
        persist(history);
    }

    private void simplePaymentId(String guid, Transactions tx, String acquirer, String id) {
        SimplePaymentIds simple = new SimplePaymentIds();
        simple.setGuid(guid);
        simple.setTransactions(tx);
        simple.setPartners(partner(acquirer, "ACQR"));
        simple.setSimplePaymentId(id);
        persist(simple);
    }

    @Test
    public void paymentsAreFoundByTheirShortId() {
        transaction("zztx2").setSimplePaymentId("zzsimple2");
        // Flushes the short id, which was set after persist, so the DAO's query sees it.
        session().flush();

        assertEquals("zztx2", transactionsDao.getTransactionBySimplePaymentId("zzsimple2").getPaymentUuid());
        assertNull(transactionsDao.getTransactionBySimplePaymentId("zzsimple1"));
    }

    @Test
    public void simplePaymentIdsAreOwnedByTheAcquirer() {
        Transactions tx1 = transaction("zztx1");
        Transactions tx2 = transaction("zztx2");
        simplePaymentId("zzs1", tx1, "zza1", "zzsimple");
        simplePaymentId("zzs2", tx2, "zza2", "zzsimple");
        // tx2 gets a second short id, so the zza2 lookup has to match on the id and not on the
        // acquirer alone.
        simplePaymentId("zzs3", tx2, "zza2", "zzother");
        partner("zza3", "ACQR");
        // Clears the session so the lookups below load the payments again.
        session().clear();

        assertEquals("zztx1", transactionsDao.getTransactionBySimplePaymentIdAndAcquirerId("zzsimple", "zza1").getPaymentUuid());
        assertEquals("zztx2", transactionsDao.getTransactionBySimplePaymentIdAndAcquirerId("zzsimple", "zza2").getPaymentUuid());
        // zza3 is an acquirer with no short ids, so even a known id gives null.
        assertNull(transactionsDao.getTransactionBySimplePaymentIdAndAcquirerId("zzsimple", "zza3"));
    }

    @Test
    public void historyTellsWhetherThePaymentHadAStatus() {
        history("zzh1", "zztx1", "REGS", null, 1);
        history("zzh2", "zztx1", "POST", "zza1", 2);
        history("zzh3", "zztx2", "APRI", "zza1", 3);

        // True when any listed status is in the payment's history: zztx1 has REGS and POST, so
        // POST matches.
        assertTrue(txStatusesHistoryDao.hasTransactionStatuses("zztx1", new String[]{"APRI", "POST"}));
        // APRI is only in the history of zztx2, which does not count for zztx1.
        assertFalse(txStatusesHistoryDao.hasTransactionStatuses("zztx1", new String[]{"APRI", "APRP", "DECL"}));
        // A payment with no history at all gives false.
        assertFalse(txStatusesHistoryDao.hasTransactionStatuses("zztx3", new String[]{"REGS"}));
    }

    @Test
    public void latestHistoryStatusIsTheNewestOfTheAcquirer() {
        history("zzh1", "zztx1", "POST", "zza1", 1);
        history("zzh2", "zztx1", "PROC", "zza1", 3);
        history("zzh3", "zztx1", "DECL", "zza2", 4);
        history("zzh4", "zztx2", "APRP", "zza1", 5);
        partner("zza3", "ACQR");
        session().flush();

        // Newest by insert date for the payment and acquirer: for zza1, day 3 beats day 1, and
        // zzh4 on day 5 is skipped because it belongs to zztx2.
        assertEquals("zzh2", txStatusesHistoryDao.getLatestTransactionHistoryStatus("zztx1", "zza1").getGuid());
        assertEquals("zzh3", txStatusesHistoryDao.getLatestTransactionHistoryStatus("zztx1", "zza2").getGuid());
        // No history row of zztx1 names zza3, so the result is null.
        assertNull(txStatusesHistoryDao.getLatestTransactionHistoryStatus("zztx1", "zza3"));
    }
}
