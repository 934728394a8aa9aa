/*
 * Serves as a base activity that sets up an immersive system bar, attaches the subclass's view
 * binding, and pads an optional view above the navigation bar. It also holds at most one loading
 * dialog and one praise dialog. showPraiseDialog is gated by a remote praise status of 1 and by
 * the praised flag in AppSettings. It sends the user either to a review flow or to a complaint by
 * email or in the browser, logging analytics events along the way.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OSUtils;
import com.valtavo.bee.ui.activity.BrowserActivity;

import app.dialog.LoadingDialog;
import app.dialog.PraiseDialog;
import app.node.Analytics;
import app.node.AppSettings;
import androidx.viewbinding.ViewBinding;
import app.config.UrlSettings;
import kotlin.Unit;
import androidx.lifecycle.LifecycleOwnerKt;
import signedin.action.ActionRunner;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public abstract class PraiseBaseActivity extends AppCompatActivity {
    public PraiseDialog praiseDialog;
    public LoadingDialog loadingDialog;
    /**
     * Always true, as it is final and set in the constructor, so dark status bar text is always
     * requested.
     */
    public final boolean transparentStatusBar;

    public PraiseBaseActivity() {
        this.transparentStatusBar = true;
    }

    /**
     * Subclasses return a view to get extra bottom padding equal to the navigation bar height;
     * null skips it.
     */
    public View getInsetsPaddingView() {
        return null;
    }

    /**
     * Subclasses return a view to be used as the immersion bar's title bar; null skips that setup.
     */
    public View getImmersiveView() {
        return null;
    }

    public abstract ViewBinding getViewBinding();

    public final void showPraiseDialog(String scene) {
        // No dialog is shown on an activity that is going away, because showing it there would
        // fail.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        AppSettings appSettings = AppSettings.INSTANCE;
        // The dialog is offered only when the remote praise status equals 1 and the user has not
        // yet praised.
        boolean showPraiseDialog = ((Number) AppSettings.praiseStatus.getValue(AppSettings.properties[3])).intValue() == 1;
        if (!showPraiseDialog || appSettings.getPraised()) {
            return;
        }

        // The first lambda handles the praise choice and the second the complain choice; each gets
        // the dialog's no-gift flag and closes the dialog first.
        PraiseDialog dialog = new PraiseDialog(
                this,
                result -> {
                    boolean noGift = (Boolean) result;
                    PraiseDialog d = this.praiseDialog;
                    if (d != null) {
                        d.dismiss();
                    }

                    // The flag is true when no gift is offered: then the review
                    // flow is launched in the lifecycle scope. With a gift, the prompt runs through
                    // ActionRunner (sign-in first) with the same scene.
                    if (noGift) {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayPraiseWithoutGiftCoroutine(this, null));
                        Analytics.logEvent("launch_praise", new SceneParamsAction(scene));
                    } else {
                        ActionRunner.run(this, new TryPromptPraiseCoroutine(this, scene, null));
                    }
                    Analytics.logEvent("praise_dialog_praise", new SceneGiftParamsAction(scene, noGift));
                    return Unit.INSTANCE;
                },
                result -> {
                    boolean noGift = (Boolean) result;
                    PraiseDialog d = this.praiseDialog;
                    if (d != null) {
                        d.dismiss();
                    }
                    // A mail client is tried first, through a SENDTO intent for a mailto address.
                    Context context = this;
                    Intent emailIntent = new Intent("android.intent.action.SENDTO");
                    emailIntent.setData(Uri.parse("mailto:support@feedback.example"));
                    try {
                        context.startActivity(emailIntent);
                    } catch (Throwable e) {
                        Log.e("BeeVPN", "complain. send email error", e);
                        String str = (String) UrlSettings.complainUrl.getValue();
                        if (str != null) {
                            Intent intent = new Intent(context, BrowserActivity.class);
                            intent.putExtra("extra.url", str);
                            context.startActivity(intent);
                        }
                    }
                    // Once marked praised, later calls to showPraiseDialog return early, so this
                    // dialog is not offered again.
                    AppSettings.INSTANCE.setPraised();
                    Analytics.logEvent("praise_dialog_complain", new GiftSceneEventParams(scene, noGift));
                    return Unit.INSTANCE;
                }
        );
        this.praiseDialog = dialog;
        dialog.show();
        // The show event is logged after show() with only the scene parameter.
        Analytics.logEvent("show_praise_dialog", new SceneEventParams(scene));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.getBarParams().statusBarDarkFont = this.transparentStatusBar;
        // The status bar gets a 0.2 alpha only on systems before MIUI 6, Flyme 4 or API 23, where
        // dark status text is unsupported, and is fully transparent elsewhere.
        immersionBar.getBarParams().statusBarAlpha = this.transparentStatusBar && !(OSUtils.isMIUI6Later() || OSUtils.isFlymeOS4Later() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? 0.2f : 0.0f;
        immersionBar.getBarParams().navigationBarDarkIcon = true;
        boolean navigationBar = OSUtils.isMIUI6Later() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        // The navigation bar is fully transparent on MIUI 6+ or API 26+, and gets a 0.2 alpha
        // otherwise.
        immersionBar.getBarParams().navigationBarAlpha = navigationBar ? 0.0f : 0.2f;
        immersionBar.getBarParams().navigationBarColor = Color.TRANSPARENT;
        immersionBar.getBarParams().fullScreen = true;
        View view = getImmersiveView();
        if (view != null) {
            // titleBar sets the fits type to "title bar" only while it is still the default (an
            // existing nonzero value is kept), then sets the title bar view and enables the status
            // bar colour on it.
            immersionBar.titleBar(view, true);
        }
        immersionBar.init();

        // The content view is set before super.onCreate, and a null binding leaves the activity
        // without one.
        ViewBinding viewBinding = getViewBinding();
        if (viewBinding != null) {
            this.setContentView(viewBinding.getRoot());
        }

        super.onCreate(savedInstanceState);

        View view2 = getInsetsPaddingView();
        if (view2 != null) {
            // The navigation bar height is added to the existing bottom padding, so 16 plus a
            // height of 48 gives 64; a height of 0 leaves the padding as it is.
            int i = ImmersionBar.getNavigationBarHeight(this);
            if (i > 0) {
                view2.setPaddingRelative(view2.getPaddingStart(), view2.getPaddingTop(), view2.getPaddingEnd(), view2.getPaddingBottom() + i);
            }
        }
    }

    public final void showLoadingDialog() {
        // Any dialog already held is closed first, so only one loading dialog is ever referenced.
        dismissLoadingDialog();
        this.loadingDialog = new LoadingDialog(this, "");
        loadingDialog.show();
    }

    public final void dismissLoadingDialog() {
        LoadingDialog dialog = this.loadingDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The field is cleared even if the dialog was not showing, so repeated calls do
            // nothing.
            this.loadingDialog = null;
        }
    }
}
