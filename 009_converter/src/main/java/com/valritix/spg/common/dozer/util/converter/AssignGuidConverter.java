/*
 * Dozer converter that, when mapping anything onto a GuidEntity, has the given destination assign
 * its GUID; the reverse direction changes nothing.
 */
package com.valritix.spg.common.dozer.util.converter;

import com.valritix.spg.dbaccess.model.GuidEntity;

import org.dozer.DozerConverter;

public class AssignGuidConverter extends DozerConverter<GuidEntity, Object>{

	public AssignGuidConverter() {
        super(GuidEntity.class, Object.class);
    }
    public GuidEntity convertFrom(Object src, GuidEntity dest) {
        // A null destination is returned as null; no entity is created.
        if(dest != null) dest.assignGuid();
        return dest;
    }
    public Object convertTo(GuidEntity src, Object dest) {
        return dest;
    }
}
