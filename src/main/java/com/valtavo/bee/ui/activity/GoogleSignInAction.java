package com.valtavo.bee.ui.activity;

import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;

import app.node.Analytics;
import app.share.ActivityCallbackForwarder;
import app.share.GoogleMethodEventParams;
import app.share.LoginCallback;
import app.share.LoginIntentSenderLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Google login: shows the loader and asks Google for its sign-in screen, which
 * LoginIntentSenderLauncher starts; the result arrives in LoginCallback, which also closes the
 * loader when the request fails or is cancelled.
 */
public final class GoogleSignInAction extends Lambda implements Function0 {
    public final LoginActivity activity;

    public GoogleSignInAction(LoginActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.showLoadingDialog();
        Analytics.logEvent("login", GoogleMethodEventParams.INSTANCE);
        GetSignInIntentRequest request = GetSignInIntentRequest.builder()
                .setServerClientId(LoginActivity.serverClientId())
                .build();
        LoginCallback callback = new LoginCallback(activity);
        Identity.getSignInClient(activity).getSignInIntent(request)
                .addOnSuccessListener(activity, new ActivityCallbackForwarder(new LoginIntentSenderLauncher(activity), 4))
                .addOnFailureListener(activity, callback)
                .addOnCanceledListener(activity, callback);
        return Unit.INSTANCE;
    }
}
