/*
 * Holds a count alongside a list of items; getDatas returns the stored list itself, cast unchecked
 * to List<T>, and count is never derived from it.
 */
package android.fast.http.api;

import java.util.List;

public class DataList<T> {

    private int count;
    private List<? extends T> datas;


    public final int getCount() {
        return this.count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final List<T> getDatas() {
        return (List<T>) (this.datas);
    }

    public final void setDatas(List<? extends T> datas) {
        this.datas = datas;
    }
}
