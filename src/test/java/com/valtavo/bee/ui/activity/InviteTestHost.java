package com.valtavo.bee.ui.activity;

import android.provider.Settings;

import java.util.Collections;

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

/** The host's part for the bind / invite tests: a device that logs in and the settings it loads. */
final class InviteTestHost {
    private InviteTestHost() {
    }

    /** Starts the stand-in server and points the app at it (no domain list loaded yet). */
    static BackendServer startServer() throws Exception {
        BackendServer server = BackendServer.start().useAsBackend();
        // Empty, as in a new process, so no domain list from an earlier test carries over.
        ApiConfig.setDomains(Collections.emptyList());
        return server;
    }

    /**
     * Logs in as the device [androidId] would, through the app's own device login
     * (AccountService.deviceLogin → login/auto → member/info → AccountManager), and returns the
     * server's account for it.
     */
    static BackendServer.Account login(BackendServer server, String androidId) {
        // The device login reads ANDROID_ID, so the id set here decides which server account comes
        // back.
        Settings.Secure.putString(LanguageSettings.application.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        // Only a token different from this one shows that the new login went through, and not an
        // account left from before.
        String before = AccountManager.getAccount().getToken();
        // On the main thread as ConnectActivity runs it; the answers come back there too.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, cont) -> AccountService.INSTANCE.deviceLogin(null, null, (Continuation) cont));
        MemberTestHost.waitUntil(() -> {
            String token = AccountManager.getAccount().getToken();
            // The token alone can change before member/info fills in the account, so the account
            // id is waited for as well.
            return !token.equals(before) && AccountManager.getAccount().accountId().length() > 0;
        });
        // The server's own record, so a test can change fields on it that the app loads later.
        return server.accountByToken(AccountManager.getAccount().getToken());
    }

    /** Loads the system settings (the share URL among them) as the launcher does. */
    static void fetchSettings() throws InterruptedException {
        // Blocks until the settings are in, so the test only goes on once the share URL is known.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> AppSettings.INSTANCE.fetchSettings((Continuation) cont));
    }
}
