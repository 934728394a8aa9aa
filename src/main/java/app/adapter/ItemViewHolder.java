/*
 * Holds one RecyclerView row and resolves its child views by resource id, keeping each found view
 * in a SparseArray so later lookups skip the layout search. findViewById is the base for the other
 * helpers: requireViewById turns a miss into an exception, and setTextById writes text only when
 * the view exists.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
   public final View rootView;
   /**
    * Cache keyed by view id; only views that were found are stored, so a missing id is searched
    * for again on every call.
    */
   public final SparseArray<View> views;

   public ItemViewHolder(View rootView) {
      super(rootView);
      this.rootView = rootView;
      this.views = new SparseArray<>();
   }

   /** The row's root view. */
   public final View getContainerView() {
      return this.rootView;
   }

   // Looks the view up in the cache first and caches views found in the layout.
   public final <T extends View> T findViewById(int id) {
      View view = this.views.get(id);
      View result = null;
      if (view == null) {
         view = this.rootView.findViewById(id);
         if (view == null) {
            view = null;
         } else {
            this.views.append(id, view);
         }
      }

      if (view instanceof View) {
         result = view;
      }

      // A miss is logged under the id's resource entry name, and null is returned instead of
      // thrown.
      if (result == null) {
         Context context = this.rootView.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "rootView.context");
         Resources resources = context.getResources();
         Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
         Log.w("ValvaNor", "ViewHolder resource " + resources.getResourceEntryName(id) + " not found.");
      }

      return (T) result;
   }

   public final <T extends View> T requireViewById(int id) {
      View view = this.findViewById(id);
      if (view == null) {
         String message = "Required value was null.".toString();
         throw new IllegalArgumentException(message);
      } else {
         return (T) view;
      }
   }

   public final void setTextById(int id, String text) {
      // A found view must be a TextView or the cast throws; a missing id only logs and sets
      // nothing.
      TextView view = (TextView) this.findViewById(id);
      if (view != null) {
         view.setText(text);
      }

   }
}
