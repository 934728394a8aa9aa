/*
 * Backs a MultiTypeAdapter with one list that is also exposed as items and as an Iterable, so
 * changes to that list are what the RecyclerView shows once it is notified.
 */
package app.adapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.drakeet.multitype.MultiTypeAdapter;
import com.drakeet.multitype.MutableTypes;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ItemList extends MultiTypeAdapter implements Iterable<Object>, KMappedMarker {
   public final List<Object> items;

   public ItemList(Object ignored) {
      this(new ArrayList<>(), 0);
   }

   private ItemList(ArrayList<Object> list, int initialCapacity) {
      // The same list backs both the adapter and this view of its items.
      super(list, initialCapacity, new MutableTypes(initialCapacity, new ArrayList<>()));
      this.items = list;
   }

   public ItemList() {
      this(null);
   }

   /**
    * A null argument leaves the list empty. Every new position is reported as changed, and a
    * shrink also reports the cut tail: replacing 5 items with 3 sends changed(0, 3) and then
    * removed(3, 2).
    */
   public final void setItems(ArrayList<?> items) {
      int oldSize = this.items.size();
      this.items.clear();
      if (items != null) {
         this.items.addAll(items);
      }

      notifyItemRangeChanged(0, this.items.size(), (Object) null);
      if (oldSize > this.items.size()) {
         notifyItemRangeRemoved(this.items.size(), oldSize - this.items.size());
      }

   }

   @Override
   public final Iterator<Object> iterator() {
      return this.items.iterator();
   }
}
