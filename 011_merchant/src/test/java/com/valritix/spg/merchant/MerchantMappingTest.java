/*
 * Checks three pairs of the Dozer mapping file on their own, without a database or Spring. The
 * first is the round trip of a registration's payment details through Transactions. The second is
 * how CommissionType picks a commission kind and clears the previous kind's fields when mapped
 * onto an existing object. The third is how a stored income is rebuilt and spread over GIS GMP
 * Income rows. Inputs come from SpgMessages helpers or are built by hand, and all three tests use
 * a single mapper instance.
 */
package com.valritix.spg.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valritix.schemas.spg.service.common.v1.CommissionMinMaxType;
import com.valritix.schemas.spg.service.common.v1.CommissionType;
import com.valritix.schemas.spg.service.common.v1.ContactCode;
import com.valritix.schemas.spg.service.payment.details.v1.PaymentDetailsType;
import com.valritix.spg.dbaccess.model.Commissions;
import com.valritix.spg.dbaccess.model.IncomeConfirms;
import com.valritix.spg.dbaccess.model.Transactions;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collections;

import org.dozer.DozerBeanMapper;
import org.junit.Test;

import ru.mirono.gisgmp.xsd._116.paymentinfo.Income;
import ru.mirono.gisgmp.xsd._116.paymentinfo.IncomeRowType;
import ru.mirono.xsd.paymentinfo.IncomeType;

/**
 * The pairs of the merchant mapper that the other wars use and the merchant service's jobs do
 * not go through: a stored payment back to PaymentDetailsType (payment pages), the acquirer's
 * commission (commission job) and a stored income to GIS GMP (undelivered requests job).
 */
public class MerchantMappingTest {

    /**
     * Loaded from the classpath mapping file, which is the same file the merchant service maps
     * with.
     */
    private final DozerBeanMapper mapper = new DozerBeanMapper(Collections.singletonList("dozer/spg-merchant-mapping.xml"));

    @Test
    public void aStoredPaymentGoesBackToItsPaymentDetails() {
        // NTFS is given as the notification system, so the mapped payment must carry payer
        // information that maps back to that id.
        PaymentDetailsType sent = SpgMessages.registerRequest("PORTAL", null, "NTFS").getPaymentDetails();
        // Maps to the stored entity and back again, so each assertion below checks both directions
        // of the mapping.
        PaymentDetailsType back = mapper.map(mapper.map(sent, Transactions.class), PaymentDetailsType.class);
        assertEquals(sent.getPaymentUUID(), back.getPaymentUUID());
        // The amount 15000 returns as a BigInteger of the same value after passing through the
        // entity.
        assertEquals(BigInteger.valueOf(15000), back.getAmount());
        assertEquals(sent.getMainSupplierBillId(), back.getMainSupplierBillId());
        assertEquals("Штраф ГИБДД", back.getDescription());
        assertEquals("client-1", back.getClientId());
        assertEquals("7707089101", back.getSupplierOrgInfo().getINN());
        assertEquals("044583001", back.getSupplierOrgInfo().getAccount().getBank().getBIK());
        assertEquals("NTFS", back.getNotificationInfo().getNotificationSystem().getId());
        assertEquals(ContactCode.MAIL, back.getNotificationInfo().getPayerContactInfo().getContacts().getContact().get(0).getKind());
        assertEquals("fine", back.getAdditionalData().get(0).getValue());

        // a payment with none of the optional parts gets none of their elements
        Transactions bare = new Transactions("p-1");
        bare.setAmount(100L);
        PaymentDetailsType bareBack = mapper.map(bare, PaymentDetailsType.class);
        assertNull(bareBack.getSupplierOrgInfo());
        assertNull(bareBack.getNotificationInfo());
        // List elements come back empty rather than null, while the optional single elements above
        // come back null.
        assertTrue(bareBack.getMainSupplierBillId().isEmpty() && bareBack.getAdditionalData().isEmpty());
    }

    @Test
    public void aCommissionGetsItsKindAndAnUpdateClearsTheOldParts() {
        CommissionType percent = new CommissionType();
        percent.setFixedPercent(new BigDecimal("6"));
        // A lone fixed percent gives the FIXED_PERCENT kind and keeps the percent, 6.
        Commissions commissions = mapper.map(percent, Commissions.class);
        assertEquals("FIXED_PERCENT", commissions.getCommissionTypes().getCode());
        assertEquals(new BigDecimal("6"), commissions.getPercent());

        CommissionType minMax = new CommissionType();
        minMax.setFixedPercent(new BigDecimal("2"));
        minMax.setCommissionMinMax(new CommissionMinMaxType());
        minMax.getCommissionMinMax().setMinAmount(new BigDecimal("10"));
        minMax.getCommissionMinMax().setMaxAmount(new BigDecimal("100"));
        // Mapping onto the same Commissions object, as an update does: a percent of 2 with min 10
        // and max 100 becomes MIN_MAX.
        mapper.map(minMax, commissions);
        assertEquals("MIN_MAX", commissions.getCommissionTypes().getCode());
        assertEquals(new BigDecimal("100"), commissions.getMaxAmount());

        CommissionType amount = new CommissionType();
        amount.setFixedAmount(new BigDecimal("30"));
        // Switching to a fixed amount of 30 must clear the percent and the min and max left over
        // from the MIN_MAX update.
        mapper.map(amount, commissions);
        assertEquals("FIXED_AMOUNT", commissions.getCommissionTypes().getCode());
        assertNull(commissions.getPercent());
        assertNull(commissions.getMinAmount());
    }

    @Test
    public void aStoredIncomeGoesToGisGmpWithTheIncomeOverEachRow() {
        IncomeType sent = SpgMessages.income("7777").getIncome();
        // The payee bank must receive a generated guid, since nothing in the sent income supplies
        // one.
        IncomeConfirms stored = mapper.map(sent, IncomeConfirms.class);
        assertEquals("044525225", stored.getPayeeBank().getBik());
        assertNotNull(stored.getPayeeBank().getGuid());

        IncomeType rebuilt = mapper.map(stored, IncomeType.class);
        // The Income is built first; then the same rebuilt income is mapped over its first row, so
        // that the row receives the fields kept at income level.
        Income income = mapper.map(rebuilt, Income.class);
        IncomeRowType row = income.getIncomeRows().getIncomeRow().get(0);
        mapper.map(rebuilt, row);
        assertEquals(BigInteger.valueOf(15000), row.getAmount());
        // The dates are compared as instants, which ignores any difference in calendar fields
        // between the two types.
        assertEquals(sent.getIncomeRows().getIncomeRow().get(0).getPaymentDate().toGregorianCalendar().getTime(),
                row.getPaymentDate().toGregorianCalendar().getTime());
        assertEquals("7777", row.getPaymentIdentificationData().getSystemIdentifier());
        assertEquals("7707089101", row.getPayee().getPayeeINN());
        assertEquals("45000000", row.getOKTMO());
        assertEquals("1", row.getChangeStatus().getMeaning());
    }
}
