package com.valritix.schemas.report.service.types.v1;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.valritix.schemas.report.service.types.v1 package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes
     * for package: com.valritix.schemas.report.service.types.v1
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GetReportResponseType }
     * 
     */
    public GetReportResponseType createGetReportResponseType() {
        // A context built from this package finds its classes through these methods, so a new type
        // needs a matching create method here. Each call returns a fresh instance with every field
        // null, lists not yet created, and blockNumber at 0. This package declares no elements, so
        // it has no JAXBElement factories.
        return new GetReportResponseType();
    }

    /**
     * Create an instance of {@link GetReportListRequestType }
     * 
     */
    public GetReportListRequestType createGetReportListRequestType() {
        // The returned request has blockNumber 0, not the schema default of 1.
        return new GetReportListRequestType();
    }

    /**
     * Create an instance of {@link GetReportListResponseType }
     * 
     */
    public GetReportListResponseType createGetReportListResponseType() {
        return new GetReportListResponseType();
    }

    /**
     * Create an instance of {@link GetReportRequestType }
     * 
     */
    public GetReportRequestType createGetReportRequestType() {
        return new GetReportRequestType();
    }

    /**
     * Create an instance of {@link ReportListType }
     * 
     */
    public ReportListType createReportListType() {
        return new ReportListType();
    }

    /**
     * Create an instance of {@link ReportParameterListType }
     * 
     */
    public ReportParameterListType createReportParameterListType() {
        return new ReportParameterListType();
    }

    /**
     * Create an instance of {@link ReportListParameterType }
     * 
     */
    public ReportListParameterType createReportListParameterType() {
        return new ReportListParameterType();
    }

    /**
     * Create an instance of {@link ParameterValueType }
     * 
     */
    public ParameterValueType createParameterValueType() {
        // Every value field of the returned instance is null until one is set.
        return new ParameterValueType();
    }

    /**
     * Create an instance of {@link ArrayNumberType }
     * 
     */
    public ArrayNumberType createArrayNumberType() {
        return new ArrayNumberType();
    }

    /**
     * Create an instance of {@link ReportType }
     * 
     */
    public ReportType createReportType() {
        return new ReportType();
    }

    /**
     * Create an instance of {@link ReportListParameterTypeType }
     * 
     */
    public ReportListParameterTypeType createReportListParameterTypeType() {
        return new ReportListParameterTypeType();
    }

    /**
     * Create an instance of {@link IntervalNumberType }
     * 
     */
    public IntervalNumberType createIntervalNumberType() {
        return new IntervalNumberType();
    }

    /**
     * Create an instance of {@link ArraySrtingType }
     * 
     */
    public ArraySrtingType createArraySrtingType() {
        return new ArraySrtingType();
    }

    /**
     * Create an instance of {@link IntervalDateType }
     * 
     */
    public IntervalDateType createIntervalDateType() {
        return new IntervalDateType();
    }

    /**
     * Create an instance of {@link ReportParameterType }
     * 
     */
    public ReportParameterType createReportParameterType() {
        return new ReportParameterType();
    }

    /**
     * Create an instance of {@link ReportListParameterListType }
     * 
     */
    public ReportListParameterListType createReportListParameterListType() {
        return new ReportListParameterListType();
    }

    /**
     * Create an instance of {@link ReportResponseResultType }
     * 
     */
    public ReportResponseResultType createReportResponseResultType() {
        return new ReportResponseResultType();
    }

    /**
     * Create an instance of {@link ReportListResponseResultType }
     * 
     */
    public ReportListResponseResultType createReportListResponseResultType() {
        return new ReportListResponseResultType();
    }

    /**
     * Create an instance of {@link ResultType }
     * 
     */
    public ResultType createResultType() {
        return new ResultType();
    }

}
