/*
 * Queries Partners entities on top of the shared Hibernate operations. Each finder builds a fresh
 * Criteria on the current session and adds equality, exclusion or case-insensitive substring
 * restrictions, several of them fixing the partner type code to ACQR. It then lists the rows or
 * resolves a single one. search runs one Criteria twice: first as a row count that yields the page
 * figures, then as an ordered, limited page fetch, and wraps both in a SearchResult. getById is
 * the only method that opens its own transaction.
 */
package com.valritix.spg.dbaccess.dao.internal;

import com.valritix.spg.dbaccess.dao.PartnersDao;
import com.valritix.spg.dbaccess.dao.common.GenericDao;
import com.valritix.spg.dbaccess.datatypes.PartnerSearchCriteria;
import com.valritix.spg.dbaccess.model.Partners;
import com.valritix.spg.dbaccess.model.SearchResult;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

@Repository("partnersDao")
public class PartnersDaoImpl extends GenericDao<Partners> implements PartnersDao {

    public PartnersDaoImpl() {
        super(Partners.class);
    }

    @Override
    @Transactional
    public Partners getById(Serializable id) {
        return super.getById(id);
    }

    /**
     * With a non-empty code, partners are matched on that payment method guid, and that method's
     * active flag is not checked. With a null or empty code, the method joins paymentMethods and
     * requires an active one. Either way only active partners are returned, heaviest weight first.
     */
    @Override
    public List<Partners> findActiveByPaymentMethod(String pMCode) {
        Criteria criteria = getCurrentSession().createCriteria(Partners.class);
        if (StringUtils.isNotEmpty(pMCode)) {
            criteria.add(Restrictions.eq("paymentMethods.guid", pMCode));
        } else {
            criteria.createAlias("paymentMethods", "payMeth");
            criteria.add(Restrictions.eq("payMeth.active", true));
        }
        criteria.add(Restrictions.eq("active", true));
        criteria.addOrder(Order.desc("weight"));

        return criteria.list();
    }


    /**
     * Returns active ACQR partners that have an active payment method. A false flag excludes the
     * matching partnersKey; for example, isAlfaActive false adds partnersKey <> 'ALFABANK'. An
     * empty paymentmethodid is ignored, and a blank or whitespace-only searchText is ignored.
     * Otherwise searchText is matched case-insensitively anywhere in shortName.
     */
    @Override
    public List<Partners> findAllActive(boolean isAlfaActive, boolean isBankMoscowActive,String searchText, String paymentmethodid) {
        Criteria criteria = getCurrentSession().createCriteria(Partners.class);
        criteria.createAlias("paymentMethods", "payMeth");
        criteria.add(Restrictions.eq("payMeth.active", true));
        criteria.add(Restrictions.eq("active", true));
       
        criteria.add(Restrictions.eq("partnerTypes.code", "ACQR"));

        if(!isAlfaActive){
            criteria.add(Restrictions.ne("partnersKey","ALFABANK"));
        }
        if(!isBankMoscowActive){
            criteria.add(Restrictions.ne("partnersKey","BANKMOSCOW"));
        }
        
        // the active payment method filter is already applied above
        if (StringUtils.isNotEmpty(paymentmethodid)) {
            criteria.add(Restrictions.eq("paymentMethods.guid", paymentmethodid));
        }

        if(StringUtils.isNotBlank(searchText)){
             criteria.add(Restrictions.ilike("shortName", searchText, MatchMode.ANYWHERE));
          }

        return criteria.list();
    }


    /**
     * Selects active ACQR partners whose serviceEndpointUrl is set, in no particular order.
     */
    @Override
    public List<Partners> findPartnersToUpdateCommissions() {
        Criteria criteria = getCurrentSession().createCriteria(Partners.class);
        criteria.add(Restrictions.eq("active", true));
        criteria.add(Restrictions.isNotNull("serviceEndpointUrl"));
        criteria.add(Restrictions.eq("partnerTypes.code", "ACQR"));
        return criteria.list();
    }

    /**
     * page is 1-based. For count 25 and itemsPerPage 10, pageCount is 2 + 1 = 3, and page 3 starts
     * at row (3 - 1) * 10 = 20. An itemsPerPage of 0 throws ArithmeticException on the division.
     */
    @Override
    public SearchResult<Partners> search(PartnerSearchCriteria criteria, int page, int itemsPerPage, String sort, String sortOrder) {
        Criteria crit = getCurrentSession().createCriteria(clazz);

        if (org.springframework.util.StringUtils.hasText(criteria.getName())) {
            crit.add(Restrictions.or(Restrictions.ilike("name", criteria.getName(), MatchMode.ANYWHERE), Restrictions.ilike("shortName", criteria.getName(), MatchMode.ANYWHERE)));
        }

        if (criteria.getActive() != null) {
            crit.add(Restrictions.eq("active", criteria.getActive()));
        }

        if (org.springframework.util.StringUtils.hasText(criteria.getType())) {
            crit.add(Restrictions.eq("partnerTypes.code", criteria.getType()));
        }

        // The same Criteria serves first as a count query; requiredUniqueResult demands exactly
        // one row back.
        crit.setProjection(Projections.rowCount());
        Integer count = ((Long) DataAccessUtils.requiredUniqueResult(crit.list())).intValue();
        Integer pageCount = count / itemsPerPage + (count % itemsPerPage > 0 ? 1 : 0);

        // Removing the projection turns the Criteria back into an entity query for the page fetch.
        crit.setProjection(null);

        this.setSort(crit, sort, sortOrder);
        // Collapses duplicate root rows produced by joins into one Partners each, and replaces the
        // transformer that the projection calls left on the Criteria.
        crit.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
        crit.setFirstResult((page - 1) * itemsPerPage);
        crit.setMaxResults(itemsPerPage);

        List<Partners> partners = crit.list();
        return new SearchResult<Partners>(partners,page,itemsPerPage,pageCount,count,sort,sortOrder);
    }

    /**
     * HQL over the entity name PARTNERS. min over no rows yields null, so an empty table returns
     * null.
     */
    @Override
    public Integer getMinWeight() {
        final Session session = this.getCurrentSession();
        final String queryString = "select min(weight) from PARTNERS partner";
        final Query query = session.createQuery(queryString);
        return (Integer) query.uniqueResult();
    }

   /**
    * uniqueResult gives null when no partner has this senderId and throws when more than one does.
    */
   @Override
    public Partners getBySenderId(String senderId) {
        Assert.notNull(senderId, "Sender Id must be not null");
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.add(Restrictions.eq("senderId", senderId));
         return (Partners) criteria.uniqueResult();
    }

   /**
    * Like getBySenderId, but the match also requires this bik and the ACQR type code.
    */
   @Override
    public Partners getBySenderIdAndBik(String senderId,String bik) {
        Assert.notNull(senderId, "Sender Id must be not null");
        Assert.notNull(bik, "Bik must be not null");
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.add(Restrictions.eq("senderId", senderId));
        criteria.add(Restrictions.eq("bik", bik));
        criteria.add(Restrictions.eq("partnerTypes.code", "ACQR"));

         return (Partners) criteria.uniqueResult();
    }

    /**
     * Partners whose users collection is not empty, ordered by name ascending.
     */
    @Override
    public List<Partners> findTargetTestingPartners() {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.add(Restrictions.isNotEmpty("users"));
        criteria.addOrder(Order.asc("name"));
        return criteria.list();
    }

    /**
     * Detaches the partner from the current session, so later changes to it are not flushed.
     */
    @Override
    public void evict(Partners partner) {
        getCurrentSession().evict(partner);
    }

    /**
     * Partners of one type code, ordered by shortName ascending; a null type fails the assertion.
     */
    @Override
    public List<Partners> findByType(String type) {
        Assert.notNull(type);
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.add(Restrictions.eq("partnerTypes.code",type));
        criteria.addOrder(Order.asc("shortName"));
        return criteria.list();
    }

}
