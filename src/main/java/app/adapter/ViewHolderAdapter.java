package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewDelegate;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Holder creation is shared here; subclasses supply only the layout resource and the binding of
 * an item (and, if they want, of a partial change).
 */
public abstract class ViewHolderAdapter<T, VH extends RecyclerView.ViewHolder> extends ItemViewDelegate<T, VH> {
   public int itemType;

   @Override
   public final VH onCreateViewHolder(Context context, ViewGroup parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      int layoutId = this.getLayoutId();
      // Passing the parent with attach set to false lets RecyclerView add the view while the
      // parent's layout params still apply.
      View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
      Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
      return (VH) new ItemViewHolder(itemView);
   }

   public abstract int getLayoutId();

   public abstract void bindItem(VH holder, T item);

   /**
    * Binds a change that came with payloads; by default the whole item is bound again.
    */
   public void bindPayloads(VH holder, T item, List<Object> payloads) {
      bindItem(holder, item);
   }

   @Override
   public final void onBindViewHolder(VH holder, T item) {
      bindItem(holder, item);
   }

   @Override
   public final void onBindViewHolder(VH holder, T item, List<? extends Object> payloads) {
      bindPayloads(holder, item, (List<Object>) payloads);
   }
}
