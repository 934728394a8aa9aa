package app.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.gyf.immersionbar.OSUtils;
import com.valtavo.bee.ui.activity.BrowserActivity;

import app.dialog.LoadingDialog;
import app.dialog.PraiseDialog;
import app.node.Analytics;
import app.node.AppSettings;
import binding.ViewBinding;
import compat.BaseCompatActivity;
import config.RemoteConfig;
import lang.Unit;
import lifecycle.EmailValidator;
import signedin.action.ActionRunner;
import support.ViewBindings;

/**
 * Base activity that sets up the system bars before the content is attached, and gives subclasses
 * a praise dialog and a loading dialog.
 */
public abstract class PraiseBaseActivity extends BaseCompatActivity {
    public static final int DEFAULT_STATE = 0;

    public PraiseDialog praiseDialog;
    public LoadingDialog loadingDialog;
    public final boolean transparentStatusBar;

    public PraiseBaseActivity() {
        this.transparentStatusBar = true;
    }

    public View getInsetsPaddingView() {
        return null;
    }

    public View getImmersiveView() {
        return null;
    }

    public abstract ViewBinding getViewBinding();

    /**
     * Does nothing, and logs nothing, if the activity is finishing or destroyed, if the remote
     * praise status is not 1, or if the user has already praised.
     */
    public final void showPraiseDialog(String scene) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        AppSettings appSettings = AppSettings.INSTANCE;
        boolean showPraiseDialog = ((Number) AppSettings.praiseStatus.getValue(AppSettings.delegatedProperties[3])).intValue() == 1;
        if (!showPraiseDialog || appSettings.getPraised2()) {
            return;
        }

        // First callback handles the praise choice. Both callbacks dismiss the current dialog
        // before they act.
        PraiseDialog dialog = new PraiseDialog(
                this,
                result -> {
                    boolean showGift = (Boolean) result;
                    PraiseDialog d = this.praiseDialog;
                    if (d != null) {
                        d.dismiss();
                    }

                    // With a gift, the praise coroutine is launched in the lifecycle scope.
                    // Without one, the prompt runs through ActionRunner with the same scene.
                    if (showGift) {
                        ViewBindings.launch(EmailValidator.lifecycleScope(this), null, new LaunchPraiseCoroutine(this, null), 3);
                        Analytics.logEvent("launch_praise", new SceneParamsAction(scene));
                    } else {
                        ActionRunner.run(this, new TryPromptPraiseCoroutine(this, scene, null));
                    }
                    Analytics.logEvent("praise_dialog_praise", new SceneGiftParamsAction(scene, showGift));
                    return Unit.INSTANCE;
                },
                result -> {
                    boolean showGift = (Boolean) result;
                    PraiseDialog d = this.praiseDialog;
                    if (d != null) {
                        d.dismiss();
                    }
                    Context context = this;
                    Intent emailIntent = new Intent("android.intent.action.SENDTO");
                    emailIntent.setData(Uri.parse("mailto:support@feedback.example"));
                    // If no app handles the mailto intent, this falls back to the remote complaint
                    // page in the in-app browser. When that URL is null, nothing opens.
                    try {
                        context.startActivity(emailIntent);
                    } catch (Throwable e) {
                        Log.e("BeeVPN", "complain. send email error", e);
                        String str = (String) RemoteConfig.complainUrl.getValue();
                        if (str != null) {
                            Intent intent = new Intent(context, BrowserActivity.class);
                            intent.putExtra("extra.url", str);
                            context.startActivity(intent);
                        }
                    }
                    // Set even when neither mail nor browser opened, so the dialog is not offered
                    // again.
                    AppSettings.INSTANCE.setPraised();
                    Analytics.logEvent("praise_dialog_complain", new GiftSceneEventParams(scene, showGift));
                    return Unit.INSTANCE;
                }
        );
        // Kept in the field so the callbacks above can dismiss this instance.
        this.praiseDialog = dialog;
        dialog.show();
        Analytics.logEvent("show_praise_dialog", new SceneEventParams(scene));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        com.gyf.immersionbar.f_2 immersionBar = com.gyf.immersionbar.m_2.a_2.a.a(this);
        immersionBar.x.v = this.transparentStatusBar;
        // The 0.2 value is used only with a transparent status bar and when none of these OS
        // checks pass; otherwise it is 0.
        immersionBar.x.r = this.transparentStatusBar && !(OSUtils.isMIUI6Later() || OSUtils.isFlymeOS4Later() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? 0.2f : 0.0f;
        immersionBar.x.w = true;
        // The 0.2 value applies only below Android O on non-MIUI systems.
        boolean navigationBar = OSUtils.isMIUI6Later() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        immersionBar.x.s = navigationBar ? 0.0f : 0.2f;
        immersionBar.x.p = 0;
        immersionBar.x.t = true;
        View view = getImmersiveView();
        if (view != null) {
            // An existing nonzero value is kept; it is set only while still 0.
            if (immersionBar.B == 0) {
                immersionBar.B = 1;
            }
            com.gyf.immersionbar.b_2 barParams = immersionBar.x;
            barParams.B = view;
            barParams.x = true;
        }
        immersionBar.e();

        // Content is attached before super.onCreate. A null binding leaves the content unset.
        ViewBinding viewBinding = getViewBinding();
        if (viewBinding != null) {
            this.setContentView(viewBinding.getRoot());
        }

        super.onCreate(savedInstanceState);

        View view2 = getInsetsPaddingView();
        if (view2 != null) {
            // Bottom padding grows by the measured height only when it is positive. For example,
            // padding 16 plus height 48 gives 64. It is added to whatever padding the view already
            // has.
            com.gyf.immersionbar.a_2 navigationBarHeight = new com.gyf.immersionbar.a_2(this);
            int i = navigationBarHeight.c;
            if (i > 0) {
                view2.setPaddingRelative(view2.getPaddingStart(), view2.getPaddingTop(), view2.getPaddingEnd(), view2.getPaddingBottom() + i);
            }
        }
    }

    /**
     * Any previous loading dialog is dismissed first, so the field refers to at most one dialog.
     */
    public final void showLoadingDialog() {
        dismissLoadingDialog();
        this.loadingDialog = new LoadingDialog(this, "");
        loadingDialog.show();
    }

    /**
     * Works when no dialog exists, and clears the field whether or not the dialog was showing.
     */
    public final void dismissLoadingDialog() {
        LoadingDialog dialog = this.loadingDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            this.loadingDialog = null;
        }
    }
}
