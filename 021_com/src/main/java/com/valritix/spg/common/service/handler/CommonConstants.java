package com.valritix.spg.common.service.handler;

/**
 * Констаннты для работы с JAX-WS
 */
public class CommonConstants {

    /**
     * Обозначение безопасности ОТР
     */
    public static final String SECURITY_SERVICE_OTR = "OTR";

    /**
     * Обозначение безопасности BSS
     */
    public static final String SECURITY_SERVICE_BSS = "BSS";	
    
}
