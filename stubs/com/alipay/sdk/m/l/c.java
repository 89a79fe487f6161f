package com.alipay.sdk.m.l;

/**
 * Stand-in for the Alipay SDK's payment result status: b() is the status code and a() its memo.
 * a(code) finds the status of a code; an unknown code reads as FAILED.
 */
public enum c {
    FAILED(4000, "系统繁忙，请稍后再试"),
    CANCELED(6001, "用户取消");

    private final int code;
    private final String memo;

    c(int code, String memo) {
        this.code = code;
        this.memo = memo;
    }

    public int b() {
        return code;
    }

    public String a() {
        return memo;
    }

    public static c a(int code) {
        for (c status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return FAILED;
    }
}
