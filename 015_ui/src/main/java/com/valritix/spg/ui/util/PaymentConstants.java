package com.valritix.spg.ui.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Константы страниц оплаты.
 */
public final class PaymentConstants {

    /**
     * Тексты для плательщика по кодам ошибок регистрации заказа в Альфа-Банке (registerOrder);
     * код 0 - ошибки нет, поэтому его здесь нет.
     */
    public static final Map<Integer, String> ALFA_RESPONSE_STATUS_MAPPING;

    static {
        Map<Integer, String> mapping = new HashMap<Integer, String>();
        mapping.put(1, "Заказ с таким номером уже зарегистрирован в банке");
        mapping.put(3, "Банк не принимает оплату в этой валюте");
        mapping.put(4, "Банку не передан обязательный параметр заказа");
        mapping.put(5, "Банк отклонил параметры заказа или доступ к оплате");
        mapping.put(7, "Системная ошибка банка, повторите оплату позже");
        ALFA_RESPONSE_STATUS_MAPPING = Collections.unmodifiableMap(mapping);
    }

    private PaymentConstants() {
    }
}
