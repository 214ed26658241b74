package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.spg.dbaccess.datatypes.PartnerSearchCriteria;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.SearchResult;

import java.util.List;

/**
 * DAO for partners: acquirer lists for the payment pages and the jobs, search and lookups.
 */
public interface PartnersDao extends CommonCRUDDao<Partners> {

    List<Partners> findActiveByPaymentMethod(String pMCode);

    List<Partners> findAllActive(boolean isAlfaActive, boolean isBankMoscowActive, String searchText, String paymentmethodid);

    List<Partners> findPartnersToUpdateCommissions();

    SearchResult<Partners> search(PartnerSearchCriteria criteria, int page, int itemsPerPage, String sort, String sortOrder);

    Integer getMinWeight();

    Partners getBySenderId(String senderId);

    Partners getBySenderIdAndBik(String senderId, String bik);

    /**
     * Partners that have cabinet users, by name.
     */
    List<Partners> findTargetTestingPartners();

    void evict(Partners partner);

    List<Partners> findByType(String type);
}
