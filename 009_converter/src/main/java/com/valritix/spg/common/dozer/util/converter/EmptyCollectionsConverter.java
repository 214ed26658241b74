/*
 * Dozer converter that, when a NullEmptyCollections object is mapped, calls
 * setToNullEmptyCollections on it and keeps the destination Dozer supplied.
 */
package com.valritix.spg.common.dozer.util.converter;

import com.valritix.spg.common.model.NullEmptyCollections;

import org.dozer.DozerConverter;

public class EmptyCollectionsConverter extends DozerConverter<NullEmptyCollections, Object>{

	public EmptyCollectionsConverter() {
        super(NullEmptyCollections.class, Object.class);
    }
    public Object convertTo(NullEmptyCollections src, Object dest) {
    	// Mutates the source object in place before the destination is returned.
    	src.setToNullEmptyCollections();
        return dest;
    }
	@Override
	public NullEmptyCollections convertFrom(Object src,
			NullEmptyCollections dest) {
		// The reverse direction is a pass-through.
		return dest;
	}
}
