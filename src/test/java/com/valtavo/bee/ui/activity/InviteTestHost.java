package com.valtavo.bee.ui.activity;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtavo.bee.TestHost;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.api.ApiConfig;
import app.node.AccountManager;
import app.node.AppSettings;
import app.server.AccountService;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import settings.LanguageSettings;
import stubs.server.BackendServer;

/** The host's part for the bind / invite tests: a device that logs in, waiting, reading snackbars. */
final class InviteTestHost {
    private InviteTestHost() {
    }

    /** Starts the stand-in server and points the app at it (no domain list loaded yet). */
    static BackendServer startServer() throws Exception {
        BackendServer server = BackendServer.start().useAsBackend();
        ApiConfig.setDomains(Collections.emptyList());
        return server;
    }

    /**
     * Logs in as the device [androidId] would, through the app's own device login
     * (AccountService.deviceLogin → login/auto → member/info → AccountManager), and returns the
     * server's account for it.
     */
    static BackendServer.Account login(BackendServer server, String androidId) {
        Settings.Secure.putString(LanguageSettings.application.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        String before = AccountManager.getAccount().getToken();
        // On the main thread as ConnectActivity runs it; the answers come back there too.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, cont) -> AccountService.INSTANCE.deviceLogin(null, null, (Continuation) cont));
        waitUntil(() -> {
            String token = AccountManager.getAccount().getToken();
            return !token.equals(before) && AccountManager.getAccount().accountId().length() > 0;
        });
        return server.accountByToken(AccountManager.getAccount().getToken());
    }

    /** Loads the system settings (the share URL among them) as the launcher does. */
    static void fetchSettings() throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> AppSettings.INSTANCE.fetchSettings((Continuation) cont));
    }

    /** Idles the main looper until [condition] holds (about 10 s of real time at most). */
    static void waitUntil(BooleanSupplier condition) {
        TestHost.waitUntil(10_000, condition);
    }

    /** The text of the snackbar shown on [activity], or null. */
    static String snackbarText(Activity activity) {
        TextView text = find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static TextView find(View view, int id) {
        if (view.getId() == id && view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
