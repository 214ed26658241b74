/*
 * Registry that JAXB consults to instantiate the merchant types. MerchantService lists it in
 * @XmlSeeAlso, which puts every class it returns into the service's JAXB context. Each method
 * builds a new empty instance with nothing set, so list fields start null and required attributes
 * start at null or 0 until a caller fills them.
 */
package ru.obrilin.engine.webservices.merchant;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public ArrayList createArrayList() {
        return new ArrayList();
    }

    public OrderInfo createOrderInfo() {
        return new OrderInfo();
    }

    public DepositOrderParams createDepositOrderParams() {
        return new DepositOrderParams();
    }

    public OrderStatusRequest createOrderStatusRequest() {
        return new OrderStatusRequest();
    }

    public LoginParams createLoginParams() {
        return new LoginParams();
    }

    public OrderAddendumList createOrderAddendumList() {
        return new OrderAddendumList();
    }

    public OrderStatusResponse createOrderStatusResponse() {
        return new OrderStatusResponse();
    }

    public OrderResult createOrderResult() {
        return new OrderResult();
    }

    public PaymentOrderResult createPaymentOrderResult() {
        return new PaymentOrderResult();
    }

    public ServiceParam createServiceParam() {
        return new ServiceParam();
    }

    public OrderParams createOrderParams() {
        return new OrderParams();
    }

    public RegisterOrderResult createRegisterOrderResult() {
        return new RegisterOrderResult();
    }

    public PaymentOrderParams createPaymentOrderParams() {
        return new PaymentOrderParams();
    }

    public ReversalOrderParams createReversalOrderParams() {
        return new ReversalOrderParams();
    }

    public RefundOrderParams createRefundOrderParams() {
        return new RefundOrderParams();
    }

    public OrderInfoArray createOrderInfoArray() {
        return new OrderInfoArray();
    }

}
