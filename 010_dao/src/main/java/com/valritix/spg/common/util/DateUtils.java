package com.valritix.spg.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Date helpers shared by the services: conversion to and from XML dates, formatting and day
 * bounds. Every method returns null for a null date.
 */
public final class DateUtils {

    private static final DatatypeFactory DATATYPE_FACTORY;

    static {
        try {
            DATATYPE_FACTORY = DatatypeFactory.newInstance();
        } catch (DatatypeConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    private DateUtils() {
    }

    /**
     * The date as an XML date-time in the default time zone.
     */
    public static XMLGregorianCalendar toXMLCalendar(Date date) {
        if (date == null) {
            return null;
        }
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        return DATATYPE_FACTORY.newXMLGregorianCalendar(calendar);
    }

    public static Date toDate(XMLGregorianCalendar calendar) {
        return calendar == null ? null : calendar.toGregorianCalendar().getTime();
    }

    /**
     * The date written with a SimpleDateFormat pattern, e.g. "dd.MM.yyyy".
     */
    public static String format(Date date, String pattern) {
        return format(date, pattern, TimeZone.getDefault());
    }

    /**
     * The date written with the pattern as seen in the given time zone.
     */
    public static String format(Date date, String pattern, TimeZone timeZone) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(timeZone);
        return format.format(date);
    }

    /**
     * The start of the date's day, 00:00:00.000.
     */
    public static Date stripTime(Date date) {
        return dayBound(date, 0, 0, 0, 0);
    }

    /**
     * The end of the date's day, 23:59:59.999.
     */
    public static Date enforceTime(Date date) {
        return dayBound(date, 23, 59, 59, 999);
    }

    private static Date dayBound(Date date, int hour, int minute, int second, int millisecond) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, millisecond);
        return calendar.getTime();
    }
}
