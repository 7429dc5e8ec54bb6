/*
 * Plain holder with getters only and no setters or checks of its own. T is the payload type, which
 * differs from request to request.
 */
package com.pelmelia.edu.base;

/**
 * The backend's JSON envelope: code ("SUCCESS", "EX_NOT_LOGIN" or another refusal), message for the
 * user, and data. ResponseParser unwraps it.
 */
public class Response<T> {

    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
