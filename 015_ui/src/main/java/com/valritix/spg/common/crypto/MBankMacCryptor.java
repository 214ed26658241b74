package com.valritix.spg.common.crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

/**
 * Подпись запросов к платежному шлюзу Банка Москвы (поле P_SIGN): MAC строки полей запроса.
 */
public final class MBankMacCryptor {

    private MBankMacCryptor() {
    }

    /**
     * MAC данных по алгоритму alg (например HmacSHA1). Ключ задан шестнадцатеричной строкой,
     * как его выдает банк; данные берутся в UTF-8. Результат - шестнадцатеричная строка
     * в верхнем регистре.
     */
    public static String maskValue(String data, String key, String alg) {
        try {
            Mac mac = Mac.getInstance(alg);
            mac.init(new SecretKeySpec(Hex.decodeHex(key.toCharArray()), alg));
            return Hex.encodeHexString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8))).toUpperCase();
        } catch (GeneralSecurityException | DecoderException e) {
            throw new IllegalStateException("Не удалось вычислить подпись запроса к Банку Москвы", e);
        }
    }
}
