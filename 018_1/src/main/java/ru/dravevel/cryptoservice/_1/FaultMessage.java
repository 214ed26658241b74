package ru.dravevel.cryptoservice._1;

import javax.xml.ws.WebFault;

/**
 * Thrown by every CryptoService operation; the SOAP fault detail is carried as {@link Fault}.
 */
@WebFault(name = "Fault", targetNamespace = "http://www.bss-s.ru/CryptoService/1.0")
public class FaultMessage extends Exception {

    private Fault faultInfo;

    public FaultMessage(String message, Fault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public FaultMessage(String message, Fault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public Fault getFaultInfo() {
        return this.faultInfo;
    }
}
