/*
 * Ticket issue states that JAXB maps to XML values equal to the constant names.
 */
package ru.obrilin.engine.webservices.merchant;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ticketIssueStatus")
@XmlEnum
public enum TicketIssueStatus {
    STATUS_NEVER_CHECKED,
    TICKETS_ISSUED,
    TICKETS_SHORT_TIME_ISSUE_POSSIBLE,
    TICKETS_LONG_TIME_ISSUE_POSSIBLE,
    TICKETS_ISSUE_FAIL;

    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for an unknown name and NullPointerException for
     * null.
     */
    public static TicketIssueStatus fromValue(String v) {
        return valueOf(v);
    }
}
