/*
 * Same response shape as Data, but the payload is a bare T with no wrapping type; code 0 means
 * success, and check throws ApiException carrying this response for any other code.
 */
package com.valtavo.bee.network.model;

import android.fast.http.api.Resp;

import app.api.ApiException;

import app.api.CheckedResponse;

public final class DataNoWrapper<T> extends Resp<T, Object> implements CheckedResponse {
    private int code;
    private T data;
    private String message;

    @Override
    public final String toString() {
        return "Resp(code=" + getCode() + ", message=" + getMessage() + ", data=" + data + ')';
    }

    @Override
    public final void check() throws ApiException {
        if (getCode() != 0) {
            throw new ApiException(this);
        }
    }

    @Override
    public final int getCode() {
        return code;
    }

    /**
     * Returns null until setData is called, even when the code is 0.
     */
    public final T getData() {
        return data;
    }

    @Override
    public final String getMessage() {
        return message;
    }

    /**
     * Uses the same code-0 rule as check, but returns false instead of throwing.
     */
    public final boolean getRequestSuccessfully() {
        return getCode() == 0;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }
}
