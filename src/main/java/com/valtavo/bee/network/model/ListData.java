/*
 * Holds a list of items of type T, or null until setItems is called.
 */
package com.valtavo.bee.network.model;

import java.util.List;

public final class ListData<T> {
    private List<? extends T> items;

    public final List<T> getItems() {
        return (List<T>) items;
    }

    public final void setItems(List<? extends T> items) {
        this.items = items;
    }
}
