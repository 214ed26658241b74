package com.valritix.spg.common.model;

/**
 * An object whose empty collections are set to null before it is mapped to a message, so that
 * the message carries no empty lists (EmptyCollectionsConverter calls it).
 */
public interface NullEmptyCollections {

    void setToNullEmptyCollections();
}
