package com.valritix.spg.ws.security.util;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Хеши значений, по которым хранятся настройки клиентов.
 */
public final class EncryptionUtils {

    private EncryptionUtils() {
    }

    /**
     * MD5 строки в UTF-8, шестнадцатеричный, в нижнем регистре (32 символа): так хранится
     * идентификатор клиента в ExternalProtocolSettings.clientMd5.
     */
    public static String encryptString(String value) {
        return DigestUtils.md5Hex(value);
    }
}
