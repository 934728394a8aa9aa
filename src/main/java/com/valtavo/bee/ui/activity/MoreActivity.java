/*
 * Account and settings screen that builds its view binding lazily and then, in onCreate, keeps the
 * account area and the route mode display in step with two observed sources. An account observer
 * redraws avatar, name, tip, login button, logout row and bind-email entry on every change,
 * picking a member, non-member or logged-out layout. The static mode field holds the last route
 * mode seen: onCreate seeds it from VpnRouteMode and runs MoreRouteModeCoroutine once, and the
 * LiveData observer reruns that coroutine only when a different mode arrives. Most clickable views
 * get a MoreClickListener told apart by an integer tag.
 */
package com.valtavo.bee.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;

import app.utils.ImageLoader;

import app.node.AccountManager;
import app.node.VpnRouteMode;

import databinding.ActivityMoreBinding;

import model.Account;

import kotlin.Unit;

import app.share.ActivityCallbackForwarder;
import app.share.MoreClickListener;
import app.share.MoreRouteModeCoroutine;
import app.share.NoOpClickListener;
import app.share.PraiseBaseActivity;

import app.vpn.utils.AppUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.viewbinding.ViewBindings;

/**
 * Overrides three hooks of PraiseBaseActivity, and each of them reads the lazy binding, so
 * whichever is called first triggers inflation.
 */
public final class MoreActivity extends PraiseBaseActivity {
    /**
     * Static, so the value is shared by every instance and also read by ModeSwitchHandler; it
     * stays 0 until onCreate copies VpnRouteMode.routeMode into it.
     */
    public static int mode = 0;
    /**
     * Its first getValue runs BindingInflater; every later read returns that same binding.
     */
    private final Lazy binding;

    public MoreActivity() {
        // Inflates the layout and checks that every required child view is present.
        final class BindingInflater extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // Inflated with no parent and not attached; deferring this to first use keeps it
                // out of the constructor, where the activity has no base context yet.
                View view = MoreActivity.this.getLayoutInflater()
                        .inflate(com.valtavo.bee.R.layout.activity_more, null, false);
                // missingId moves to each ID just before that ID is looked up, so at the first
                // failed lookup it names the absent view. Example: with account_layout and
                // bind_email present but bind_icode absent, the chain stops at the bind_icode test
                // and the exception names bind_icode.
                int missingId = com.valtavo.bee.R.id.account_layout;
                // account_layout, member_layout, privacy_layout and share_layout are only checked
                // for presence; none of them is passed into ActivityMoreBinding.
                if (ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.account_layout) != null) {
                    missingId = com.valtavo.bee.R.id.bind_email;
                    AppCompatTextView bindEmail = ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.bind_email);
                    if (bindEmail != null) {
                        missingId = com.valtavo.bee.R.id.bind_icode;
                        AppCompatTextView bindIcode = ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.bind_icode);
                        if (bindIcode != null) {
                            missingId = com.valtavo.bee.R.id.contact_us;
                            AppCompatTextView contactUs = ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.contact_us);
                            if (contactUs != null) {
                                missingId = com.valtavo.bee.R.id.content_layout;
                                ConstraintLayout contentLayout = ViewBindings.findChildViewById(view,
                                        com.valtavo.bee.R.id.content_layout);
                                if (contentLayout != null) {
                                    missingId = com.valtavo.bee.R.id.login_action;
                                    AppCompatButton loginAction = ViewBindings.findChildViewById(view,
                                            com.valtavo.bee.R.id.login_action);
                                    if (loginAction != null) {
                                        missingId = com.valtavo.bee.R.id.login_tip;
                                        AppCompatTextView loginTip = ViewBindings.findChildViewById(view,
                                                com.valtavo.bee.R.id.login_tip);
                                        if (loginTip != null) {
                                            missingId = com.valtavo.bee.R.id.logout;
                                            AppCompatTextView logout = ViewBindings.findChildViewById(view,
                                                    com.valtavo.bee.R.id.logout);
                                            if (logout != null) {
                                                missingId = com.valtavo.bee.R.id.logout_layout;
                                                LinearLayout logoutLayout = ViewBindings.findChildViewById(view,
                                                        com.valtavo.bee.R.id.logout_layout);
                                                if (logoutLayout != null) {
                                                    missingId = com.valtavo.bee.R.id.member_layout;
                                                    if (ViewBindings.findChildViewById(view, com.valtavo.bee.R.id.member_layout)
                                                            != null) {
                                                        missingId = com.valtavo.bee.R.id.member_services;
                                                        AppCompatTextView memberServices = ViewBindings.findChildViewById(view,
                                                                com.valtavo.bee.R.id.member_services);
                                                        if (memberServices != null) {
                                                            missingId = com.valtavo.bee.R.id.privacy;
                                                            AppCompatTextView privacy = ViewBindings.findChildViewById(view,
                                                                    com.valtavo.bee.R.id.privacy);
                                                            if (privacy != null) {
                                                                missingId = com.valtavo.bee.R.id.privacy_layout;
                                                                if (ViewBindings.findChildViewById(view,
                                                                        com.valtavo.bee.R.id.privacy_layout) != null) {
                                                                    missingId = com.valtavo.bee.R.id.remove_account;
                                                                    AppCompatTextView removeAccount = ViewBindings.findChildViewById(view,
                                                                            com.valtavo.bee.R.id.remove_account);
                                                                    if (removeAccount != null) {
                                                                        missingId = com.valtavo.bee.R.id.route_mode;
                                                                        AppCompatTextView routeMode = ViewBindings.findChildViewById(view,
                                                                                com.valtavo.bee.R.id.route_mode);
                                                                        if (routeMode != null) {
                                                                            missingId = com.valtavo.bee.R.id.share;
                                                                            AppCompatTextView share = ViewBindings.findChildViewById(view,
                                                                                    com.valtavo.bee.R.id.share);
                                                                            if (share != null) {
                                                                                missingId = com.valtavo.bee.R.id.share_layout;
                                                                                if (ViewBindings.findChildViewById(view,
                                                                                        com.valtavo.bee.R.id.share_layout) != null) {
                                                                                    missingId = com.valtavo.bee.R.id.toolbar;
                                                                                    Toolbar toolbar = ViewBindings.findChildViewById(view,
                                                                                            com.valtavo.bee.R.id.toolbar);
                                                                                    if (toolbar != null) {
                                                                                        missingId = com.valtavo.bee.R.id.usage;
                                                                                        AppCompatTextView usage = ViewBindings.findChildViewById(view,
                                                                                                com.valtavo.bee.R.id.usage);
                                                                                        if (usage != null) {
                                                                                            missingId = com.valtavo.bee.R.id.user_avatar;
                                                                                            ImageView userAvatar = ViewBindings.findChildViewById(view,
                                                                                                    com.valtavo.bee.R.id.user_avatar);
                                                                                            if (userAvatar != null) {
                                                                                                missingId = com.valtavo.bee.R.id.user_name;
                                                                                                AppCompatTextView userName = ViewBindings.findChildViewById(view,
                                                                                                        com.valtavo.bee.R.id.user_name);
                                                                                                if (userName != null) {
                                                                                                    // Reached only when every lookup above succeeds. The
                                                                                                    // root is cast to ConstraintLayout, so a layout with
                                                                                                    // any other root type throws ClassCastException
                                                                                                    // here, and the argument order must match the
                                                                                                    // ActivityMoreBinding constructor.
                                                                                                    return new ActivityMoreBinding((ConstraintLayout) view,
                                                                                                            bindEmail, bindIcode, contactUs, contentLayout, loginAction,
                                                                                                            loginTip, logout, logoutLayout, memberServices, privacy,
                                                                                                            removeAccount, routeMode, share, toolbar, usage,
                                                                                                            userAvatar, userName);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Any failed lookup falls through to here; getResourceName supplies the full
                // resource name used in the message.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            public BindingInflater() {
                super(0);
            }
        }
        BindingInflater inflater = new BindingInflater();
        // Only the Lazy is created here; nothing is inflated until getViewBinding first runs.
        binding = LazyKt.lazy(inflater);
    }

    @Override
    public final View getImmersiveView() {
        // Reading the binding here inflates the layout if nothing has read it yet.
        Toolbar toolbar = getViewBinding().toolbar;
        // Throws a NullPointerException carrying this text if the toolbar reference is null.
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        return toolbar;
    }

    @Override
    public final View getInsetsPaddingView() {
        // Hands back the content area rather than the root, and inflates the layout on first use
        // as well.
        ConstraintLayout constraintLayout = getViewBinding().contentLayout;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.contentLayout");
        return constraintLayout;
    }

    @Override
    public final ActivityMoreBinding getViewBinding() {
        // Every view access in this class goes through this cast, so the first caller pays for
        // inflation and all the lookups.
        return (ActivityMoreBinding) binding.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called first, as Android requires of an Activity.onCreate override; leaving it out makes
        // the platform throw SuperNotCalledException.
        super.onCreate(savedInstanceState);
        // Refreshes the account section whenever the account changes.
        final class AccountObserver extends Lambda implements Function1 {
            /**
             * Runs once for each account value handed over by the forwarder and always returns
             * Unit.
             */
            @Override
            public final Object invoke(Object o) {
                // The null check just below throws before any view is touched if the delivered
                // account is null.
                Account account = (Account) o;
                MoreActivity activity = MoreActivity.this;
                Intrinsics.checkNotNullExpressionValue(account, "it");
                AppCompatTextView bindEmail;
                // Both branches set the avatar, name, tip, login button, logout row and bind-email
                // entry, so nothing shown for one account state lingers after the account changes,
                // for example the logout row after logging out.
                if (account.isLoggedIn()) {
                    // TextUtils.isEmpty treats null and "" alike, so either one falls back to the
                    // bundled default avatar instead of calling ImageLoader.
                    if (!TextUtils.isEmpty(account.getAvatarUrl())) {
                        ImageView userAvatar = activity.getViewBinding().userAvatar;
                        Intrinsics.checkNotNullExpressionValue(userAvatar, "binding.userAvatar");
                        ImageLoader.load(userAvatar, account.getAvatarUrl());
                    } else {
                        activity.getViewBinding().userAvatar.setImageResource(com.valtavo.bee.R.mipmap.ic_default_avatar);
                    }
                    // Name and tip come from the account itself; the logged-out branch uses fixed
                    // string resources in their place.
                    activity.getViewBinding().userName.setText(account.getUserName());
                    activity.getViewBinding().loginTip.setText(account.getDescription());
                    // Members get no login button, while non-members see it relabelled
                    // activate_member with listener tag 8.
                    if (account.isMember()) {
                        AppCompatButton loginAction = activity.getViewBinding().loginAction;
                        Intrinsics.checkNotNullExpressionValue(loginAction, "binding.loginAction");
                        AppUtils.hide(loginAction);
                    } else {
                        activity.getViewBinding().loginAction.setText(com.valtavo.bee.R.string.activate_member);
                        AppCompatButton loginAction = activity.getViewBinding().loginAction;
                        Intrinsics.checkNotNullExpressionValue(loginAction, "binding.loginAction");
                        AppUtils.show(loginAction);
                        AppCompatButton loginActionButton = activity.getViewBinding().loginAction;
                        Intrinsics.checkNotNullExpressionValue(loginActionButton, "binding.loginAction");
                        // The listener is set again on every redraw, replacing whatever the button
                        // held from an earlier state, such as tag 12 from the logged-out layout.
                        AppUtils.setClickListener(loginActionButton, new MoreClickListener(activity, 8));
                    }
                    // The logout row, with remove-account as tag 9 and logout as tag 10, is shown
                    // only here and hidden in the logged-out branch.
                    LinearLayout logoutLayout = activity.getViewBinding().logoutLayout;
                    Intrinsics.checkNotNullExpressionValue(logoutLayout, "binding.logoutLayout");
                    AppUtils.show(logoutLayout);
                    AppCompatTextView removeAccount = activity.getViewBinding().removeAccount;
                    Intrinsics.checkNotNullExpressionValue(removeAccount, "binding.removeAccount");
                    AppUtils.setClickListener(removeAccount, new MoreClickListener(activity, 9));
                    AppCompatTextView logout = activity.getViewBinding().logout;
                    Intrinsics.checkNotNullExpressionValue(logout, "binding.logout");
                    AppUtils.setClickListener(logout, new MoreClickListener(activity, 10));
                    // Reads the email from AccountManager.getCurrentAccount() rather than from the
                    // delivered account; a null or empty email shows the bind-email entry with tag
                    // 11, and otherwise the entry is hidden.
                    if (TextUtils.isEmpty(AccountManager.getCurrentAccount().getEmail())) {
                        AppCompatTextView bindEmailView = activity.getViewBinding().bindEmail;
                        Intrinsics.checkNotNullExpressionValue(bindEmailView, "binding.bindEmail");
                        AppUtils.show(bindEmailView);
                        AppCompatTextView bindEmailButton = activity.getViewBinding().bindEmail;
                        Intrinsics.checkNotNullExpressionValue(bindEmailButton, "binding.bindEmail");
                        AppUtils.setClickListener(bindEmailButton, new MoreClickListener(activity, 11));
                    } else {
                        bindEmail = activity.getViewBinding().bindEmail;
                        Intrinsics.checkNotNullExpressionValue(bindEmail, "binding.bindEmail");
                        AppUtils.hide(bindEmail);
                    }
                } else {
                    // Logged-out layout: default avatar, not_login and login_tip strings, logout
                    // row hidden, login button relabelled click_to_login with tag 12, and
                    // bind-email hidden.
                    activity.getViewBinding().userAvatar.setImageResource(com.valtavo.bee.R.mipmap.ic_default_avatar);
                    activity.getViewBinding().userName.setText(com.valtavo.bee.R.string.not_login);
                    activity.getViewBinding().loginTip.setText(com.valtavo.bee.R.string.login_tip);
                    LinearLayout logoutLayout = activity.getViewBinding().logoutLayout;
                    Intrinsics.checkNotNullExpressionValue(logoutLayout, "binding.logoutLayout");
                    AppUtils.hide(logoutLayout);
                    activity.getViewBinding().loginAction.setText(com.valtavo.bee.R.string.click_to_login);
                    AppCompatButton loginAction = activity.getViewBinding().loginAction;
                    Intrinsics.checkNotNullExpressionValue(loginAction, "binding.loginAction");
                    AppUtils.show(loginAction);
                    AppCompatButton loginActionButton = activity.getViewBinding().loginAction;
                    Intrinsics.checkNotNullExpressionValue(loginActionButton, "binding.loginAction");
                    AppUtils.setClickListener(loginActionButton, new MoreClickListener(activity, 12));
                    bindEmail = activity.getViewBinding().bindEmail;
                    Intrinsics.checkNotNullExpressionValue(bindEmail, "binding.bindEmail");
                    AppUtils.hide(bindEmail);
                }
                return Unit.INSTANCE;
            }

            /**
             * super(1) records that this lambda takes one argument.
             */
            public AccountObserver() {
                super(1);
            }
        }
        AccountObserver accountObserver = new AccountObserver();
        // AccountObserver is passed in wrapped in an ActivityCallbackForwarder with tag 10, with
        // this activity as owner.
        AccountManager.observeAccount(this, new ActivityCallbackForwarder(accountObserver, 10));
        // Snapshot taken before the coroutine starts and before the LiveData observer is added, so
        // the observer's comparison has a baseline.
        mode = VpnRouteMode.routeMode;
        // Launched in lifecycleScope, so it is cancelled when the activity is destroyed; this
        // first run happens whatever value the LiveData delivers later.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MoreRouteModeCoroutine(this, null));
        // Reloads the route mode display when the mode changes elsewhere.
        final class RouteModeObserver extends Lambda implements Function1 {
            /**
             * Receives each route mode value from the LiveData through the forwarder.
             */
            @Override
            public final Object invoke(Object o) {
                Integer integer = (Integer) o;
                // mode is static, so this compares against the value shared by all instances,
                // which another MoreActivity may have changed.
                int current = MoreActivity.this.mode;
                // Only a different value updates mode and relaunches the coroutine. Example: with
                // mode at 0, a delivered 1 sets mode to 1 and launches; a second 1 then does
                // nothing.
                if (integer == null || current != integer.intValue()) {
                    MoreActivity activity = MoreActivity.this;
                    Intrinsics.checkNotNullExpressionValue(integer, "it");
                    // Updated before the launch so that a repeat delivery of the same value is
                    // ignored by the next comparison.
                    activity.mode = integer;
                    MoreActivity self = MoreActivity.this;
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(self), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MoreRouteModeCoroutine(self, null));
                }
                return Unit.INSTANCE;
            }

            /**
             * super(1) records that this lambda takes one argument.
             */
            public RouteModeObserver() {
                super(1);
            }
        }
        RouteModeObserver routeModeObserver = new RouteModeObserver();
        ActivityCallbackForwarder routeModeForwarder = new ActivityCallbackForwarder(routeModeObserver, 11);
        ((MutableLiveData) VpnRouteMode.routeModeLiveData.getValue()).observe(this, routeModeForwarder);
        // Toolbar navigation uses MoreClickListener tag 1; the entries below use tags 2 to 7 and
        // contact_us uses 0, while tags 8 to 12 belong to the account views set in
        // AccountObserver.
        getViewBinding().toolbar.setNavigationOnClickListener(new MoreClickListener(this, 1));
        ImageView userAvatar = getViewBinding().userAvatar;
        Intrinsics.checkNotNullExpressionValue(userAvatar, "binding.userAvatar");
        // The avatar gets a NoOpClickListener rather than a tagged MoreClickListener.
        AppUtils.setClickListener(userAvatar, new NoOpClickListener());
        AppCompatTextView memberServices = getViewBinding().memberServices;
        Intrinsics.checkNotNullExpressionValue(memberServices, "binding.memberServices");
        AppUtils.setClickListener(memberServices, new MoreClickListener(this, 2));
        AppCompatTextView routeMode = getViewBinding().routeMode;
        Intrinsics.checkNotNullExpressionValue(routeMode, "binding.routeMode");
        AppUtils.setClickListener(routeMode, new MoreClickListener(this, 3));
        AppCompatTextView privacy = getViewBinding().privacy;
        Intrinsics.checkNotNullExpressionValue(privacy, "binding.privacy");
        AppUtils.setClickListener(privacy, new MoreClickListener(this, 4));
        AppCompatTextView usage = getViewBinding().usage;
        Intrinsics.checkNotNullExpressionValue(usage, "binding.usage");
        AppUtils.setClickListener(usage, new MoreClickListener(this, 5));
        AppCompatTextView share = getViewBinding().share;
        Intrinsics.checkNotNullExpressionValue(share, "binding.share");
        AppUtils.setClickListener(share, new MoreClickListener(this, 6));
        AppCompatTextView bindIcode = getViewBinding().bindIcode;
        Intrinsics.checkNotNullExpressionValue(bindIcode, "binding.bindIcode");
        AppUtils.setClickListener(bindIcode, new MoreClickListener(this, 7));
        AppCompatTextView contactUs = getViewBinding().contactUs;
        Intrinsics.checkNotNullExpressionValue(contactUs, "binding.contactUs");
        AppUtils.setClickListener(contactUs, new MoreClickListener(this, 0));
    }
}
