/*
 * Holds an API response whose payload is a DataPayload of T; code 0 means success, which
 * getRequestSuccessfully reports and check enforces by throwing ApiException carrying this
 * response.
 */
package com.valtavo.bee.network.model;

import android.fast.http.api.Resp;

import app.api.ApiException;

import app.api.CheckedResponse;
import app.api.DataPayload;

public final class Data<T> extends Resp<T, Object> implements CheckedResponse {
    private int code;
    private DataPayload<T> data;
    private String message;

    @Override
    public final String toString() {
        // The payload is printed from the field directly, so an unset payload appears as "null".
        return "Resp(code=" + getCode() + ", message=" + getMessage() + ", data=" + data + ')';
    }

    @Override
    public final void check() throws ApiException {
        // Any nonzero code, negative included, fails; a fresh object with code unset has code 0
        // and passes.
        if (getCode() != 0) {
            throw new ApiException(this);
        }
    }

    @Override
    public final int getCode() {
        return code;
    }

    public final DataPayload<T> getData() {
        return data;
    }

    @Override
    public final String getMessage() {
        return message;
    }

    public final boolean getRequestSuccessfully() {
        return getCode() == 0;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(DataPayload<T> data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }
}
