package com.alipay.sdk.m.h0;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/**
 * Stand-in for the Alipay SDK's report client. It has no service: I_4 (log collector) and I_5
 * (device-report service) stay null, so nothing is sent and no report result arrives.
 */
public class c {
    public static c I;
    public static DataReportResult I_2;
    public LogService I_4;
    public ReportService I_5;
    public final Context context;
    public final String gateway;

    public c(Context context, String gateway) {
        this.context = context;
        this.gateway = gateway;
    }

    /** The device-report service of the SDK. */
    public interface ReportService {
        DataReportResult reportData(DataReportRequest request);
    }

    /** The log-collect service of the SDK. */
    public interface LogService {
        String logCollect(String logs);
    }
}
