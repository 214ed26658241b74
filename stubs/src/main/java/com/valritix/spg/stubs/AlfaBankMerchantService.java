/*
 * Stand-in for Alfa-Bank's merchant SOAP API (MerchantService, RPC/literal), which SPG's payment
 * pages call through alfaServiceClient for acquirers of protocol ALFABANK: registerOrder when
 * the payer chooses the bank, getOrderStatus when the payer comes back. The payer pays on the
 * bank's page, AlfaBankPage.
 */
package com.valritix.spg.stubs;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Resource;
import javax.jws.WebService;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.WebServiceContext;

import ru.garvefen.phoenix.web.api.merchant.soap.MerchantService;
import ru.obrilin.engine.webservices.merchant.DepositOrderParams;
import ru.obrilin.engine.webservices.merchant.LoginParams;
import ru.obrilin.engine.webservices.merchant.OrderInfoArray;
import ru.obrilin.engine.webservices.merchant.OrderParams;
import ru.obrilin.engine.webservices.merchant.OrderResult;
import ru.obrilin.engine.webservices.merchant.OrderStatusRequest;
import ru.obrilin.engine.webservices.merchant.OrderStatusResponse;
import ru.obrilin.engine.webservices.merchant.PaymentOrderParams;
import ru.obrilin.engine.webservices.merchant.PaymentOrderResult;
import ru.obrilin.engine.webservices.merchant.RefundOrderParams;
import ru.obrilin.engine.webservices.merchant.RegisterOrderResult;
import ru.obrilin.engine.webservices.merchant.ReversalOrderParams;

/**
 * Keeps the orders it registers in {@link #ORDERS}. Every call must carry the merchant's login
 * and password (WS-Security UsernameToken, read by {@link UsernameTokenReader}): the system
 * properties stubs.alfa.login and stubs.alfa.password, by default those of the seed's client
 * settings. registerOrder checks the order as the bank does (error 1: number already used,
 * 3: currency other than 810, 4: number, amount or return URL missing, 5: access denied) and
 * answers the address of the payment page; getOrderStatus answers the order's state (status 2
 * paid, 6 declined with error 2, 0 not paid yet; error 6 for an unknown order). The other
 * operations are refused with a fault.
 */
@WebService(serviceName = "MerchantServiceImplService", portName = "MerchantServiceImplPort",
        endpointInterface = "ru.garvefen.phoenix.web.api.merchant.soap.MerchantService")
public class AlfaBankMerchantService implements MerchantService {

    /** Order status: registered, not paid. */
    static final int REGISTERED = 0;
    /** Order status: paid. */
    static final int PAID = 2;
    /** Order status: declined. */
    static final int DECLINED = 6;

    /** The orders registered, by order id. */
    static final Map<String, Order> ORDERS = new ConcurrentHashMap<String, Order>();

    /** Address of the payment page; StubsMain.startWeb sets the port it serves. */
    static volatile String pageAddress = "http://127.0.0.1:" + Integer.getInteger("stubs.web.port", 8091) + "/alfa/pay";

    @Resource
    private WebServiceContext context;

    @Override
    public RegisterOrderResult registerOrder(OrderParams order) {
        RegisterOrderResult result = new RegisterOrderResult();
        if (!authenticated()) {
            return error(result, 5, "Доступ запрещен");
        }
        if (isBlank(order.getMerchantOrderNumber()) || order.getAmount() <= 0 || isBlank(order.getReturnUrl())) {
            return error(result, 4, "Не указан номер заказа, сумма или адрес возврата");
        }
        if (!"810".equals(order.getCurrency())) {
            return error(result, 3, "Неизвестная валюта");
        }
        for (Order known : ORDERS.values()) {
            if (known.params.getMerchantOrderNumber().equals(order.getMerchantOrderNumber())) {
                return error(result, 1, "Заказ с таким номером уже зарегистрирован");
            }
        }
        Order registered = new Order(UUID.randomUUID().toString(), order);
        ORDERS.put(registered.id, registered);
        result.setOrderId(registered.id);
        result.setFormUrl(pageAddress + "?mdOrder=" + registered.id);
        return result;
    }

    @Override
    public OrderStatusResponse getOrderStatus(OrderStatusRequest request) {
        OrderStatusResponse response = new OrderStatusResponse();
        Order order = request.getOrderId() == null ? null : ORDERS.get(request.getOrderId());
        if (!authenticated()) {
            response.setErrorCode(5);
            response.setErrorMessage("Доступ запрещен");
        } else if (order == null) {
            response.setErrorCode(6);
            response.setErrorMessage("Незарегистрированный номер заказа");
        } else {
            response.setOrderStatus(order.status);
            response.setOrderNumber(order.params.getMerchantOrderNumber());
            response.setAmount(order.params.getAmount());
            response.setCurrency(order.params.getCurrency());
            response.setOrderDescription(order.params.getDescription());
            if (order.status == DECLINED) {
                response.setErrorCode(2);
                response.setErrorMessage("Платеж отклонен банком");
            }
        }
        return response;
    }

    private boolean authenticated() {
        Map<String, Object> message = context.getMessageContext();
        return System.getProperty("stubs.alfa.login", "spg-test").equals(message.get(UsernameTokenReader.LOGIN))
                && System.getProperty("stubs.alfa.password", "spg-test-password").equals(message.get(UsernameTokenReader.PASSWORD));
    }

    private static RegisterOrderResult error(RegisterOrderResult result, int code, String message) {
        result.setErrorCode(code);
        result.setErrorMessage(message);
        return result;
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    @Override
    public PaymentOrderResult paymentOrder(PaymentOrderParams order) {
        throw refused();
    }

    @Override
    public OrderInfoArray getLastOrders(XMLGregorianCalendar from, XMLGregorianCalendar to) {
        throw refused();
    }

    @Override
    public OrderResult depositOrder(DepositOrderParams order) {
        throw refused();
    }

    @Override
    public RegisterOrderResult registerOrderPreAuth(OrderParams order) {
        throw refused();
    }

    @Override
    public OrderResult reverseOrder(ReversalOrderParams order) {
        throw refused();
    }

    @Override
    public OrderResult refundOrder(RefundOrderParams order) {
        throw refused();
    }

    @Override
    public OrderResult checkAuthenticate(LoginParams login) {
        throw refused();
    }

    private static UnsupportedOperationException refused() {
        return new UnsupportedOperationException("Операция не поддерживается");
    }

    /** One registered order: what the merchant sent and where the payer has got. */
    static final class Order {

        final String id;
        final OrderParams params;
        volatile int status = REGISTERED;

        Order(String id, OrderParams params) {
            this.id = id;
            this.params = params;
        }
    }
}
