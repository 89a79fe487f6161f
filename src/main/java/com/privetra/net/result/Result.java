package com.privetra.net.result;

import java.io.Serializable;

/**
 * The server's reply: {code, msg, data}. Code 0 is success; any other code is an error whose
 * text is msg. Gson fills the fields.
 */
public class Result<T> implements Serializable {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
