package com.valritix.spg.merchant.util.converter;

import com.valritix.schemas.spg.service.common.v1.CommissionType;
import com.valritix.spg.dbaccess.model.CommissionTypes;

import org.dozer.DozerConverter;

/**
 * Derives the kind of a commission from which parts of an acquirer's CommissionType are filled:
 * minimum and maximum sums make it MIN_MAX, else a percent FIXED_PERCENT, else a sum FIXED_AMOUNT.
 * Mapped from the whole CommissionType ("this") to Commissions.commissionTypes.
 */
public class CommissionTypesConverter extends DozerConverter<CommissionType, CommissionTypes> {

    public CommissionTypesConverter() {
        super(CommissionType.class, CommissionTypes.class);
    }

    @Override
    public CommissionTypes convertTo(CommissionType source, CommissionTypes destination) {
        String code = null;
        if (source != null) {
            if (source.getCommissionMinMax() != null) {
                code = "MIN_MAX";
            } else if (source.getFixedPercent() != null) {
                code = "FIXED_PERCENT";
            } else if (source.getFixedAmount() != null) {
                code = "FIXED_AMOUNT";
            }
        }
        // A commission with none of the parts gets no kind.
        if (code == null) {
            return null;
        }
        // A reference to the seeded kind, built anew, so the stored commission never changes it.
        CommissionTypes commissionTypes = new CommissionTypes();
        commissionTypes.setCode(code);
        return commissionTypes;
    }

    @Override
    public CommissionType convertFrom(CommissionTypes source, CommissionType destination) {
        // The kind is not mapped back: the sums and the percent already say it.
        return destination;
    }
}
