/*
 * Holds one API response envelope: error fields, a typed result res, a typed extension ext, and
 * log id, timestamp and processing-time values. Success means err equals exactly "ok". Otherwise
 * check throws ApiException built from the whole response, so callers can call check before
 * reading res.
 */
package android.fast.http.api;

import app.api.ApiException;
import app.api.CheckedResponse;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public class Resp<T, E> implements CheckedResponse, Serializable {
    private String err;
    private String errType;
    private String errMsg;
    private String errUserMsg;
    private T res;
    private E ext;
    private String _logid;
    private long _timestamp;
    private double _proc;

    @Override
    public String toString() {
        // Leaves out _logid, _timestamp and _proc.
        return "Resp(err=" + this.err + ", errType=" + this.errType + ", errMsg=" + this.errMsg + ", errUserMsg=" + this.errUserMsg + ", res=" + this.res + ", ext=" + this.ext + ')';
    }

    public final boolean isSuccessful() {
        // Intrinsics.areEqual compares null safely, so a null err counts as failure instead of
        // throwing, and the match is case-sensitive.
        return Intrinsics.areEqual("ok", this.err);
    }

    public final String getErr() {
        return this.err;
    }

    public final void setErr(String err) {
        this.err = err;
    }

    public final String getErrType() {
        return this.errType;
    }

    public final void setErrType(String errType) {
        this.errType = errType;
    }

    public final String getErrMsg() {
        return this.errMsg;
    }

    public final void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public final String getErrUserMsg() {
        return this.errUserMsg;
    }

    public final void setErrUserMsg(String errUserMsg) {
        this.errUserMsg = errUserMsg;
    }

    public final E getExt() {
        return this.ext;
    }

    public final void setExt(E t) {
        this.ext = t;
    }

    public final String get_logid() {
        return this._logid;
    }

    public final void set_logid(String str) {
        this._logid = str;
    }

    public final long get_timestamp() {
        return _timestamp;
    }

    public final void set_timestamp(long j) {
        this._timestamp = j;
    }

    public final double get_proc() {
        return this._proc;
    }

    public final void set_proc(double d) {
        this._proc = d;
    }

    public final T getRes() {
        return res;
    }

    public final void setRes(T t) {
        this.res = t;
    }

    @Override
    public void check() throws ApiException {
        // Fails for any err other than "ok", including null.
        if (!this.isSuccessful()) {
            throw new ApiException(this);
        }
    }
}
