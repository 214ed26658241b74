/*
 * Converts between a list of bill-id strings and a set of MainSupplierBillIdList beans, in both
 * directions, for Dozer mapping. convertFrom copies each bean's bill id into a new list. convertTo
 * wraps each string in a new bean with a freshly generated GUID. Both ignore the destination
 * passed in and return null for null or empty input.
 */
package com.valritix.spg.merchant.util.converter;

import com.valritix.spg.dbaccess.model.MainSupplierBillIdList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.dozer.DozerConverter;
import org.springframework.util.CollectionUtils;

public class MainSupplierBillIdListConverter extends DozerConverter<List<String>, Set<MainSupplierBillIdList>> {

    public MainSupplierBillIdListConverter() {
        // Raw Class casts are needed because List<String> and Set<MainSupplierBillIdList> have no
        // class literals of their own.
        super((Class) List.class, (Class) Set.class);
    }


    @Override
    public List<String> convertFrom(Set<MainSupplierBillIdList> source, List<String> destination) {
        // A null or empty set gives null, not an empty list.
        if(!CollectionUtils.isEmpty(source)) {
            destination = new ArrayList<>();
            for(MainSupplierBillIdList mainSupplierBillIdBean : source) {
                // The list order follows the source set's iteration order.
                destination.add(mainSupplierBillIdBean.getMainSupplierBillId());
            }
            return destination;
        }
        return null;
    }

    @Override
    public Set<MainSupplierBillIdList> convertTo(List<String> source, Set<MainSupplierBillIdList> destination) {
        if(!CollectionUtils.isEmpty(source)) {
            destination = new HashSet<>();
            for(String mainSupplierBillId : source) {
                MainSupplierBillIdList mainSupplierBillIdBean = new MainSupplierBillIdList();
                // A new random GUID is made on every call, so converting the same list twice gives
                // beans with different GUIDs.
                mainSupplierBillIdBean.setGuid(UUID.randomUUID().toString());
                mainSupplierBillIdBean.setMainSupplierBillId(mainSupplierBillId);
                destination.add(mainSupplierBillIdBean);
            }
            return destination;
        }
        return null;
    }
}
