/*
 * Checks PartnersDao queries against zz-prefixed partners, payment methods and users built in each
 * test. The helpers create payment methods and acquirer-type partners. keys() keeps only zz rows
 * in DAO order, while keyList() keeps every row, for checks where non-zz partners must be seen or
 * an exact filtered list is expected.
 */
package com.valritix.spg.dbaccess.dao;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.PaymentMethods;
import com.valritix.spg.dbaccess.model.Users;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;

public class PartnersDaoTest extends DaoTestBase {

    @Resource
    private PartnersDao partnersDao;

    private PaymentMethods method(String guid, boolean active) {
        PaymentMethods method = new PaymentMethods();
        method.setGuid(guid);
        method.setName(guid);
        method.setActive(active);
        persist(method);
        return method;
    }

    private Partners acquirer(String key, PaymentMethods method) {
        Partners partner = partner(key, "ACQR");
        partner.setPaymentMethods(method);
        return partner;
    }

    private List<String> keys(List<Partners> partners) {
        return ids(partners, Partners::getPartnersKey);
    }

    @Test
    public void findAllActiveTakesActiveAcquirersOfActiveMethods() {
        PaymentMethods cards = method("zzm1", true);
        PaymentMethods other = method("zzm2", true);
        PaymentMethods blocked = method("zzm3", false);
        // zza3's method is inactive, zza4 is itself inactive and zzp1 is a port, so none of them
        // may be returned. zza1 gets the short name used by the text search below.
        acquirer("zza1", cards).setShortName("zz Bank One");
        acquirer("zza2", other);
        acquirer("zza3", blocked);
        acquirer("zza4", cards).setActive(false);
        partner("zzp1", "PORT").setPaymentMethods(cards);
        // Two keys without the zz prefix are added on purpose: with both flags false they must
        // drop out while zza1 stays.
        acquirer("ALFABANK", cards);
        acquirer("BANKMOSCOW", cards);
        session().flush();

        List<String> all = keyList(partnersDao.findAllActive(true, true, null, null));
        assertTrue(all.containsAll(asList("zza1", "zza2", "ALFABANK", "BANKMOSCOW")));
        assertFalse(all.contains("zza3") || all.contains("zza4") || all.contains("zzp1"));
        List<String> without = keyList(partnersDao.findAllActive(false, false, null, null));
        assertTrue(without.contains("zza1"));
        assertFalse(without.contains("ALFABANK") || without.contains("BANKMOSCOW"));
        // The search text differs from zza1's short name only in letter case and still finds
        // exactly zza1.
        assertEquals(asList("zza1"), keyList(partnersDao.findAllActive(false, false, "BANK one", null)));
        assertEquals(asList("zza2"), keyList(partnersDao.findAllActive(true, true, null, "zzm2")));
    }

    /**
     * Unlike keys(), this keeps every key in DAO order, non-zz partners included.
     */
    private static List<String> keyList(List<Partners> partners) {
        List<String> keys = new ArrayList<String>();
        for (Partners partner : partners) {
            keys.add(partner.getPartnersKey());
        }
        return keys;
    }

    @Test
    public void findActiveByPaymentMethodOrdersByWeight() {
        PaymentMethods cards = method("zzm1", true);
        PaymentMethods blocked = method("zzm2", false);
        acquirer("zza1", cards).setWeight(1);
        acquirer("zza2", cards).setWeight(3);
        acquirer("zza3", blocked).setWeight(2);
        acquirer("zza4", cards).setActive(false);
        session().flush();

        // With no method given, only active acquirers on active methods come back, heaviest first:
        // zza2 (3) before zza1 (1). zza3 is on a blocked method and zza4 is inactive.
        assertEquals(asList("zza2", "zza1"), keys(partnersDao.findActiveByPaymentMethod(null)));
        // Naming the blocked method zzm2 returns zza3 even though that method is inactive.
        assertEquals(asList("zza3"), keys(partnersDao.findActiveByPaymentMethod("zzm2")));
    }

    @Test
    public void findPartnersToUpdateCommissionsTakesActiveAcquirersWithAnAddress() {
        partner("zza1", "ACQR").setServiceEndpointUrl("http://127.0.0.1/a1");
        partner("zza2", "ACQR");
        Partners inactive = partner("zza3", "ACQR");
        inactive.setServiceEndpointUrl("http://127.0.0.1/a3");
        inactive.setActive(false);
        partner("zzp1", "PORT").setServiceEndpointUrl("http://127.0.0.1/p1");
        session().flush();

        // Only zza1 is active, an acquirer and has an endpoint. zza2 has no endpoint, zza3 is
        // inactive and zzp1 is not an acquirer.
        assertEquals(asList("zza1"), keys(partnersDao.findPartnersToUpdateCommissions()));
    }

    @Test
    public void findTargetTestingPartnersTakesPartnersWithUsersByName() {
        partner("zza1", "ACQR").setName("zz b");
        partner("zza2", "ACQR").setName("zz a");
        partner("zza3", "ACQR");
        // The flush comes first so the partner rows exist before the users refer to them through
        // ref().
        session().flush();
        for (String key : asList("zza1", "zza2")) {
            Users user = new Users();
            user.setGuid("zzu-" + key);
            user.setLogin("zzu-" + key);
            user.setPartners(ref(Partners.class, key));
            persist(user);
        }
        session().clear();

        // zza3 has no user and is dropped, and zza2 (named zz a) sorts before zza1 (named zz b).
        assertEquals(asList("zza2", "zza1"), keys(partnersDao.findTargetTestingPartners()));
    }
}
