package com.valritix.spg.ui.util.converter;

import com.valritix.spg.dbaccess.model.Transactions;
import com.valritix.spg.dbaccess.model.TxSupplierOrgInfos;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;
import org.dozer.DozerConverter;

/**
 * Назначение платежа для банка, собранное из платежных реквизитов: УИН начисления, получатель
 * с ИНН и сумма, например "Оплата по УИН 18810177140812345678, получатель УФК по г. Москве,
 * ИНН 7707089101, сумма 1500.00 руб.". Части, которых в реквизитах нет, опускаются. Текст
 * кириллический; банкам, которые ее не принимают, вызывающий передает его транслитом.
 */
public class PaymentDescriptionConverter extends DozerConverter<Transactions, String> {

    public PaymentDescriptionConverter() {
        super(Transactions.class, String.class);
    }

    @Override
    public String convertTo(Transactions source, String destination) {
        StringBuilder description = new StringBuilder("Оплата");
        if (StringUtils.isNotBlank(source.getSupplierBillId())) {
            description.append(" по УИН ").append(source.getSupplierBillId());
        }
        TxSupplierOrgInfos supplier = source.getTxSupplierOrgInfos();
        if (supplier != null && StringUtils.isNotBlank(supplier.getName())) {
            description.append(", получатель ").append(supplier.getName());
            if (StringUtils.isNotBlank(supplier.getInn())) {
                description.append(", ИНН ").append(supplier.getInn());
            }
        }
        if (source.getAmount() != null) {
            // сумма хранится в копейках
            description.append(", сумма ")
                    .append(BigDecimal.valueOf(source.getAmount(), 2).toPlainString())
                    .append(" руб.");
        }
        return description.toString();
    }

    /**
     * Платежные реквизиты из текста назначения не восстанавливаются.
     */
    @Override
    public Transactions convertFrom(String source, Transactions destination) {
        throw new UnsupportedOperationException("Назначение платежа не преобразуется в платежные реквизиты");
    }
}
