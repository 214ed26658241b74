/*
 * Declares nine remote operations that a JAX-WS proxy implements, each taking one or two request
 * beans from the merchant binding package and returning a bound result type. Callers get an
 * implementation from MerchantServiceImplService.getMerchantServiceImplPort and call these methods
 * on it. JAXB turns each argument into a message part. With RPC style each argument travels as a
 * part named by its partName, and each reply comes back in a part named return, so renaming a
 * partName changes the wire format.
 */
package ru.garvefen.phoenix.web.api.merchant.soap;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.datatype.XMLGregorianCalendar;

import ru.obrilin.engine.webservices.merchant.DepositOrderParams;
import ru.obrilin.engine.webservices.merchant.LoginParams;
import ru.obrilin.engine.webservices.merchant.ObjectFactory;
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
 * Under RPC style this targetNamespace also qualifies the operation wrapper elements, so it has to
 * match the server's WSDL even though MerchantServiceImplService uses a different namespace for
 * its service and port names.
 */
@WebService(targetNamespace = "http://engine.obrilin.ru/webservices/merchant", name = "MerchantService")
@XmlSeeAlso({ObjectFactory.class})
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface MerchantService {

    @WebMethod
    @WebResult(name = "return", partName = "return")
    public RegisterOrderResult registerOrder(
        @WebParam(partName = "order", name = "order")
        final OrderParams order
    );

    @WebMethod
    @WebResult(name = "return", partName = "return")
    public PaymentOrderResult paymentOrder(
        @WebParam(partName = "order", name = "order")
        final PaymentOrderParams order
    );

    @WebMethod
    @WebResult(name = "return", partName = "return")
    public OrderStatusResponse getOrderStatus(
        @WebParam(partName = "order", name = "order")
        final OrderStatusRequest order
    );

    // The only operation with two parts: from and to are sent as XML calendars, and the results
    // come back wrapped in OrderInfoArray, whose item list may hold null entries.
    @WebMethod
    @WebResult(name = "return", partName = "return")
    public OrderInfoArray getLastOrders(
        @WebParam(partName = "from", name = "from")
        final XMLGregorianCalendar from,
        @WebParam(partName = "to", name = "to")
        final XMLGregorianCalendar to
    );

    // depositOrder, reverseOrder, refundOrder and checkAuthenticate all reply with the same
    // OrderResult type.
    @WebMethod
    @WebResult(name = "return", partName = "return")
    public OrderResult depositOrder(
        @WebParam(partName = "order", name = "order")
        final DepositOrderParams order
    );

    // Takes the same OrderParams and returns the same RegisterOrderResult type as registerOrder;
    // only the operation name sent differs.
    @WebMethod
    @WebResult(name = "return", partName = "return")
    public RegisterOrderResult registerOrderPreAuth(
        @WebParam(partName = "order", name = "order")
        final OrderParams order
    );

    @WebMethod
    @WebResult(name = "return", partName = "return")
    public OrderResult reverseOrder(
        @WebParam(partName = "order", name = "order")
        final ReversalOrderParams order
    );

    @WebMethod
    @WebResult(name = "return", partName = "return")
    public OrderResult refundOrder(
        @WebParam(partName = "order", name = "order")
        final RefundOrderParams order
    );

    // The one operation whose part is named login rather than order.
    @WebMethod
    @WebResult(name = "return", partName = "return")
    public OrderResult checkAuthenticate(
        @WebParam(partName = "login", name = "login")
        final LoginParams login
    );
}
