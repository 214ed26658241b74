/*
 * Exercises several DAO lookups against the shared test database. Each test builds its own
 * zz-prefixed rows with the DaoTestBase helpers, then reads them back through the DAO. ids() keeps
 * only those rows, but in the order the DAO returned them, so the ordering assertions still check
 * the query. Where the session is cleared first, the DAO must load from the database rather than
 * from cached objects.
 */
package com.valritix.spg.dbaccess.dao;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valritix.spg.dbaccess.dao.testphases.TestPhasesDao;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.PaymentMethods;
import com.valritix.spg.dbaccess.model.Ratings;
import com.valritix.spg.dbaccess.model.SupportDocuments;
import com.valritix.spg.dbaccess.model.Transactions;
import com.valritix.spg.dbaccess.model.TxCommissions;
import com.valritix.spg.dbaccess.model.TxStatuses;
import com.valritix.spg.dbaccess.model.UndelRequestTxStatuses;
import com.valritix.spg.dbaccess.model.UndeliveredRequestStatuses;
import com.valritix.spg.dbaccess.model.UndeliveredRequests;
import com.valritix.spg.dbaccess.model.phases.PartnerTestResults;
import com.valritix.spg.dbaccess.model.phases.TestPhases;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;

/**
 * The smaller lookups: undelivered requests, payment methods, per-payment rows, documents and
 * test phases.
 */
public class LookupDaoTest extends DaoTestBase {

    @Resource
    private UndeliveredRequestsDao undeliveredRequestsDao;
    @Resource
    private PaymentMethodsDao paymentMethodsDao;
    @Resource
    private RatingsDao ratingsDao;
    @Resource
    private TxCommissionsDao txCommissionsDao;
    @Resource
    private SupportDocumentsDao supportDocumentsDao;
    @Resource
    private PartnerTestResultsDao partnerTestResultsDao;
    @Resource
    private TestPhasesDao testPhasesDao;

    /**
     * Persists a request for a port-type partner, which partner() creates on demand, with one
     * child transaction status APRP. Only the request is passed to persist, so the child reaches
     * the database through the request's collection.
     */
    private void undelivered(String guid, String partner, String status, int year) {
        UndeliveredRequests request = new UndeliveredRequests();
        request.setGuid(guid);
        request.setPartners(partner(partner, "PORT"));
        request.setUndeliveredRequestStatuses(new UndeliveredRequestStatuses(status));
        request.setInsertDate(date(year, 1, 1));
        UndelRequestTxStatuses txStatus = new UndelRequestTxStatuses();
        txStatus.setGuid(guid + "-s");
        txStatus.setTxStatuses(new TxStatuses("APRP"));
        txStatus.setUndeliveredRequests(request);
        request.getUndelRequestTxStatuseses().add(txStatus);
        persist(request);
    }

    @Test
    public void nextUndeliveredRequestIsTheOldestNewOne() {
        // zzu3 (1870) is the oldest but FINISHED, and zzu2 (1880) is older than zzu1 (1890). So
        // findNext must return zzu2, the oldest NEW request.
        undelivered("zzu1", "zzp1", "NEW", 1890);
        undelivered("zzu2", "zzp1", "NEW", 1880);
        undelivered("zzu3", "zzp2", "FINISHED", 1870);
        // Clearing the session makes findNext load from the database, so the APRP check proves the
        // child status was stored, not just cached.
        session().clear();

        UndeliveredRequests next = undeliveredRequestsDao.findNext();
        assertEquals("zzu2", next.getGuid());
        assertEquals("APRP", next.getUndelRequestTxStatuseses().iterator().next().getTxStatuses().getCode());
        // zzp1 has NEW requests, while zzp2 has only a FINISHED one, so the NEW check for zzp2 is
        // false and the FINISHED check is true.
        assertTrue(undeliveredRequestsDao.isExistByPartnerIdAndStatus("zzp1", "NEW"));
        assertFalse(undeliveredRequestsDao.isExistByPartnerIdAndStatus("zzp2", "NEW"));
        assertTrue(undeliveredRequestsDao.isExistByPartnerIdAndStatus("zzp2", "FINISHED"));
    }

    private void method(String guid, boolean active, int weight) {
        PaymentMethods method = new PaymentMethods();
        method.setGuid(guid);
        method.setActive(active);
        method.setWeight(weight);
        persist(method);
    }

    @Test
    public void paymentMethodsComeHeaviestFirst() {
        // The expected order is zzm3 then zzm1. zzm2 has the largest weight but is inactive, and
        // of the two active methods 900002 comes before 900001, so the order is by descending
        // weight.
        method("zzm1", true, 900001);
        method("zzm2", false, 900003);
        method("zzm3", true, 900002);

        assertEquals(asList("zzm3", "zzm1"), ids(paymentMethodsDao.getAllActive(), PaymentMethods::getGuid));
    }

    @Test
    public void ratingsAndCommissionsAreFoundByPartnerAndPayment() {
        // There are two acquirers and two payments, but only the pair zza1 and zztx1 gets a rating
        // and a commission. So every lookup that changes either key returns null.
        Partners acquirer = partner("zza1", "ACQR");
        partner("zza2", "ACQR");
        Transactions tx = new Transactions("zztx1");
        persist(tx, new Transactions("zztx2"));
        Ratings rating = new Ratings();
        // assignGuid sets the key here, so the expected value is read back from the rating instead
        // of written as a literal.
        rating.assignGuid();
        rating.setPartners(acquirer);
        rating.setTransactions(tx);
        TxCommissions commission = new TxCommissions();
        commission.setGuid("zzc1");
        commission.setPartners(acquirer);
        commission.setTransactions(tx);
        persist(rating, commission);

        assertEquals(rating.getGuid(), ratingsDao.getByPartnerAndTx("zza1", "zztx1").getGuid());
        assertNull(ratingsDao.getByPartnerAndTx("zza2", "zztx1"));
        assertNull(ratingsDao.getByPartnerAndTx("zza1", "zztx2"));
        assertEquals("zzc1", txCommissionsDao.getByPartnerAndTx("zza1", "zztx1").getGuid());
        assertNull(txCommissionsDao.getByPartnerAndTx("zza2", "zztx1"));
        assertNull(txCommissionsDao.getByPartnerAndTx("zza1", "zztx2"));
    }

    @Test
    public void supportDocumentsComeInOrder() {
        // The rows are inserted in reverse, so the ascending result (900001 before 900002) must
        // come from ordering by orderNumber, not by insertion.
        for (int i : new int[]{900002, 900001}) {
            SupportDocuments document = new SupportDocuments();
            document.setGuid("zzd" + i);
            document.setOrderNumber(i);
            persist(document);
        }

        assertEquals(asList("zzd900001", "zzd900002"), ids(supportDocumentsDao.getAll(), SupportDocuments::getGuid));
    }

    @Test
    public void testResultsAreFoundByPhaseAndResource() {
        Partners partner = partner("zza1", "ACQR");
        for (String phase : new String[]{"0301", "0302", "0401"}) {
            PartnerTestResults result = new PartnerTestResults();
            result.setGuid("zzr" + phase);
            result.setTestPhases(ref(TestPhases.class, phase));
            result.setResourceId("0302".equals(phase) ? "zzother" : "zzpayment");
            partner.addPartnerTestResults(result);
        }
        session().flush();

        // 0302 fails on resource (zzother), 0401 is on the right resource but not in the list, and
        // 0402 has no row. That leaves only zzr0301.
        List<String> found = ids(partnerTestResultsDao.searchByPhaseAndResourceId(asList("0301", "0302", "0402"), "zzpayment"), PartnerTestResults::getGuid);
        assertEquals(asList("zzr0301"), found);
    }

    @Test
    public void rootPhasesComeInOrder() {
        List<String> codes = new ArrayList<String>();
        // Only five known codes are kept, so other seed phases don't matter. 0301 must be absent
        // because it has a parent, and the root codes must keep the order getAllRoot returns.
        for (TestPhases phase : testPhasesDao.getAllRoot()) {
            if (asList("02", "03", "04", "06", "0301").contains(phase.getCode())) {
                codes.add(phase.getCode());
            }
        }
        assertEquals(asList("02", "03", "04", "06"), codes);
    }
}
