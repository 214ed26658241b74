/*
 * Holds one order record, as carried inside the OrderInfoArray that getLastOrders returns. JAXB
 * binds the fields directly: params is the only child element, repeated once per ServiceParam, and
 * every other field is an XML attribute. Primitive attributes marked required default to 0 when
 * absent from a reply, because JAXB does not validate against the schema by default, while
 * optional object attributes stay null. The getters and setters serve only Java callers.
 */
package ru.obrilin.engine.webservices.merchant;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "orderInfo", propOrder = {
        "params"
})
public class OrderInfo {

    // Left null until getParams is called; a null list and an empty list both marshal to no params
    // elements.
    protected List<ServiceParam> params;
    @XmlAttribute
    protected String ordernumber;
    @XmlAttribute
    protected String pnr;
    // The three amounts are long, unlike the int amounts of OrderParams and OrderStatusResponse,
    // so values above 2147483647 fit here but not in those types.
    @XmlAttribute(required = true)
    protected long amount;
    @XmlAttribute(required = true)
    protected long approvedAmount;
    @XmlAttribute(required = true)
    protected long depositedAmount;
    // A short, so codes range from -32768 to 32767; for example 999 fits and 40000 does not.
    @XmlAttribute(required = true)
    protected short currencyCode;
    // TransactionState and TicketIssueStatus are written as attributes, so they must map to simple
    // XML text; a null value leaves the attribute out.
    @XmlAttribute
    protected TransactionState state;
    // Required and primitive, so a reply missing fraudLevel reads as 0, the same as an explicit 0.
    @XmlAttribute(required = true)
    protected int fraudLevel;
    @XmlAttribute
    protected String cardholder;
    @XmlAttribute
    protected String panMasked;
    @XmlAttribute
    protected String ip;
    @XmlAttribute
    protected String actionCode;
    // Both calendars are written in xs:dateTime lexical form, and a timezone offset is included
    // only if the calendar has one set.
    @XmlAttribute
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar date;
    @XmlAttribute
    protected String bankName;
    @XmlAttribute
    protected String approvalCode;
    @XmlAttribute
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar callbackDateTime;
    @XmlAttribute
    protected TicketIssueStatus ticketsIssueStatus;


    // Creates the list lazily and returns the live field, so callers add parameters through the
    // returned list; there is no setter.
    public List<ServiceParam> getParams() {
        if (params == null) {
            // Fully qualified because this package's own ArrayList class shadows
            // java.util.ArrayList.
            params = new java.util.ArrayList<>();
        }
        return this.params;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String value) {
        this.ordernumber = value;
    }

    public String getPnr() {
        return pnr;
    }

    public void setPnr(String value) {
        this.pnr = value;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long value) {
        this.amount = value;
    }

    public long getApprovedAmount() {
        return approvedAmount;
    }

    public void setApprovedAmount(long value) {
        this.approvedAmount = value;
    }

    public long getDepositedAmount() {
        return depositedAmount;
    }

    public void setDepositedAmount(long value) {
        this.depositedAmount = value;
    }

    public short getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(short value) {
        this.currencyCode = value;
    }

    public TransactionState getState() {
        return state;
    }

    public void setState(TransactionState value) {
        this.state = value;
    }

    public int getFraudLevel() {
        return fraudLevel;
    }

    public void setFraudLevel(int value) {
        this.fraudLevel = value;
    }

    public String getCardholder() {
        return cardholder;
    }

    public void setCardholder(String value) {
        this.cardholder = value;
    }

    public String getPanMasked() {
        return panMasked;
    }

    public void setPanMasked(String value) {
        this.panMasked = value;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String value) {
        this.ip = value;
    }

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String value) {
        this.actionCode = value;
    }

    public XMLGregorianCalendar getDate() {
        return date;
    }

    public void setDate(XMLGregorianCalendar value) {
        this.date = value;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String value) {
        this.bankName = value;
    }

    public String getApprovalCode() {
        return approvalCode;
    }

    public void setApprovalCode(String value) {
        this.approvalCode = value;
    }

    public XMLGregorianCalendar getCallbackDateTime() {
        return callbackDateTime;
    }

    public void setCallbackDateTime(XMLGregorianCalendar value) {
        this.callbackDateTime = value;
    }

    public TicketIssueStatus getTicketsIssueStatus() {
        return ticketsIssueStatus;
    }

    public void setTicketsIssueStatus(TicketIssueStatus value) {
        this.ticketsIssueStatus = value;
    }
}
