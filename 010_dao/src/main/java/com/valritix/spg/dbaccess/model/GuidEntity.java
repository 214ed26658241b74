package com.valritix.spg.dbaccess.model;

/**
 * An entity whose id is a random UUID made by the application (AssignGuidConverter calls it
 * while mapping).
 */
public interface GuidEntity {

    /**
     * Gives the entity a new UUID unless it has an id already.
     */
    void assignGuid();
}
