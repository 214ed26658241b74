package com.valritix.schemas.spg.service.common.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PaymentAcquirerStatusCode.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * <simpleType name="PaymentAcquirerStatusCode">
 * <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 * <enumeration value="PROC"/>
 * <enumeration value="APRP"/>
 * <enumeration value="APRI"/>
 * <enumeration value="DECL"/>
 * </restriction>
 * </simpleType>
 * </pre>
 */
@XmlType(name = "PaymentAcquirerStatusCode")
@XmlEnum
public enum PaymentAcquirerStatusCode {


    /**
     * Платеж принять к обработке
     */
    PROC,
    /**
     * Служба платёжного провайдера зарегистрировала наличие
     * средств на счете налогоплательщика, отправлено подтверждение
     * в адрес СПГ (APRI от Платежного провайдера)
     */
    APRP,

    /**
     * СПГ зарегистрировала средства на счете СПГ, отправлено подтверждение
     * в адрес Плательщика (APRI от СПГ).Подтверждение платежа
     */
    APRI,



    /**
     * Платеж отклонен
     */
    DECL;

    /**
     * Returns the constant name, which is also the XML literal, so renaming a constant changes the
     * value on the wire.
     */
    public String value() {
        return name();
    }

    /**
     * Exact-case lookup via valueOf: an unknown literal throws IllegalArgumentException and null
     * throws NullPointerException.
     */
    public static PaymentAcquirerStatusCode fromValue(String v) {
        return valueOf(v);
    }

}
