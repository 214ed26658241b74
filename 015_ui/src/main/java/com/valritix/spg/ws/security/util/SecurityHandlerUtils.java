package com.valritix.spg.ws.security.util;

/**
 * Учетные данные для запросов текущего потока: клиент банка один на всех, поэтому вызывающий
 * кладет их перед вызовом и убирает после него (reset в finally).
 */
public final class SecurityHandlerUtils {

    private static final ThreadLocal<SecurityHandlerHolder> HOLDER = new ThreadLocal<SecurityHandlerHolder>();

    private SecurityHandlerUtils() {
    }

    public static void setHolder(SecurityHandlerHolder holder) {
        HOLDER.set(holder);
    }

    /** Учетные данные текущего потока или null. */
    public static SecurityHandlerHolder getHolder() {
        return HOLDER.get();
    }

    public static void reset() {
        HOLDER.remove();
    }
}
