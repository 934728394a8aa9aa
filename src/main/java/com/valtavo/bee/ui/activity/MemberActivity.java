/*
 * Shows the subscription packages returned by Google Play Billing as a horizontal list, with
 * prices, struck-through undiscounted prices and a discount badge, and reacts to account and
 * purchase updates. The view binding, MemberViewModel, item delegate and list adapter are each
 * built lazily on first use, and building the adapter also builds the delegate and attaches an
 * emptiness observer. onCreate wires the views, then subscribes to three LiveData sources: account
 * changes, package results from the view model, and the shared purchase results held by
 * GoogleBilling. Package results refill the adapter, and both the badge and each row read discount
 * rates from the view model's packageMap. onResume counts visits and schedules a delayed praise
 * prompt.
 */
package com.valtavo.bee.ui.activity;

import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import model.Account;
import app.billing.GoogleBilling;
import com.android.billingclient.api.ProductDetails;
import com.valtavo.bee.ui.widget.EmptyLayout;
import vpn.config.PurchaseResult;
import vpn.config.VipPackage;
import databinding.ActivityMemberBinding;
import app.utils.DimensionUtil;
import app.adapter.ItemList;
import app.adapter.ItemViewHolder;
import app.adapter.ViewHolderAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.login.LoginViewModel;
import app.login.MemberViewModel;
import app.login.VipPackageResult;
import app.node.AccountManager;
import app.node.AppSettings;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import app.share.ActivityCallbackForwarder;
import app.share.MemberClickListener;
import app.share.PlanSelectClickListener;
import app.share.PraiseBaseActivity;
import app.vpn.utils.AppUtils;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

public final class MemberActivity extends PraiseBaseActivity {
   /**
    * Holds the layout binding; the layout is inflated on the first getViewBinding call, and later
    * calls reuse that same binding.
    */
   public final Lazy bindingLazy;
   /**
    * Resolves MemberViewModel from this activity's ViewModelStore, default factory and default
    * creation extras; none of the producers run until getViewModel is first called.
    */
   public final ViewModelLazy viewModelLazy;
   /**
    * One delegate instance is shared; the adapter factory reads it, so the delegate is created
    * together with the adapter.
    */
   public final Lazy itemDelegateLazy;
   /**
    * Built by AdapterFactory on the first getDelegateAdapter call, which happens in onCreate.
    */
   public final Lazy adapterLazy;

   public MemberActivity() {
      // Inflates the member layout without a parent and checks the required child views in a fixed
      // order. The id variable always holds the id being checked, so the exception names the first
      // missing view.
      final class BindingFactory extends Lambda implements Function0 {
         @Override
         public final Object invoke() {
            View view = MemberActivity.this.getLayoutInflater()
                    .inflate(com.valtavo.bee.R.layout.activity_member, null, false);
            int id;
            lookup:
            {
               id = com.valtavo.bee.R.id.buy_action;
               AppCompatButton buyAction = ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.buy_action);
               if (buyAction == null) {
                  break lookup;
               }
               id = com.valtavo.bee.R.id.content_layout;
               ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.content_layout);
               if (contentLayout == null) {
                  break lookup;
               }
               // Views such as this one are only checked for presence and are not stored in the
               // binding.
               id = com.valtavo.bee.R.id.discount_icon;
               if (ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.discount_icon) == null) {
                  break lookup;
               }
               id = com.valtavo.bee.R.id.discount_value;
               TextView discountValue = ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.discount_value);
               if (discountValue == null) {
                  break lookup;
               }
               id = com.valtavo.bee.R.id.empty_layout;
               EmptyLayout emptyLayout = ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.empty_layout);
               if (emptyLayout == null) {
                  break lookup;
               }
               id = com.valtavo.bee.R.id.member_bg;
               if (ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.member_bg) == null) {
                  break lookup;
               }
               id = com.valtavo.bee.R.id.member_desc;
               if (ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.member_desc) == null) {
                  break lookup;
               }
               id = com.valtavo.bee.R.id.member_description_label;
               if (ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.member_description_label) == null) {
                  break lookup;
               }
               id = com.valtavo.bee.R.id.member_expire;
               TextView memberExpire = ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.member_expire);
               if (memberExpire == null) {
                  break lookup;
               }
               id = com.valtavo.bee.R.id.member_high_speed_icon;
               if (ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.member_high_speed_icon) == null) {
                  break lookup;
               }
               id = com.valtavo.bee.R.id.member_high_speed_text;
               if (ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.member_high_speed_text) == null) {
                  break lookup;
               }
               id = com.valtavo.bee.R.id.member_more_server_icon;
               if (ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.member_more_server_icon) == null) {
                  break lookup;
               }
               id = com.valtavo.bee.R.id.member_more_server_text;
               if (ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.member_more_server_text) == null) {
                  break lookup;
               }
               id = com.valtavo.bee.R.id.member_overseas_icon;
               if (ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.member_overseas_icon) == null) {
                  break lookup;
               }
               id = com.valtavo.bee.R.id.member_overseas_text;
               if (ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.member_overseas_text) == null) {
                  break lookup;
               }
               id = com.valtavo.bee.R.id.member_package_label;
               if (ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.member_package_label) == null) {
                  break lookup;
               }
               id = com.valtavo.bee.R.id.member_sale_bg;
               if (ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.member_sale_bg) == null) {
                  break lookup;
               }
               id = com.valtavo.bee.R.id.member_title;
               if (ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.member_title) == null) {
                  break lookup;
               }
               id = com.valtavo.bee.R.id.member_unlimited_icon;
               if (ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.member_unlimited_icon) == null) {
                  break lookup;
               }
               id = com.valtavo.bee.R.id.member_unlimited_text;
               if (ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.member_unlimited_text) == null) {
                  break lookup;
               }
               id = com.valtavo.bee.R.id.purchase_layout;
               ConstraintLayout purchaseLayout = ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.purchase_layout);
               if (purchaseLayout == null) {
                  break lookup;
               }
               id = com.valtavo.bee.R.id.recovery;
               TextView recovery = ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.recovery);
               if (recovery == null) {
                  break lookup;
               }
               id = com.valtavo.bee.R.id.recycler_view;
               RecyclerView recyclerView = ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.recycler_view);
               if (recyclerView == null) {
                  break lookup;
               }
               id = com.valtavo.bee.R.id.toolbar;
               Toolbar toolbar = ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.toolbar);
               if (toolbar == null) {
                  break lookup;
               }
               id = com.valtavo.bee.R.id.vip_package_layout;
               if (ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.vip_package_layout) == null) {
                  break lookup;
               }
               // Only the root and the nine views captured above go into the binding; the other
               // checked views are reached through the layout itself.
               return new ActivityMemberBinding((ConstraintLayout) view, buyAction, contentLayout, discountValue,
                       emptyLayout, memberExpire, purchaseLayout, recovery, recyclerView, toolbar);
            }

            // Reached only when a required child view is missing from the layout
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }

         public BindingFactory() {
            super(0);
         }
      }
      BindingFactory bindingFactory = new BindingFactory();
      this.bindingLazy = LazyKt.lazy(bindingFactory);
      MemberFactoryProducer factoryProducer = new MemberFactoryProducer(this);
      // ViewModelLazy receives the store, factory and extras producers and calls them only on its
      // first getValue.
      this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MemberViewModel.class),
              new MemberStoreProducer(this), factoryProducer, new MemberExtrasProducer(this));
      Reflection.getOrCreateKotlinClass(LoginViewModel.class);
      final class ItemDelegateFactory extends Lambda implements Function0 {
         public ItemDelegateFactory() {
            super(0);
         }

         @Override
         public final Object invoke() {
            return new VipPackageItemDelegate();
         }
      }
      ItemDelegateFactory itemDelegateFactory = new ItemDelegateFactory();
      this.itemDelegateLazy = LazyKt.lazy(itemDelegateFactory);
      final class AdapterFactory extends Lambda implements Function0 {
         @Override
         public final Object invoke() {
            // The adapter dispatches rows by item class, so only ProductDetails items have a
            // binder here.
            ItemList itemList = new ItemList(null);
            Class<ProductDetails> productClass = ProductDetails.class;
            MemberActivity activity = MemberActivity.this;
            itemList.register(productClass, (MemberActivity.VipPackageItemDelegate) activity.itemDelegateLazy.getValue());
            // The observer is attached when the adapter is built, so every later data change
            // reports whether the list is empty to EmptyStateHandler.
            MemberActivity.EmptyStateObserver observer = activity.new EmptyStateObserver(new EmptyStateHandler(activity));
            itemList.registerAdapterDataObserver(observer);
            return itemList;
         }

         public AdapterFactory() {
            super(0);
         }
      }
      AdapterFactory adapterFactory = new AdapterFactory();
      this.adapterLazy = LazyKt.lazy(adapterFactory);
   }

   @Override
   public final View getInsetsPaddingView() {
      // Returns the content layout as the view that receives inset padding; the Kotlin check
      // throws if the binding field is null.
      ConstraintLayout contentLayout = this.getViewBinding().contentLayout;
      Intrinsics.checkNotNullExpressionValue(contentLayout, "binding.contentLayout");
      return contentLayout;
   }

   @Override
   public final View getImmersiveView() {
      // Returns the toolbar as the immersive view.
      Toolbar toolbar = this.getViewBinding().toolbar;
      Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
      return toolbar;
   }

   @Override
   public final ActivityMemberBinding getViewBinding() {
      // The first call inflates the layout through BindingFactory.
      return (ActivityMemberBinding) this.bindingLazy.getValue();
   }

   /**
    * The first call builds the adapter, its delegate and its emptiness observer.
    */
   public final ItemList getDelegateAdapter() {
      return (ItemList) this.adapterLazy.getValue();
   }

   public final MemberViewModel getViewModel() {
      return (MemberViewModel) this.viewModelLazy.getValue();
   }

   /** Reloads the subscription products. */
   public final void refresh() {
      // The response arrives through the resultLiveData observer set in onCreate, which refills
      // the list and the badge.
      this.getViewModel().requestPackages();
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Each click target gets a MemberClickListener that takes this activity and a distinct int
      // selector.
      this.getViewBinding().toolbar.setNavigationOnClickListener(new MemberClickListener(this, 0));
      RecyclerView recyclerView = this.getViewBinding().recyclerView;
      // The packages scroll sideways.
      recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
      // Drops an existing decoration at index 0, so the spacing below is added once rather than
      // stacked.
      if (recyclerView.getItemDecorationCount() > 0) {
         recyclerView.removeItemDecorationAt(0);
      }

      recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
         // Pixel sizes are computed once, when the decoration is created.
         public final int innerSpacing = DimensionUtil.dpToPx(10);
         public final int edgeSpacing = DimensionUtil.dpToPx(16);

         @Override
         public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            Intrinsics.checkNotNullParameter(outRect, "outRect");
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(state, "state");
            // A missing holder yields position -1, which falls through to the inner spacing unless
            // it equals the last index.
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            int position;
            if (holder != null) {
               position = holder.getAdapterPosition();
            } else {
               position = -1;
            }

            int left;
            // The first item gets the left edge gap, the last non-first item gets only the right
            // edge gap, and the others get the inner gap on the left. With a single item, position
            // 0 takes the first branch, so only its left edge gap is set.
            if (position == 0) {
               left = this.edgeSpacing;
            } else {
               MemberActivity activity = MemberActivity.this;
               // The last item only gets the edge spacing on its right side
               if (position == activity.getDelegateAdapter().getItemCount() - 1) {
                  outRect.set(0, 0, this.edgeSpacing, 0);
                  return;
               }
               left = this.innerSpacing;
            }

            outRect.set(left, 0, 0, 0);
         }
      });
      // The adapter is attached after the layout manager and decoration are in place.
      recyclerView.setAdapter(this.getDelegateAdapter());
      this.getViewBinding().emptyLayout.clearIcon();
      EmptyLayout emptyLayout = this.getViewBinding().emptyLayout;
      RecyclerView.Adapter adapter = this.getDelegateAdapter();
      // Moves EmptyLayout's observer from any previous adapter onto this one, so it follows only a
      // single adapter's changes.
      RecyclerView.Adapter oldAdapter = emptyLayout.adapter;
      if (oldAdapter != null) {
         EmptyLayout.Observer observer = emptyLayout.observer;
         oldAdapter.unregisterAdapterDataObserver(observer);
      }
      emptyLayout.adapter = adapter;
      if (adapter != null) {
         EmptyLayout.Observer observer = emptyLayout.observer;
         adapter.registerAdapterDataObserver(observer);
      }
      this.getViewBinding().emptyLayout.setActionListener(new MemberClickListener(this, 1));
      AppCompatButton buyAction = this.getViewBinding().buyAction;
      Intrinsics.checkNotNullExpressionValue(buyAction, "binding.buyAction");
      // The buy button uses the alpha-on-press click helper, unlike the toolbar and empty layout
      // listeners.
      AppUtils.setClickWithAlpha(buyAction, new MemberClickListener(this, 2));
      final class OnAccountChanged extends Lambda implements Function1 {
         @Override
         public final Object invoke(Object o) {
            Account account = (Account) o;
            // Each account emission launches AccountRefreshCoroutine in the lifecycle scope, so
            // the work is cancelled when the activity is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(MemberActivity.this), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new AccountRefreshCoroutine(MemberActivity.this, account, null));
            return Unit.INSTANCE;
         }

         public OnAccountChanged() {
            super(1);
         }
      }
      OnAccountChanged onAccountChanged = new OnAccountChanged();
      // Account updates are tied to this activity as lifecycle owner.
      AccountManager.observeAccount(this, new ActivityCallbackForwarder(onAccountChanged, 7));
      LiveData resultLiveData = this.getViewModel().getResultLiveData();
      final class OnPackagesLoaded extends Lambda implements Function1 {
         @Override
         public final Object invoke(Object o) {
            VipPackageResult result = (VipPackageResult) o;
            MemberActivity activity = MemberActivity.this;
            // Rows come from the view model's packages list, not from the emitted result object.
            activity.getDelegateAdapter().setItems(MemberActivity.this.getViewModel().packages);
            boolean empty = MemberActivity.this.getViewModel().packages.isEmpty();
            if (!empty) {
               // The badge only reflects the first package, looked up by its product id in
               // packageMap.
               VipPackage vipPackage = MemberActivity.this.getViewModel().packageMap
                       .get(((ProductDetails) MemberActivity.this.getViewModel().packages.get(0)).getProductId());
               // Rates from 1 to 99 are kept and anything else falls back to 100. For example, a
               // rate of 70 shows "-30", while a rate of 0, a rate of 100 or a missing entry shows
               // "-0".
               int discount;
               if (vipPackage != null) {
                  int value = vipPackage.getDiscountRate();
                  if (1 <= value && value < 100) {
                     discount = vipPackage.getDiscountRate();
                  } else {
                     discount = 100;
                  }
               } else {
                  discount = 100;
               }
               MemberActivity.this.getViewBinding().discountValue.setText("-" + (100 - discount));
            }
            return Unit.INSTANCE;
         }

         public OnPackagesLoaded() {
            super(1);
         }
      }
      OnPackagesLoaded onPackagesLoaded = new OnPackagesLoaded();
      resultLiveData.observe(this, new ActivityCallbackForwarder(onPackagesLoaded, 8));
      // The purchase LiveData is a shared lazy value in GoogleBilling, so results can come from
      // billing flows started elsewhere.
      LiveData purchaseLiveData = (MutableLiveData) GoogleBilling.purchaseLiveData.getValue();
      final class OnPurchaseResult extends Lambda implements Function1 {
         @Override
         public final Object invoke(Object o) {
            PurchaseResult result = (PurchaseResult) o;
            // Only a new update that carries at least one purchase shows the loading dialog and
            // launches PurchaseResultCoroutine. Stale or empty results are ignored.
            if (result.newUpdate) {
               Collection purchases = result.purchases;
               if (purchases != null && !purchases.isEmpty()) {
                  MemberActivity.this.showLoadingDialog();
                  BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(MemberActivity.this), EmptyCoroutineContext.INSTANCE,
                          CoroutineStart.DEFAULT, new PurchaseResultCoroutine(result, MemberActivity.this, null));
               }
            }
            return Unit.INSTANCE;
         }

         public OnPurchaseResult() {
            super(1);
         }
      }
      OnPurchaseResult onPurchaseResult = new OnPurchaseResult();
      purchaseLiveData.observe(this, new ActivityCallbackForwarder(onPurchaseResult, 9));
   }

   @Override
   public final void onResume() {
      super.onResume();
      AppSettings settings = AppSettings.instance;
      // The counter stops at Integer.MAX_VALUE, so incrementing it cannot overflow into negative
      // values.
      if (settings.getEnterMemberPageCount() < Integer.MAX_VALUE) {
         int count = settings.getEnterMemberPageCount() + 1;
         // The new count is stored through the AppSettings property delegate rather than a plain
         // setter.
         AppSettings.enterMemberPageCountDelegate.setValue(AppSettings.properties[5], count);
      }

      // Each resume posts another MemberPraisePrompt on the root view, which runs on the main
      // thread after two seconds.
      this.getViewBinding().root.postDelayed(new MemberPraisePrompt(this), 2000L);
   }

   /**
    * Binds one ProductDetails row, showing the name, the price of the first offer's first pricing
    * phase, the derived undiscounted price and the saving label, and it also installs the row's
    * click handler.
    */
   public final class VipPackageItemDelegate extends ViewHolderAdapter {
      @Override
      public final void bindItem(RecyclerView.ViewHolder holder, Object item) {
         ItemViewHolder viewHolder = (ItemViewHolder) holder;
         ProductDetails product = (ProductDetails) item;
         Intrinsics.checkNotNullParameter(product, "item");
         MemberActivity activity = MemberActivity.this;
         // Uses the same rule as the badge: a rate from 1 to 99 is kept, otherwise 100 is used.
         // The divisor below is therefore never zero.
         VipPackage vipPackage = activity.getViewModel().packageMap.get(product.getProductId());
         int discount;
         if (vipPackage != null) {
            int value = vipPackage.getDiscountRate();
            if (1 <= value && value < 100) {
               discount = vipPackage.getDiscountRate();
            } else {
               discount = 100;
            }
         } else {
            discount = 100;
         }

         // The row is marked selected when its adapter position equals this delegate's itemType
         // value.
         viewHolder.itemView.setSelected(viewHolder.getAdapterPosition() == this.itemType);
         viewHolder.setTextById(com.valtavo.bee.R.id.vip_title, product.getName());
         List offers = product.getSubscriptionOfferDetails();
         if (offers != null) {
            // Only the first offer and its first pricing phase are displayed; a null at any step
            // skips the price texts.
            ProductDetails.SubscriptionOfferDetails offer = (ProductDetails.SubscriptionOfferDetails) offers.get(0);
            if (offer != null) {
               ProductDetails.PricingPhases pricingPhases = offer.getPricingPhases();
               if (pricingPhases != null) {
                  List phaseList = pricingPhases.getPricingPhaseList();
                  if (phaseList != null) {
                     ProductDetails.PricingPhase phase = (ProductDetails.PricingPhase) phaseList.get(0);
                     if (phase != null) {
                        Context context = MemberActivity.this;
                        viewHolder.setTextById(com.valtavo.bee.R.id.vip_price, phase.getFormattedPrice());
                        // Undiscounted price in cents, derived from the micros amount and the discount percent
                        int marketPrice = (int) (phase.getPriceAmountMicros() * 0.01F / discount);
                        TextView marketPriceView = (TextView) viewHolder.requireViewById(com.valtavo.bee.R.id.vip_market_price);
                        // Strike-through replaces any other paint flags on this view.
                        marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        String formattedPrice = phase.getFormattedPrice();
                        Intrinsics.checkNotNullExpressionValue(formattedPrice, "formattedPrice");
                        String number;
                        // The number drops trailing zero decimals. For example, 4,990,000 micros
                        // at rate 50 gives 998 cents, shown as "9.98"; 990 is shown as "9.9", and
                        // 1000 as "10". String.format uses the default locale.
                        if (marketPrice % 100 == 0) {
                           number = String.valueOf(marketPrice / 100);
                        } else {
                           if (marketPrice % 10 == 0) {
                              number = String.format("%1$.1f", Arrays.copyOf(new Object[]{marketPrice * 0.01F}, 1));
                           } else {
                              number = String.format("%1$.2f", Arrays.copyOf(new Object[]{marketPrice * 0.01F}, 1));
                           }
                           Intrinsics.checkNotNullExpressionValue(number, "format(format, *args)");
                        }

                        Intrinsics.checkNotNullParameter(number, "newNumber");
                        // Replaces every numeric run in the store-formatted price with the
                        // computed number, keeping the currency text around it. For example,
                        // "$4.99" becomes "$9.98".
                        Pattern pattern = Pattern.compile("\\d+(,\\d{3})*(.\\d+)?");
                        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
                        String marketPriceText = pattern.matcher(formattedPrice).replaceAll(number);
                        Intrinsics.checkNotNullExpressionValue(marketPriceText, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                        marketPriceView.setText(marketPriceText);
                        // The saving label fills the string resource with 100 minus the rate, so a
                        // rate of 70 gives "30".
                        viewHolder.setTextById(com.valtavo.bee.R.id.vip_save_price,
                                context.getString(com.valtavo.bee.R.string.sale_off_holder, String.valueOf(100 - discount)));
                     }
                  }
               }
            }
         }

         View itemView = viewHolder.itemView;
         MemberActivity memberActivity = MemberActivity.this;
         // The click handler receives the delegate, the holder, the activity and the rate used for
         // this row.
         AppUtils.setClickWithAlpha(itemView, new PlanSelectClickListener(this, viewHolder, memberActivity, discount));
      }

      @Override
      public final int getLayoutId() {
         return com.valtavo.bee.R.layout.layout_vip_package_item;
      }
   }

   /**
    * Reports emptiness after every kind of adapter change by recounting all items rather than
    * reading the changed range.
    */
   public final class EmptyStateObserver extends RecyclerView.AdapterDataObserver {
      public final Function1<Boolean, Unit> emptyListener;

      public final void notifyEmptyChanged() {
         Function1<Boolean, Unit> listener = this.emptyListener;
         MemberActivity activity = MemberActivity.this;
         // Reads the count from the lazily built adapter, which is the same adapter this observer
         // is registered on.
         listener.invoke(activity.getDelegateAdapter().getItemCount() == 0);
      }

      public EmptyStateObserver(EmptyStateHandler emptyListener) {
         this.emptyListener = emptyListener;
      }

      @Override
      public final void onChanged() {
         this.notifyEmptyChanged();
      }

      @Override
      public final void onItemRangeChanged(int positionStart, int itemCount) {
         this.notifyEmptyChanged();
      }

      @Override
      public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
         this.notifyEmptyChanged();
      }

      @Override
      public final void onItemRangeInserted(int positionStart, int itemCount) {
         this.notifyEmptyChanged();
      }

      @Override
      public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
         this.notifyEmptyChanged();
      }

      @Override
      public final void onItemRangeRemoved(int positionStart, int itemCount) {
         this.notifyEmptyChanged();
      }
   }
}
