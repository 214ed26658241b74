package com.valritix.spg.merchant;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * The database of the tests (system property jdbc.url), for this module's tests and, through
 * its test jar, the other modules' tests. The seed's endpoints and settings the tests change
 * get their seeded values back when the JVM ends.
 */
public final class TestDatabase {

    public static final JdbcTemplate JDBC;

    static {
        DriverManagerDataSource dataSource = new DriverManagerDataSource(System.getProperty("jdbc.url"),
                System.getProperty("jdbc.username", "postgres"), System.getProperty("jdbc.password", ""));
        dataSource.setDriverClassName("org.postgresql.Driver");
        JDBC = new JdbcTemplate(dataSource);
    }

    private TestDatabase() {
    }

    /** Points the partner at the address; the seed's address comes back when the JVM ends. */
    public static void endpoint(String partner, String url) {
        String seeded = JDBC.queryForObject("SELECT service_endpoint_url FROM partners WHERE partners_key = ?", String.class, partner);
        JDBC.update("UPDATE partners SET service_endpoint_url = ? WHERE partners_key = ?", url, partner);
        Runtime.getRuntime().addShutdownHook(new Thread(() ->
                JDBC.update("UPDATE partners SET service_endpoint_url = ? WHERE partners_key = ?", seeded, partner)));
    }

    /** Sets the system property row; the seed's value comes back when the JVM ends. */
    public static void property(String code, String value) {
        String seeded = JDBC.queryForObject("SELECT value FROM system_properties WHERE code = ?", String.class, code);
        JDBC.update("UPDATE system_properties SET value = ? WHERE code = ?", value, code);
        Runtime.getRuntime().addShutdownHook(new Thread(() ->
                JDBC.update("UPDATE system_properties SET value = ? WHERE code = ?", seeded, code)));
    }
}
