package com.valritix.spg.common.dozer.util.converter;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valritix.spg.dbaccess.model.Banks;
import com.valritix.spg.dbaccess.model.IncomeConfirms;
import com.valritix.spg.dbaccess.model.PaymentInfos;
import com.valritix.spg.dbaccess.model.TxConfirmations;

import java.util.Date;
import java.util.List;

import org.dozer.DozerBeanMapper;
import org.junit.Test;

/**
 * The converters run through a Dozer mapper on the mapping file converters-test-mapping.xml.
 */
public class ConvertersTest {

    private final DozerBeanMapper mapper = new DozerBeanMapper(asList("converters-test-mapping.xml"));

    @Test
    public void mappedEntitiesGetAGuidAndKeepTheirOwn() {
        BankMessage message = new BankMessage();
        message.setName("Bank");
        Banks bank = mapper.map(message, Banks.class);
        assertEquals("Bank", bank.getName());
        assertEquals(36, bank.getGuid().length());

        Banks known = new Banks();
        known.setGuid("zz-known");
        mapper.map(message, known);
        assertEquals("zz-known", known.getGuid());
    }

    @Test
    public void mappedEntitiesGetTheirInsertDateThenTheirUpdateDate() {
        StatusMessage message = new StatusMessage();
        message.setReason("reason");
        TxConfirmations confirmation = mapper.map(message, TxConfirmations.class);
        assertEquals("reason", confirmation.getStatusReason());
        assertNotNull(confirmation.getInsertDate());
        assertNull(confirmation.getUpdateDate());

        Date inserted = new Date(0);
        confirmation.setInsertDate(inserted);
        mapper.map(message, confirmation);
        assertEquals(inserted, confirmation.getInsertDate());
        assertNotNull(confirmation.getUpdateDate());
    }

    @Test
    public void emptyCollectionsOfTheSourceGoOverAsNull() {
        IncomeConfirms income = new IncomeConfirms();
        assertNull(mapper.map(income, IncomeMessage.class).getRows());
        assertNull(income.getPaymentInfoses());

        income = new IncomeConfirms();
        PaymentInfos row = new PaymentInfos();
        row.setNarrative("row");
        income.getPaymentInfoses().add(row);
        List<RowMessage> rows = mapper.map(income, IncomeMessage.class).getRows();
        assertEquals("row", rows.get(0).getNarrative());
        assertTrue(income.getPaymentInfoses().contains(row));
    }

    public static class BankMessage {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class StatusMessage {
        private String reason;

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }

    public static class RowMessage {
        private String narrative;

        public String getNarrative() {
            return narrative;
        }

        public void setNarrative(String narrative) {
            this.narrative = narrative;
        }
    }

    public static class IncomeMessage {
        private List<RowMessage> rows;

        public List<RowMessage> getRows() {
            return rows;
        }

        public void setRows(List<RowMessage> rows) {
            this.rows = rows;
        }
    }
}
