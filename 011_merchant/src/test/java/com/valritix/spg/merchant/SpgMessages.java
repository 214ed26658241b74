/*
 * Builds the JAXB request objects the tests send, as portals and acquirers would. header() sits
 * under every request: it names the sender, always SPG as recipient, an optional initiator, the
 * current time and a fresh random request UUID. So each call makes a new request, and reusing a
 * header object resends the same request UUID. registerRequest fills one payment with fixed
 * supplier, account and contact values that the tests read back from the database.
 * acquirerFinalPayment calls AcquirerServiceImpl in process to get the APRP confirmation that
 * confirmRequest then carries.
 */
package com.valritix.spg.merchant;

import static org.junit.Assert.assertEquals;

import com.valritix.schemas.spg.acquirer.service.payment.status.v1.CheckPaymentStatusResultType;
import com.valritix.schemas.spg.merchant.service.payment.status.v1.CheckPaymentStatusRequestType;
import com.valritix.schemas.spg.merchant.service.payment.status.v1.GetDeadPaymentsRequestType;
import com.valritix.schemas.spg.service.common.v1.ContactCode;
import com.valritix.schemas.spg.service.common.v1.ContactListType;
import com.valritix.schemas.spg.service.common.v1.ContactType;
import com.valritix.schemas.spg.service.common.v1.DeadPaymentStatusCode;
import com.valritix.schemas.spg.service.common.v1.HeaderRequestType;
import com.valritix.schemas.spg.service.common.v1.NotificationInfoType;
import com.valritix.schemas.spg.service.common.v1.PayerContactInfoType;
import com.valritix.schemas.spg.service.common.v1.PaymentStatusCode;
import com.valritix.schemas.spg.service.common.v1.PaymentStatusType;
import com.valritix.schemas.spg.service.common.v1.SystemType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentInformationType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmPaymentRequestType;
import com.valritix.schemas.spg.service.confirm.payment.v1.ConfirmationType;
import com.valritix.schemas.spg.service.payment.details.v1.PaymentDetailsType;
import com.valritix.schemas.spg.service.register.payment.v1.RegisterPaymentRequestType;
import com.valritix.spg.acquirer.service.AcquirerServiceImpl;
import com.valritix.spg.common.util.DateUtils;

import java.math.BigInteger;
import java.util.Date;
import java.util.UUID;

import ru.mirono.xsd.organization.AccountType;
import ru.mirono.xsd.organization.BankType;
import ru.mirono.xsd.organization.OrganizationType;
import ru.mirono.xsd.paymentinfo.IncomeRowType;
import ru.mirono.xsd.paymentinfo.IncomeType;
import ru.mirono.xsd.paymentinfo.PaymentIdentificationDataType;
import ru.mirono.xsd.paymentinfo.PaymentType;

/**
 * The messages the tests send to the merchant service, as portals and acquirers send them
 * (also used by the tests of the payment pages and the scheduled jobs, through this module's
 * test jar).
 */
public final class SpgMessages {

    private SpgMessages() {
    }

    public static HeaderRequestType header(String sender, String initiator) {
        // Every field is new per call, so two headers never share a request UUID.
        HeaderRequestType header = new HeaderRequestType();
        header.setCreateDateTime(DateUtils.toXMLCalendar(new Date()));
        header.setSender(system(sender));
        // Callers that need another recipient overwrite it after this call.
        header.setRecipient(system("SPG"));
        // A null initiator leaves the element unset instead of sending an empty system.
        if (initiator != null) {
            header.setInitiator(system(initiator));
        }
        header.setRequestUUID(UUID.randomUUID().toString());
        return header;
    }

    /**
     * Wraps a partner key in the SystemType that headers and notification info carry.
     */
    public static SystemType system(String id) {
        SystemType system = new SystemType();
        system.setId(id);
        return system;
    }

    /**
     * A portal's registration of a new payment of 150.00 roubles, its payer to be notified by
     * the notification system by mail.
     */
    public static RegisterPaymentRequestType registerRequest(String portal, String initiator, String notificationSystem) {
        PaymentDetailsType details = new PaymentDetailsType();
        // A random UUID per call, so each registration is a new payment unless its object is sent
        // again.
        details.setPaymentUUID(UUID.randomUUID().toString());
        // The integer 15000 is the amount that the database stores as the Long 15000.
        details.setAmount(BigInteger.valueOf(15000));
        details.setSupplierBillId("18810000000000000001");
        // The main bill id differs from the supplier bill id; the tests read the main one back
        // from the database.
        details.getMainSupplierBillId().add("18810000000000000000");
        details.setDescription("Штраф ГИБДД");
        details.setClientId("client-1");
        OrganizationType supplier = new OrganizationType();
        supplier.setName("УГИБДД");
        supplier.setINN("7707089101");
        supplier.setKPP("770701001");
        AccountType account = new AccountType();
        account.setAccount("40101810800000010041");
        BankType bank = new BankType();
        bank.setName("Отделение 1");
        bank.setBIK("044583001");
        account.setBank(bank);
        supplier.setAccount(account);
        details.setSupplierOrgInfo(supplier);
        NotificationInfoType notification = new NotificationInfoType();
        notification.setNotificationSystem(system(notificationSystem));
        PayerContactInfoType payer = new PayerContactInfoType();
        // Ties the payer to this payment; the tests find the payer's notice by this SpID.
        payer.setSpID("payer-" + details.getPaymentUUID());
        ContactListType contacts = new ContactListType();
        ContactType mail = new ContactType();
        mail.setKind(ContactCode.MAIL);
        mail.setContactValue("payer@example.org");
        // Exactly one contact, so the stored contact set has a single element.
        contacts.getContact().add(mail);
        payer.setContacts(contacts);
        notification.setPayerContactInfo(payer);
        details.setNotificationInfo(notification);
        PaymentDetailsType.AdditionalData data = new PaymentDetailsType.AdditionalData();
        data.setName("PAYMENT");
        // Stored as additional data and read back by name with
        // getAdditionalDataValueByName("PAYMENT").
        data.setValue("fine");
        details.getAdditionalData().add(data);

        RegisterPaymentRequestType request = new RegisterPaymentRequestType();
        // Passes the initiator through, which may be null.
        request.setRequestHeader(header(portal, initiator));
        request.setPaymentDetails(details);
        // Stored as the transaction's spReturnUrl.
        request.setReturnURL("http://127.0.0.1/portal/back");
        return request;
    }

    /** The acquirer's confirmation of the status of the payment. */
    public static ConfirmPaymentRequestType confirmRequest(String acquirer, String paymentUUID, PaymentStatusCode code, ConfirmationType confirmation) {
        // The confirmation may be null, as for PROC, and is set as given.
        ConfirmPaymentInformationType paymentInfo = new ConfirmPaymentInformationType();
        paymentInfo.setPaymentUUID(paymentUUID);
        PaymentStatusType status = new PaymentStatusType();
        status.setStatus(code);
        status.setDate(DateUtils.toXMLCalendar(new Date()));
        paymentInfo.setPaymentStatus(status);
        paymentInfo.setConfirmation(confirmation);
        ConfirmPaymentRequestType request = new ConfirmPaymentRequestType();
        // The acquirer is the sender, with no initiator.
        request.setRequestHeader(header(acquirer, null));
        request.setPaymentInfo(paymentInfo);
        return request;
    }

    /** The APRP confirmation (a FinalPayment) the acquirer test service (008) answers for the payment. */
    public static ConfirmationType acquirerFinalPayment(String acquirer, String paymentUUID) throws Exception {
        // Fully qualified, since the merchant's CheckPaymentStatusRequestType of the same simple
        // name is imported.
        com.valritix.schemas.spg.acquirer.service.payment.status.v1.CheckPaymentStatusRequestType request =
                new com.valritix.schemas.spg.acquirer.service.payment.status.v1.CheckPaymentStatusRequestType();
        // SPG sends and the acquirer is put in as recipient, in place of the SPG that header()
        // sets.
        request.setRequestHeader(header("SPG", null));
        request.getRequestHeader().setRecipient(system(acquirer));
        request.setPaymentUUID(paymentUUID);
        // Called in process on a new instance, not through the published ACQUIRER endpoint.
        CheckPaymentStatusResultType result = new AcquirerServiceImpl().checkPaymentStatus(request).getPaymentStatusResult();
        // Fails at once when the answer is not APRP, before the confirmation is used.
        assertEquals("APRP", result.getPaymentStatus().getStatus().value());
        return result.getConfirmation();
    }

    /** An income of 150.00 roubles in one row. */
    static ConfirmationType income(String systemIdentifier) {
        IncomeRowType row = new IncomeRowType();
        // The same 15000 as the registered amount.
        row.setAmount(BigInteger.valueOf(15000));
        row.setPaymentDate(DateUtils.toXMLCalendar(new Date()));
        PaymentIdentificationDataType identification = new PaymentIdentificationDataType();
        BankType bank = new BankType();
        bank.setBIK("044525225");
        identification.setBank(bank);
        identification.setSystemIdentifier(systemIdentifier);
        row.setPaymentIdentificationData(identification);
        row.setKBK("18811630020016000140");
        IncomeType income = new IncomeType();
        // The IncomeRows wrapper must be set before getIncomeRow() can be reached, or
        // getIncomeRows() would return null.
        income.setIncomeRows(new IncomeType.IncomeRows());
        income.getIncomeRows().getIncomeRow().add(row);
        PaymentType.Payee payee = new PaymentType.Payee();
        payee.setPayeeINN("7707089101");
        income.setPayee(payee);
        income.setOKTMO("45000000");
        IncomeType.ChangeStatus changeStatus = new IncomeType.ChangeStatus();
        // The meaning "1" is sent as is; the stored DECL confirmation of the payment tests carries
        // "2".
        changeStatus.setMeaning("1");
        income.setChangeStatus(changeStatus);
        ConfirmationType confirmation = new ConfirmationType();
        confirmation.setIncome(income);
        return confirmation;
    }

    public static CheckPaymentStatusRequestType checkRequest(String portal, String paymentUUID) {
        // The portal is the sender and the payment is named only by its UUID.
        CheckPaymentStatusRequestType request = new CheckPaymentStatusRequestType();
        request.setRequestHeader(header(portal, null));
        request.setPaymentUUID(paymentUUID);
        return request;
    }

    static GetDeadPaymentsRequestType deadPaymentsRequest(String sender) {
        GetDeadPaymentsRequestType request = new GetDeadPaymentsRequestType();
        request.setRequestHeader(header(sender, null));
        GetDeadPaymentsRequestType.DeadPaymentsParameters parameters = new GetDeadPaymentsRequestType.DeadPaymentsParameters();
        // Asks for undelivered confirmations of APRP and APRI only.
        parameters.getStatuses().add(DeadPaymentStatusCode.APRP);
        parameters.getStatuses().add(DeadPaymentStatusCode.APRI);
        request.setDeadPaymentsParameters(parameters);
        return request;
    }
}
