package com.valritix.spg.dbaccess.model;

/**
 * An entity that records when it was inserted and updated (PopulateCurrentDateConverter calls it
 * while mapping).
 */
public interface UpdatableEntity {

    /**
     * Stamps the current time: the insert date of a new entity, else its update date.
     */
    void populateCurrentDate();
}
