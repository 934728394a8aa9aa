/*
 * Resp specialised with DataExt as its extension type.
 */
package android.fast.http.api;

public class Data<T> extends Resp<T, DataExt> {

}
