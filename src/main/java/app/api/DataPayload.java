/*
 * Gson holder for the single field stored under the JSON key "value". getValue and value return
 * the same field, and the no-argument constructor leaves it null until Gson or setValue fills it.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

/** The {@code data} object of a wrapped envelope: {@code {"value": T}}. */
public final class DataPayload<T> {
    @SerializedName("value")
    private T value;

    public DataPayload() {
    }

    public DataPayload(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public T value() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "DataPayload(value=" + value + ')';
    }
}
