package ru.mirono.gisgmp.xsd._116.errinfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ResultInfo complex type: the code of a processing result ("0" is success).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResultInfo", propOrder = {
    "resultCode"
})
public class ResultInfo {

    @XmlElement(name = "ResultCode", required = true)
    protected String resultCode;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String value) {
        this.resultCode = value;
    }

}
