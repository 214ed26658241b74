package com.valritix.spg.ui.util;

import java.security.SecureRandom;

/**
 * Идентификаторы платежей для поставщиков платежных сервисов.
 */
public final class PaymentUUIDUtil {

    /** Длина упрощенного идентификатора платежа, цифр. */
    public static final int ACQUIRER_PAYMENT_ID_LENGTH = 16;

    private static final SecureRandom RANDOM = new SecureRandom();

    private PaymentUUIDUtil() {
    }

    /**
     * Случайный упрощенный идентификатор платежа у поставщика платежных сервисов (номер заказа
     * в банке): только цифры, первая не ноль, так что банк может хранить его и как число.
     */
    public static String generateRandomAcquirerPaymentId() {
        StringBuilder id = new StringBuilder(ACQUIRER_PAYMENT_ID_LENGTH);
        id.append(1 + RANDOM.nextInt(9));
        while (id.length() < ACQUIRER_PAYMENT_ID_LENGTH) {
            id.append(RANDOM.nextInt(10));
        }
        return id.toString();
    }
}
