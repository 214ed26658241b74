package com.valritix.spg.dbaccess.dao;

import com.valritix.spg.dbaccess.model.PartnerTypes;
import com.valritix.spg.dbaccess.model.Partners;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.function.Function;

import javax.annotation.Resource;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

/**
 * DAO tests run against the database of spg-dao.xml (schema and seed as at start), each in a
 * transaction that is rolled back. Test rows use keys starting with "zz" and dates before 1901,
 * so rows of other tests and the seed do not disturb them.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:spg-dao.xml")
@Transactional
public abstract class DaoTestBase {

    @Resource
    protected SessionFactory sessionFactory;

    protected Session session() {
        return sessionFactory.getCurrentSession();
    }

    /**
     * Saves the entities in order and writes them to the database.
     */
    protected void persist(Object... entities) {
        for (Object entity : entities) {
            session().persist(entity);
        }
        session().flush();
    }

    protected <T> T ref(Class<T> type, Serializable id) {
        return session().load(type, id);
    }

    /**
     * An active partner of the given type (null for none), named by its key; an existing row with
     * this key is taken over.
     */
    protected Partners partner(String key, String type) {
        Partners partner = session().get(Partners.class, key);
        boolean isNew = partner == null;
        if (isNew) {
            partner = new Partners(key);
        }
        partner.setName(key);
        partner.setShortName(key);
        partner.setActive(true);
        partner.setPartnerTypes(type == null ? null : ref(PartnerTypes.class, type));
        if (isNew) {
            session().persist(partner);
        }
        return partner;
    }

    protected static Date date(int year, int month, int day) {
        return new GregorianCalendar(year, month - 1, day).getTime();
    }

    /**
     * The ids of the items, in order, that start with "zz" (the test's own rows).
     */
    protected static <T> List<String> ids(List<T> items, Function<T, String> id) {
        List<String> result = new ArrayList<String>();
        for (T item : items) {
            if (id.apply(item).startsWith("zz")) {
                result.add(id.apply(item));
            }
        }
        return result;
    }
}
