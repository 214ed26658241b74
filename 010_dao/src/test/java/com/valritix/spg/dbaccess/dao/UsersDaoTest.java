package com.valritix.spg.dbaccess.dao;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valritix.spg.dbaccess.datatypes.UserLogsSearchCriteria;
import com.valritix.spg.dbaccess.datatypes.UserSearchCriteria;
import com.valritix.spg.dbaccess.model.Roles;
import com.valritix.spg.dbaccess.model.SearchResult;
import com.valritix.spg.dbaccess.model.UserActionTypes;
import com.valritix.spg.dbaccess.model.UserActions;
import com.valritix.spg.dbaccess.model.UserLogs;
import com.valritix.spg.dbaccess.model.Users;

import javax.annotation.Resource;

import org.junit.Before;
import org.junit.Test;

/**
 * Users zzu1 (admin "Zzanna Zzivanova", blocked), zzu2 (acquirer "Zzboris Zzivanov") and zzu3
 * (acquirer "Zzanna Zzpetrova"); each has log entries of 1 and 2 February 1900.
 */
public class UsersDaoTest extends DaoTestBase {

    @Resource
    private UsersDao usersDao;
    @Resource
    private UserLogsDao userLogsDao;

    private Users user(String guid, String role, String firstName, String lastName, boolean active) {
        Users user = new Users();
        user.setGuid(guid);
        user.setLogin(guid + "Login");
        user.setRoles(ref(Roles.class, role));
        user.setFirstName(firstName);
        user.setLastName(lastName);
        user.setMail(guid + "@mail.example");
        user.setActive(active);
        persist(user);
        return user;
    }

    private void log(String guid, Users user, String action, int day, int hour) {
        UserLogs log = new UserLogs();
        log.setGuid(guid);
        log.setUsers(user);
        log.setUserActions(ref(UserActions.class, action));
        log.setInsertDate(date(1900, 2, day, hour, 0));
        persist(log);
    }

    @Before
    public void setUp() {
        for (String type : new String[]{"zzLOGIN", "zzADMIN"}) {
            UserActionTypes actionType = new UserActionTypes();
            actionType.setCode(type);
            UserActions action = new UserActions();
            action.setCode(type + "-action");
            action.setUserActionTypes(actionType);
            persist(actionType, action);
        }
        Users admin = user("zzu1", "ADMIN", "Zzanna", "Zzivanova", false);
        Users acquirer = user("zzu2", "ACQUIRER", "Zzboris", "Zzivanov", true);
        Users other = user("zzu3", "ACQUIRER", "Zzanna", "Zzpetrova", true);
        log("zzl1", admin, "zzADMIN-action", 1, 0);
        log("zzl2", acquirer, "zzLOGIN-action", 1, 23);
        log("zzl3", other, "zzLOGIN-action", 2, 0);
        log("zzl4", acquirer, "zzLOGIN-action", 2, 12);
    }

    @Test
    public void usersAreFoundByLogin() {
        assertEquals("zzu2", usersDao.getByLogin("zzu2Login").getGuid());
        assertNull(usersDao.getByLogin("zzu2login"));
    }

    @Test
    public void userSearchFiltersAndPages() {
        UserSearchCriteria criteria = new UserSearchCriteria();
        criteria.setLastName("ZZIVANOV");
        SearchResult<Users> result = usersDao.search(criteria, 1, 1, "lastName", "asc");
        assertEquals(2, result.getTotalCount());
        assertEquals(2, result.getPageCount());
        assertEquals(asList("zzu2"), ids(result.getItems(), Users::getGuid));

        criteria.setLastName(null);
        criteria.setFirstName("zzanna");
        criteria.setActive(true);
        assertEquals(asList("zzu3"), ids(usersDao.search(criteria, 1, 10, "guid", "asc").getItems(), Users::getGuid));

        criteria = new UserSearchCriteria();
        criteria.setLogin("zzu");
        criteria.setExcludedGuids(new String[]{"zzu1", "zzu3"});
        assertEquals(asList("zzu2"), ids(usersDao.search(criteria, 1, 10, "guid", "asc").getItems(), Users::getGuid));
        criteria.setLogin("ZZU");
        assertEquals(0, usersDao.search(criteria, 1, 10, "guid", "asc").getTotalCount());
    }

    @Test
    public void userLogSearchFiltersOnTargetUserDaysAndType() {
        UserLogsSearchCriteria criteria = new UserLogsSearchCriteria();
        criteria.setLastName("zzivanov");
        criteria.setDateFrom(date(1900, 2, 1, 12, 0));
        criteria.setDateTo(date(1900, 2, 1, 12, 0));
        SearchResult<UserLogs> result = userLogsDao.search(criteria, 1, 10, "users.lastName", "desc");
        assertEquals(asList("zzl1", "zzl2"), ids(result.getItems(), UserLogs::getGuid));

        criteria.setDateTo(null);
        criteria.setRole("acquirer");
        criteria.setLogType("zzLOGIN");
        assertEquals(asList("zzl2", "zzl4"), ids(userLogsDao.search(criteria, 1, 10, "insertDate", "asc").getItems(), UserLogs::getGuid));

        criteria = new UserLogsSearchCriteria();
        criteria.setFirstName("zzanna");
        result = userLogsDao.search(criteria, 2, 1, "users.lastName", "asc");
        assertEquals(2, result.getTotalCount());
        assertEquals(asList("zzl3"), ids(result.getItems(), UserLogs::getGuid));
    }
}
