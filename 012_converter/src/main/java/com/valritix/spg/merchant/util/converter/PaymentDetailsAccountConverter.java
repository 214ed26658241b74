/*
 * Converts between one AccountType and a set of Accounts, passing each element to an injected
 * Dozer Mapper. convertTo wraps the mapped account in a one-element set. convertFrom maps a single
 * element of the set back. The mapper must be set, by @Resource injection or through setMapper,
 * before either conversion runs.
 */
package com.valritix.spg.merchant.util.converter;

import com.valritix.spg.dbaccess.model.Accounts;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Resource;

import org.dozer.DozerConverter;
import org.dozer.Mapper;
import org.dozer.MapperAware;
import org.springframework.util.CollectionUtils;

import ru.mirono.xsd.organization.AccountType;

public class PaymentDetailsAccountConverter extends DozerConverter<AccountType, Set<Accounts>> implements MapperAware {

    /**
     * Injected by bean name, and also overwritten whenever setMapper is called.
     */
    @Resource(name = "merchantDozerMapper")
    private Mapper mapper;

    public PaymentDetailsAccountConverter() {
        super(AccountType.class, (Class) Set.class);
    }

    @Override
    public AccountType convertFrom(Set<Accounts> source, AccountType destination) {
        // A null or empty set gives null, and the element chosen depends on the set's iteration
        // order.
        if(!CollectionUtils.isEmpty(source)) {
            // only the first account of the set is mapped
            return mapper.map(source.iterator().next(), AccountType.class);
        }
        return null;
    }

    @Override
    public Set<Accounts> convertTo(AccountType source, Set<Accounts> destination) {
        if(source != null) {
            destination = new HashSet<>();
            // The new set always holds exactly one mapped Accounts.
            destination.add(mapper.map(source, Accounts.class));
            return destination;
        }
        return null;
    }

    @Override
    public void setMapper(Mapper mapper) {
        // Dozer calls this because the class implements MapperAware.
        this.mapper = mapper;
    }
}
