package app.valvanor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import listadapter.ItemDelegate;
import runtime.Intrinsics;

/**
 * Holder creation is shared here; subclasses supply only the layout resource.
 */
public abstract class ViewHolderAdapter<T> extends ItemDelegate<Object, ItemViewHolder> {
   public int itemType;

   @Override
   public final ItemViewHolder onCreateViewHolder(Context context, RecyclerView parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      int defaultValue = ItemViewHolder.defaultValue;
      int layoutId = this.getLayoutId();
      // Passing the parent with attach set to false lets RecyclerView add the view while the
      // parent's layout params still apply.
      View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
      Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
      return new ItemViewHolder(itemView);
   }

   public abstract int getLayoutId();
}
