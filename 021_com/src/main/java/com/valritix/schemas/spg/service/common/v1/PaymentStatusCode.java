package com.valritix.schemas.spg.service.common.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PaymentStatusCode.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * <simpleType name="PaymentStatusCode">
 * <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 * <enumeration value="REGS"/>
 * <enumeration value="POST"/>
 * <enumeration value="PROC"/>
 * <enumeration value="APRP"/>
 * <enumeration value="APRI"/>
 * <enumeration value="DECL"/>
 * </restriction>
 * </simpleType>
 * </pre>
 */
@XmlType(name = "PaymentStatusCode")
@XmlEnum
public enum PaymentStatusCode {

    /**
     * Новый платеж зарегистрирован в системе. Ожидается выполнение платежа
     */
    REGS,
    /**
     * Платеж передан в Службу платёжного провайдера
     */
    POST,
    /**
     * Платеж принят к обрабоке в СПГ. Отправка на списание в МинФин
     */
    PROC,

    /**
     * Служба платёжного провайдера зарегистрировала наличие
     * средств на счете налогоплательщика, отправлено подтверждение
     * в адрес СПГ (APRI от Платежного провайдера)
     */
    APRP,

    /**
     * СПГ зарегистрировала списание средств со счета СПГ, получено подтверждение
     * в адрес Плательщика (APRI от СПГ).Подтверждение платежа
     */
    APRI,



    /**
     * Платеж отклонен
     */
    DECL;

    /**
     * The constant name is the XML literal here too. The four shared constants convert by name
     * from PaymentAcquirerStatusCode, but REGS and POST have no counterpart there.
     */
    public String value() {
        return name();
    }

    /**
     * valueOf is case-sensitive; unknown text throws IllegalArgumentException and null throws
     * NullPointerException.
     */
    public static PaymentStatusCode fromValue(String v) {
        return valueOf(v);
    }

}
