/*
 * Dozer converter that, when mapping anything onto an UpdatableEntity, has the given destination
 * run populateCurrentDate; the reverse direction returns the destination unchanged.
 */
package com.valritix.spg.common.dozer.util.converter;

import com.valritix.spg.dbaccess.model.UpdatableEntity;

import org.dozer.DozerConverter;

public class PopulateCurrentDateConverter extends DozerConverter<UpdatableEntity, Object>{

	public PopulateCurrentDateConverter() {
        super(UpdatableEntity.class, Object.class);
    }
    public UpdatableEntity convertFrom(Object src, UpdatableEntity dest) {
        // A null destination is skipped and returned as null.
        if(dest != null) dest.populateCurrentDate();
        return dest;
    }
    public Object convertTo(UpdatableEntity src, Object dest) {
        return dest;
    }
}
