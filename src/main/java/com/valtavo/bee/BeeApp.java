/*
 * Runs app setup as soon as the base context is attached, but only in the main process. There it
 * starts a background network address task, registers the account manager and resolves a
 * distribution channel. The channel comes from the ChannelStore cache, then from preferences saved
 * under the same version code, then from a META-INF/cztchannel entry name in the APK, and finally
 * defaults to "android". The channel config and this application are published through
 * LanguageSettings static fields, and onTerminate cancels the LanguageSettings scope's job.
 */
package com.valtavo.bee;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import app.node.AccountManager;
import app.node.NetIpFetchTask;
import kotlinx.coroutines.CoroutineScopeKt;

import settings.ChannelStore;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.Job;

import kotlin.io.CloseableKt;

import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.CoroutineContext;

import settings.ChannelConfig;
import settings.LanguageSettings;

import kotlin.text.Regex;

import kotlin.jvm.internal.Intrinsics;

public final class BeeApp extends Application {
    @Override
    public final void attachBaseContext(Context base) {
        String processName;
        // The base context must be attached first, since getPackageName, getPackageManager and the
        // preferences below all read through it.
        super.attachBaseContext(base);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        } else {
            // Older releases fall back to the package name.
            try {
                throw new IllegalArgumentException("Stub!");
            } catch (Throwable th) {
                Log.w("BeeVPN", "Resolve process name: " + th, null);
                processName = getPackageName();
            }
        }

        // The setup below runs only in the main process, whose name is the package name.
        if (Intrinsics.areEqual(processName, getPackageName())) {
            // Fire-and-forget: the scope uses a fresh SupervisorJob on the IO dispatcher and is
            // not kept, so setup continues without waiting.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NetIpFetchTask(null));

            AccountManager accountManager = AccountManager.INSTANCE;
            // The AccountManager singleton is stored in LanguageSettings.registry, mapped to its
            // class.
            LanguageSettings.registry.put(accountManager, AccountManager.class);

            // Once resolved, the channel is kept in ChannelStore.channel for the rest of the
            // process.
            String channel = ChannelStore.channel;
            if (channel == null) {
                SharedPreferences preferences = ChannelStore.getPreferences(this);
                // -1 comes back when no channel has been saved yet, so a first run differs from
                // any non-negative version and falls through to the APK scan.
                int savedVersion = preferences.getInt("cztchannel_version", -1);
                Object versionResult;
                try {
                    versionResult = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                } catch (Throwable th) {
                    versionResult = ResultKt.createFailure(th);
                }
                // A failed lookup becomes null here and is compared as 0 below; for example, saved
                // 12 with current 12 reads the stored channel, while saved -1 with current 12
                // clears it.
                Integer versionCode = (Integer) (versionResult instanceof Result.Failure ? null : versionResult);
                // A stored channel is only trusted for the app version that saved it.
                if (savedVersion != (versionCode != null ? versionCode.intValue() : 0)) {
                    channel = null;
                } else {
                    channel = preferences.getString("cztchannel", null);
                }
                if (channel != null && channel.length() > 0) {
                    ChannelStore.channel = channel;
                } else {
                    // Read the channel from the name of a META-INF/cztchannel entry in the APK.
                    Object channelResult;
                    try {
                        ZipFile zipFile = new ZipFile(getApplicationInfo().sourceDir);
                        try {
                            Enumeration<? extends ZipEntry> entries = zipFile.entries();
                            String entryName = "";
                            while (entries.hasMoreElements()) {
                                String name = entries.nextElement().getName();
                                // Only the first matching entry is used; if none matches,
                                // entryName stays empty.
                                if (name.startsWith("META-INF/cztchannel")) {
                                    entryName = name;
                                    break;
                                }
                            }
                            channelResult = "";
                            List parts = new Regex("_").split(entryName, 0);
                            if (parts.size() > 1) {
                                // Everything after the first underscore is the channel:
                                // META-INF/cztchannel_abc_1 splits into three parts and yields
                                // abc_1, while a name with no underscore, or no entry at all,
                                // leaves an empty string.
                                channelResult = entryName.substring(((String) parts.get(0)).length() + 1);
                            }
                        } catch (Throwable th) {
                            // The archive is closed before the error is rethrown; the outer catch
                            // turns it into a failure, which yields a null channel.
                            CloseableKt.closeFinally(zipFile, th);
                            throw th;
                        }
                        CloseableKt.closeFinally(zipFile, null);
                    } catch (Throwable th) {
                        channelResult = ResultKt.createFailure(th);
                    }
                    channel = (String) (channelResult instanceof Result.Failure ? null : channelResult);

                    if (channel != null && channel.length() > 0) {
                        SharedPreferences.Editor edit = ChannelStore.getPreferences(this).edit();
                        edit.putString("cztchannel", channel);
                        Object currentVersion;
                        try {
                            currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                        } catch (Throwable th) {
                            currentVersion = ResultKt.createFailure(th);
                        }
                        Integer currentCode = (Integer) (currentVersion instanceof Result.Failure ? null : currentVersion);
                        // 0 is stored when the version cannot be read, matching the 0 used in the
                        // comparison above.
                        edit.putInt("cztchannel_version", currentCode != null ? currentCode.intValue() : 0);
                        edit.apply();
                        ChannelStore.channel = channel;
                    } else {
                        // The default is neither cached nor saved, so the next process start scans
                        // the APK again.
                        channel = "android";
                    }
                }
            }
            ChannelConfig channelConfig = new ChannelConfig(channel);
            LanguageSettings.application = this;
            LanguageSettings.config = channelConfig;
        }
    }

    @Override
    public final void onTerminate() {
        LanguageSettings settings = LanguageSettings.INSTANCE;
        CoroutineContext context = settings.getCoroutineContext();
        // Cancelling the LanguageSettings scope requires a Job in its context; without one an
        // IllegalStateException is thrown instead.
        Job job = context.get(Job.Key);
        if (job == null) {
            throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + settings).toString());
        }
        job.cancel(null);
    }
}
