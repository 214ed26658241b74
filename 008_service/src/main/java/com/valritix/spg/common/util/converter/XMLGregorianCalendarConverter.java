package com.valritix.spg.common.util.converter;

import java.util.Date;

import javax.xml.datatype.XMLGregorianCalendar;

import com.valritix.spg.common.util.DateUtils;

/**
 * Turns dates into the XML date-times the SOAP types carry.
 */
public final class XMLGregorianCalendarConverter {

    private XMLGregorianCalendarConverter() {
    }

    /**
     * The date as an XML date-time in the default time zone; null stays null.
     */
    public static XMLGregorianCalendar asXMLGregorianCalendar(Date date) {
        return DateUtils.toXMLCalendar(date);
    }
}
