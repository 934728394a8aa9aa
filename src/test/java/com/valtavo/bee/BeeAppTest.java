/*
 * Checks BeeApp's start-up work: the manifest's application class, the LanguageSettings globals,
 * and how the channel is chosen from ChannelStore's preferences. restart imitates a new process by
 * clearing the cached channel and running attachBaseContext on a new BeeApp over the same
 * preferences.
 */
package com.valtavo.bee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import settings.ChannelStore;
import settings.LanguageSettings;

/** Job 1: the process start resolves the channel and sets the app globals. */
@RunWith(RobolectricTestRunner.class)
public class BeeAppTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs BeeApp's start again, as a new process would, over the same preferences. */
    private String restart() {
        // Without this the new start would reuse the cached channel instead of reading the
        // preferences again.
        ChannelStore.channel = null;
        new BeeApp().attachBaseContext(app.getBaseContext());
        return LanguageSettings.config.channel;
    }

    @Test
    public void startFromManifestWithNothingSavedUsesAndroid() {
        assertEquals(BeeApp.class, app.getClass());
        assertSame(app, LanguageSettings.application);
        assertEquals("android", LanguageSettings.config.channel);
    }

    @Test
    public void savedChannelIsUsedOnlyForTheVersionThatSavedIt() throws Exception {
        // The installed package's versionCode is the value saved next to the channel under
        // "cztchannel_version".
        int versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        ChannelStore.getPreferences(app).edit().putString("cztchannel", "gp_01").putInt("cztchannel_version", versionCode).commit();
        assertEquals("gp_01", restart());
        assertEquals("gp_01", ChannelStore.channel);

        // Moving the saved version one past the running one makes the saved "gp_01" not apply, so
        // the start falls back to "android".
        ChannelStore.getPreferences(app).edit().putInt("cztchannel_version", versionCode + 1).commit();
        assertEquals("android", restart());
    }
}
