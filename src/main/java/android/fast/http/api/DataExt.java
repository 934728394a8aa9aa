/*
 * Empty extension type that Data plugs into Resp's ext slot.
 */
package android.fast.http.api;

public class DataExt {

}
