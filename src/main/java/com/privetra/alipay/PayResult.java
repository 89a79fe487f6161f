package com.privetra.alipay;

import java.util.Map;

/**
 * Alipay's result map: resultStatus ("9000" = paid), result and the memo (message). sha256 is the
 * checksum of a downloaded pay-page package.
 */
public final class PayResult {
    public String resultStatus;
    public String result;
    public String message;
    public String sha256;

    public PayResult(Map map) {
        if (map == null) {
            return;
        }
        resultStatus = (String) map.get("resultStatus");
        result = (String) map.get("result");
        message = (String) map.get("memo");
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + message + "};result={" + result + "}";
    }
}
