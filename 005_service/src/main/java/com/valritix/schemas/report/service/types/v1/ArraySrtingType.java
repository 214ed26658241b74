package com.valritix.schemas.report.service.types.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArraySrtingType complex type: the string twin of {@link ArrayNumberType}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArraySrtingType", propOrder = { "string" })
public class ArraySrtingType {

    @XmlElement(required = true)
    protected List<String> string;

    /**
     * Gets the value of the string property, a live list.
     */
    public List<String> getString() {
        if (string == null) {
            string = new ArrayList<String>();
        }
        return this.string;
    }

}
