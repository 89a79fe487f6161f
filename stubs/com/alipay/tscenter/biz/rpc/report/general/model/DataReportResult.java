package com.alipay.tscenter.biz.rpc.report.general.model;

import java.util.Map;

/** Stand-in for the Alipay device-report reply: plain fields. */
public final class DataReportResult {
    public boolean success;
    public String resultCode;
    public Map<String, String> resultData;
}
