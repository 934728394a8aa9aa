// Host side, not a test: starts the app under Robolectric (its Android) from the manifest, then
// follows it from the launcher activity as a user would, printing what each screen shows.
// Run by the README's start command (exec-maven-plugin).
package stubs.host;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.seepnet.SeepnetService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.node.AccountManager;
import settings.LanguageSettings;
import stubs.server.BackendServer;

public class AppStart {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Run.class);
        result.getFailures().forEach(f -> System.out.println("FAILED: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The texts of the visible TextViews below a view, in layout order. */
    static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    static void show(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getName()
                + " " + texts(activity.getWindow().getDecorView(), new ArrayList<>()));
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void start() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application started: " + app.getClass().getName()
                    + ", channel " + LanguageSettings.config.channel);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("Launcher activity (manifest): " + launch.getComponent().getClassName());
            BackendServer server = BackendServer.start().useAsBackend();
            System.out.println("Backend (stand-in) at " + server.url());
            try {
                // The device's part: an Android id, and the engine service's binder for bindService.
                Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e7a11c0ffee0042");
                SeepnetService service = Robolectric.buildService(SeepnetService.class).create().get();
                shadowOf(app).setComponentNameAndServiceForBindService(
                        new ComponentName(app, SeepnetService.class), service.onBind(new Intent()));
                // Follow the app: each screen it starts is started in turn, until one starts none.
                for (Intent intent = launch; intent != null; ) {
                    Class<? extends Activity> screen =
                            Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                    Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
                    System.out.println("Started: " + screen.getName());
                    intent = settle(app, activity, server);
                    show(activity);
                }
                System.out.println("Account: " + AccountManager.getAccount());
            } finally {
                server.stop();
            }
        }

        /**
         * Runs the main looper until [activity] starts another screen (returned) or finishes, or
         * until the app has sent no request for a while (null: the user's turn).
         */
        private static Intent settle(Application app, Activity activity, BackendServer server)
                throws InterruptedException {
            long end = System.currentTimeMillis() + 15_000;
            long quietSince = System.currentTimeMillis();
            int requests = -1;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) {
                    return next;
                }
                if (activity.isFinishing()) {
                    return null;
                }
                int now = server.requests().size();
                if (now != requests) {
                    requests = now;
                    quietSince = System.currentTimeMillis();
                } else if (System.currentTimeMillis() - quietSince > 3_000) {
                    return null;
                }
                Thread.sleep(20);
            }
            return null;
        }
    }
}
