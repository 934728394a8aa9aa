package app.valvanor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import listadapter.TypeRegistry;
import listadapter.TypedListAdapter;
import markers.MappedMarker;

public final class ItemList extends TypedListAdapter implements Iterable<Object>, MappedMarker {
   public final List<Object> items;

   /**
    * The parameter is not used.
    */
   public ItemList(Object ignored) {
      // The same list backs both the adapter and this view of its items.
      ArrayList<Object> list = new ArrayList<>();
      super(list, new TypeRegistry(0));
      this.items = list;
   }

   public ItemList() {
      this(null);
   }

   public final void setItems(ArrayList items) {
      int oldSize = this.items.size();
      this.items.clear();
      if (items != null) {
         this.items.addAll(items);
      }

      // Every current position is reported as changed, whether or not its item differs.
      p.d(0, this.items.size(), (Object) null);
      // When the list shrank, the trailing positions are reported as removed, for example going
      // from 5 to 3 items removes 2 starting at index 3.
      if (oldSize > this.items.size()) {
         p.f(this.items.size(), oldSize - this.items.size());
      }

   }

   @Override
   public final Iterator<Object> iterator() {
      return this.items.iterator();
   }
}
